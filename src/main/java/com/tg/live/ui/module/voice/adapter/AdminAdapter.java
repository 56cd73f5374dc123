/*
 * Binds the voice room's admin list: each row shows the admin's avatar, name, user idx and a role
 * label. When the entry allows deletion, the row also shows an icon that asks for confirmation and
 * then sends a removal message for that admin over the shared socket.
 */
package com.tg.live.ui.module.voice.adapter;

import android.content.Context;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.ItemVoiceAdminBinding;
import com.tg.live.entity.VoiceManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.AlertDialogHelper;

import java.util.List;

public class AdminAdapter extends BaseBindingAdapter<VoiceManager.AdminInfoBean, ItemVoiceAdminBinding> {

    private Context context;

    public AdminAdapter(Context context, List<VoiceManager.AdminInfoBean> dataList) {
        super(dataList, R.layout.item_voice_admin);
        this.context=context;
    }

    @Override
    protected void bindItem(ItemVoiceAdminBinding binding, VoiceManager.AdminInfoBean admin, int pos) {
        StringBuilder stringBuilder=new StringBuilder(admin.getHeadUrl());
        int index=stringBuilder.indexOf("http://");
        if(index==-1 && stringBuilder.indexOf("https://")==-1){
            stringBuilder.insert(0, "http://");
        }
        binding.ivHead.setImage(stringBuilder.toString());
        binding.tvThird.setText(admin.getName());
        binding.tvSecond.setText("IDX:"+admin.getUseridx());
        String tvFirst="";
        // Lead values 100, 60 and 50 pick the owner, deputy owner and admin labels; any other
        // value leaves the label empty.
        switch (admin.getLead()){
            case 100:
                tvFirst= "室主";
                break;
            case 60:
                tvFirst= "副室主";
                break;
            case 50:
                tvFirst= "管理员";
                break;
        }
        binding.tvFirst.setText(tvFirst);
        binding.ivIcon.setVisibility(admin.getCanDelete() == 1?View.VISIBLE:View.INVISIBLE);
        // The handler checks canDelete again, and the socket message carrying the admin's user idx
        // is sent only after the user confirms the dialog.
        binding.ivIcon.setOnClickListener(v->{
            if(admin.getCanDelete()==1){
                AlertDialogHelper.getInstance().showOkDialog(context, "是否确定删除该管理？", () -> {
                    // 发送删除管理消息
                    BaseSocket.getInstance().sendMsg(60059, 12, admin.getUseridx());
                });
            }
        });
    }

}
