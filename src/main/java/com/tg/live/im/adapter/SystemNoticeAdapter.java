/*
 * Renders system notices in two shapes chosen by type: 1 is an image-and-text card, and 2 is a
 * text message with a jump action. Binding sets the row's top margin by type and toggles which
 * sub-layouts are visible. Taps on the card open a web page. Taps on the text layout dispatch on
 * jump type to a voice room, a web page or the recharge screen. For notices with login set to 1
 * and an http URL, an encrypted token is appended to the URL.
 */
package com.tg.live.im.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.ImSystemNoticeBinding;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.DensityUtil;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.im.entity.SystemNotice;
import com.tg.live.ui.activity.BaseActivity;
import com.tg.live.ui.activity.RechargeActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.base.BaseBindingAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SystemNoticeAdapter extends BaseBindingAdapter<SystemNotice, ImSystemNoticeBinding> {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private BaseActivity activity;

    public SystemNoticeAdapter(BaseActivity activity, List<SystemNotice> list) {
        super(list, R.layout.item_im_system_notice);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ImSystemNoticeBinding binding, SystemNotice item, int position) {
        if (null == item) return;

        // Type 1 gets a 0dp top margin and type 2 gets 5dp; other types keep the recycled row's
        // margin.
        adjustTopMargin(binding, item);
        binding.icon.setVisibility(View.VISIBLE);
        // Types other than 1 and 2 leave sub-layout visibility as the recycled row had it; only
        // the icon is forced visible.
        if (Integer.parseInt(String.valueOf(item.getType())) == 1) {
            //图文消息
            binding.imageFontLayout.setVisibility(View.VISIBLE);
            binding.timeView.setVisibility(View.VISIBLE);
            binding.rechargeView.setVisibility(View.GONE);
            binding.chatLayout.setVisibility(View.GONE);
            binding.orderView.setVisibility(View.GONE);
            binding.imageFontTitle.setText(String.valueOf(item.getTitle()));
            binding.imageFontContent.setText(String.valueOf(item.getContent()));
            binding.imageFont.setImage(item.getPhoto());
            // timeRubs is taken as epoch milliseconds and shown in the yyyy/MM/dd HH:mm:ss
            // pattern.
            binding.timeView.setText(dateFormat.format(new Date(item.getTimeRubs())));
        } else if (Integer.parseInt(String.valueOf(item.getType())) == 2) {
            //文本消息带跳转
            binding.imageFontLayout.setVisibility(View.GONE);
            binding.rechargeView.setVisibility(View.GONE);
            binding.chatLayout.setVisibility(View.VISIBLE);
            binding.timeView.setVisibility(View.GONE);
            binding.orderView.setVisibility(View.GONE);
            // A null or empty title is hidden so a text-only message has no blank line.
            if (TextUtils.isEmpty(item.getTitle())) {
                binding.titleView.setVisibility(View.GONE);
            } else {
                binding.titleView.setVisibility(View.VISIBLE);
            }
            binding.titleView.setText(item.getTitle());
            binding.chatTv.setText(item.getContent());
            binding.chatTimeView.setText(dateFormat.format(new Date(item.getTimeRubs())));
        }

        // Both listeners are set on every row regardless of type; the layout hidden for that type
        // cannot receive taps.
        binding.imageFontLayout.setOnClickListener(v -> onContentClick(item, v));
        binding.chatLayout.setOnClickListener(v -> onJumpClick(item, v));
    }

    /**
     * 图文消息打开链接
     */
    private void onContentClick(SystemNotice item, View v) {
        openWebPage(item);
    }

    /**
     * 文字消息：直播间跳转、充值跳转和网页跳转
     */
    private void onJumpClick(SystemNotice item, View v) {
        // Only type 2 rows act. Jump type 8 opens the voice room only when success is 1, type 1
        // opens the web page when the URL is non-null, and type 6 opens recharge marked as not
        // from a room. Other jump types do nothing.
        if (item.getType() == 2) {
            if (item.getJumpType() == 8) {
                if (item.getSuccess() == 1) {
                    openVoiceRoom(item.getRoomid(), item.getServerId());
                }
            } else if (item.getJumpType() == 1) {
                if (item.getJumpUrl() != null)
                    openWebPage(item);
            } else if (item.getJumpType() == 6) {
                Intent intent = new Intent(activity, RechargeActivity.class);
                Bundle args = new Bundle();
                args.putBoolean("from_room", false);
                intent.putExtras(args);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 按消息类型设置上边距
     */
    public void adjustTopMargin(ImSystemNoticeBinding binding, SystemNotice item) {
        // The same params object is changed and set back so the new margin is applied on the next
        // layout.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();

        if ((Integer.parseInt(String.valueOf(item.getType())) == 1)) {
            layoutParams.topMargin = DensityUtil.dpToPx(0.0F);
        } else if ((Integer.parseInt(String.valueOf(item.getType())) == 2)) {
            layoutParams.topMargin = DensityUtil.dpToPx(5.0F);
        }
        binding.getRoot().setLayoutParams(layoutParams);
    }


    /**
     * 跳转到Web页面
     */
    private void openWebPage(SystemNotice notice) {
        String webUrl = notice.getJumpUrl();
        String HOT_AD_TOKEN = "";
        String webShare = "";
        String pageTitle = "";

        // A null or empty title falls back to the sys_message string.
        if (TextUtils.isEmpty(notice.getTitle())) {
            pageTitle = activity.getString(R.string.sys_message);
        } else {
            pageTitle = notice.getTitle();
        }

        Intent intent = new Intent(activity, WebActivity.class);
        // When login is 1, content becomes the share text, and extras are added only for URLs
        // starting with "http" in any case; otherwise the intent starts with no extras at all.
        if (notice.getLogin() == 1L) {
            webShare = notice.getContent();
            if (webUrl != null && webUrl.toLowerCase().startsWith("http")) {
                String pwd = "";
                // The credential string is the user index, then "|token=" and the password, then
                // "|from=androidhotad".
                String json = pwd + AppHolder.getInstance().getUserIdx() + "|token=" + AppHolder.getInstance().getUserPassword() + "|from=androidhotad";

                try {
                    // The credentials are encrypted with CryptoUtil using pwd's bytes as the key,
                    // then Base64-encoded without line wraps and prefixed with "?token=".
                    HOT_AD_TOKEN = "?token=" + Base64.encodeToString(CryptoUtil.encrypt(pwd.getBytes(), json.getBytes()), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent.putExtra("web_url", webUrl + HOT_AD_TOKEN);
                intent.putExtra("web_title", pageTitle);
                intent.putExtra("web_head", "");
                intent.putExtra("web_share", webShare);
                intent.putExtra("web_type", "web_im_message");
            }
        } else {
            // Any other login value opens the URL unchanged as a web_notice page, with no token or
            // share text.
            intent.putExtra("web_type", "web_notice");
            intent.putExtra("web_title", pageTitle);
            intent.putExtra("web_url", webUrl);
        }
        activity.startActivity(intent);
    }


    /**
     * 跳转到语音聊天室房间
     */
    private void openVoiceRoom(int roomid, int serverId) {
        // Only the room id and server id are known here, so the room photo is left blank.
        VoiceOnline voiceOnline = new VoiceOnline();
        voiceOnline.setRoomid(roomid);
        voiceOnline.setServerid(serverId);
        voiceOnline.setRoomphoto("");
        AppHolder.voiceOnlineList = null;
        RoomNavigator.enterVoiceRoom(activity, voiceOnline);
    }

}
