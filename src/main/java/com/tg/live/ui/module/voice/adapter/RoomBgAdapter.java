/*
 * Binds the room background choices: each row loads the background image from its URL and shows
 * its name. The entry whose selected value is 1 is marked with yellow text and a border drawable.
 */
package com.tg.live.ui.module.voice.adapter;

import android.content.Context;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.ItemRoomBgBinding;
import com.tg.live.entity.VoiceBg;

import java.util.List;

public class RoomBgAdapter extends BaseBindingAdapter<VoiceBg.BgInfoBean, ItemRoomBgBinding> {

    private Context context;

    public RoomBgAdapter(Context context, List<VoiceBg.BgInfoBean> dataList) {
        super(dataList, R.layout.item_room_bg);
        this.context = context;
    }

    @Override
    protected void bindItem(ItemRoomBgBinding binding, VoiceBg.BgInfoBean item, int pos) {
        StringBuilder stringBuilder = new StringBuilder(item.getImgBg());
        int index = stringBuilder.indexOf("http://");
        if (index == -1 && stringBuilder.indexOf("https://") == -1) {
            stringBuilder.insert(0, "http://");
        }
        binding.ivBg.setImage(stringBuilder.toString());
        binding.tvName.setText(item.getBgName());
        // Both branches set the text colour and the border, so a recycled row never keeps the
        // highlight from a previous entry.
        if (item.getSelected() == 1) {
            binding.tvName.setTextColor(context.getResources().getColor(R.color.color_FECD0A));
            binding.viewBorder.setBackground(context.getResources().getDrawable(R.drawable.bg_select_border));
        } else {
            binding.tvName.setTextColor(context.getResources().getColor(R.color.white));
            binding.viewBorder.setBackground(null);
        }
    }
}
