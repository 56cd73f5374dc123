/*
 * Lists reward notices with a title, content and relative time, and opens the notice's page in
 * WebActivity when its take button is pressed. The page URL is the notice's jump URL with a token
 * query from WebUrlHelper appended. That query is built from the current user's index, token and a
 * source tag.
 */
package com.tg.live.im.adapter;

import android.content.Intent;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.ImRewardMessageBinding;
import com.tg.live.util.DateUtils;
import com.tg.live.util.WebUrlHelper;
import com.tg.live.im.entity.RewardNotice;
import com.tg.live.ui.activity.BaseActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.base.BaseBindingAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

public class RewardNoticeAdapter extends BaseBindingAdapter<RewardNotice, ImRewardMessageBinding> {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private BaseActivity activity;

    public RewardNoticeAdapter(BaseActivity activity, List<RewardNotice> list) {
        super(list, R.layout.item_im_reward_message);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ImRewardMessageBinding binding, RewardNotice item, int position) {
        // A null entry leaves the recycled row's previous content.
        if (null == item) return;

        binding.titleView.setText(item.getTitle());
        binding.chatTv.setText(item.getContent());
        String time = DateUtils.formatRelativeDay(activity, item.getTimeRubs());
        binding.chatTimeView.setText(time);

        binding.btTake.setOnClickListener(v -> onItemClick(item, v));
    }
    
    private void onItemClick(RewardNotice item, View v) {
        openRewardPage(item);
    }

    private void openRewardPage(RewardNotice item) {
        Intent intent = new Intent(activity, WebActivity.class);
        // The query is appended straight after the jump URL. The credentials are joined as
        // "useridx=…|token=…|from=androidhotad" before being passed to WebUrlHelper.
        String url = item.getJumpUrl() + WebUrlHelper.buildTokenQuery("useridx=" + AppHolder.getInstance().getUserIdx() + "|token=" + AppHolder.getInstance().getUserPassword() + "|from=androidhotad");
        intent.putExtra("web_url", url);
        // The page title is always the reward message string, not the notice's own title.
        intent.putExtra("web_title", activity.getString(R.string.reward_message));
        intent.putExtra("web_head", "");
        intent.putExtra("web_type", "web_im_message");
        activity.startActivity(intent);
    }
}
