/*
 * Binds watch-history records into list rows. A date header appears only where a record's day
 * differs from the row above, a live badge appears when the record has a room, and each row has a
 * follow toggle. Follow taps go to the OnRecordActionListener with 1 to follow or 2 to unfollow,
 * and the icon flips locally at once. Avatar taps open the room through RoomNavigator or show a
 * toast. Grouping reads the neighbouring record straight from dataList, so records of the same day
 * must be adjacent to share one header.
 */
package com.tg.live.im.adapter;

import android.app.Activity;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.LookRecordItemBinding;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.manager.FollowManager;
import com.tg.live.entity.LookRecord;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ToastUtils;

import java.util.List;

public class LookRecordAdapter extends BaseBindingAdapter<LookRecord, LookRecordItemBinding> {
    private Activity activity;
    /**
     * Optional; while it is null, follow taps do nothing and the icon is not changed.
     */
    private OnRecordActionListener listener;

    public LookRecordAdapter(List<LookRecord> lists, Activity activity) {
        super(lists, R.layout.look_record_item);
        this.activity = activity;
    }

    public void setListener(OnRecordActionListener listener) {
        this.listener = listener;
    }


    @Override
    public void bindItem(LookRecordItemBinding binding, LookRecord item, int position) {
        // The watch time is split on a space, so it must look like "<day> <clock>": index 0 is the
        // day used for headers and index 1 the clock part.
        String date = getWatchTimeParts(position)[0];
        String time = getWatchTimeParts(position)[1];
        if (position == 0) {
            binding.tvDate.setVisibility(View.VISIBLE);
            binding.tvDate.setText(date);
        } else {
            // If rows 3 and 4 share the same day, row 4 hides its header, so a run of same-day
            // records shows only the first row's date.
            if (getWatchTimeParts(position)[0].equals(getWatchTimeParts(position - 1)[0])) {
                binding.tvDate.setVisibility(View.GONE);
            } else {
                binding.tvDate.setVisibility(View.VISIBLE);
                binding.tvDate.setText(date);
            }
        }

        // A room id of 0 means no live room, so the badge is hidden; any other value shows the
        // animated live badge.
        if (item.getRoomid() == 0) {
            binding.pvLive.setVisibility(View.GONE);
        } else {
            binding.pvLive.setwebpAnim(R.drawable.record_live);
            binding.pvLive.setVisibility(View.VISIBLE);
        }

        item.getUseridx();
        binding.userNick.setText(item.getMyname());
        if (item.getMysex() == 1) {
            binding.userSex.setImageResource(R.drawable.icon_boy);
        } else {
            binding.userSex.setImageResource(R.drawable.icon_girl);
        }
        binding.tvIntroduction.setText(item.getMytitle());

        // 设置等级图标
        int level = item.getLevel();
        int sex = item.getMysex();
        // Grade is held as a string and parsed here, so it must be a decimal integer string or
        // parseInt throws.
        binding.levelView.setLevelInfo(level, Integer.parseInt(item.getGrade()), sex);

        // 设置关注按钮
        if (FollowManager.getInstance().isFollowing(item.getAnchoridx())) {
            binding.actionFollow.setImageResource(R.drawable.icon_followed);
        } else {
            binding.actionFollow.setImageResource(R.drawable.icon_follow);
        }

        // 关注按钮点击
        binding.actionFollow.setOnClickListener(v -> onFollowClick(item, binding, v));
        
        // 头像点击进入直播间
        binding.avatar.setOnClickListener(v -> onRoomClick(item, v));

        // 绑定布局变量
        binding.setVariable(7, item);
        binding.setVariable(11, Integer.valueOf(position));
        binding.setVariable(1, layoutId2);
        binding.executePendingBindings();
    }



    /**
     * The icon is flipped from FollowManager's state at tap time, before the listener has acted;
     * this method does not update FollowManager itself, it only tells the listener which operation
     * was requested.
     */
    private void onFollowClick(LookRecord item, LookRecordItemBinding binding, View v) {
        if (listener == null) return;
        
        // 判断当前关注状态，并通知 Activity 处理
        if (FollowManager.getInstance().isFollowing(item.getAnchoridx())) {
            // 当前是已关注状态，取消关注
            listener.onFollowChanged(item, 2);
            binding.actionFollow.setImageResource(R.drawable.icon_follow);
        } else {
            // 当前是未关注状态，添加关注
            listener.onFollowChanged(item, 1);
            binding.actionFollow.setImageResource(R.drawable.icon_followed);
        }
    }

    private void onRoomClick(LookRecord item, View v) {
        // Only a positive room id opens the room; 0 or a negative id shows the "not live yet"
        // toast.
        if (item.getRoomid() > 0) {
            // 直播中，跳转直播间
            RoomNavigator.openRoom(activity, item.toRoom());
        } else {
            // 未直播，提示
            ToastUtils.showText("主播还未开播，请稍后再来");
        }
    }


    /**
     * Reads dataList directly rather than the bound item, so that a neighbouring row's day can be
     * compared.
     */
    private String[] getWatchTimeParts(int position) {
        return ((LookRecord) dataList.get(position)).getWatchtime().split(" ");
    }

    public interface OnRecordActionListener {
        void onItemSelected(int position);
        /**
         * operate is 1 for follow and 2 for unfollow, as sent by onFollowClick.
         */
        void onFollowChanged(LookRecord item, int operate);  // 关注/取消关注
    }
}
