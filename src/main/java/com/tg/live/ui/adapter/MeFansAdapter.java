/*
 * Binds each MeFollow fan entry into an item_me_fans row: an avatar with its frame, a nickname and
 * subtitle, a sex icon, a level view, an online-state badge and a follow icon, and then wires the
 * row's taps. The showDate flag decides whether the nickname and date are shown as stored, or
 * whether the nickname and title are passed through StringUtils.decode first. Follow state is read
 * from the FollowManager singleton, and follow toggles and avatar taps go out through the
 * FansActionListener. Tapping the badge in state 3 opens a live room and finishes the activity,
 * and in state 4 it enters a voice room.
 */
package com.tg.live.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.crypto.StringUtils;
import com.tg.live.databinding.MeFansBinding;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.manager.FollowManager;
import com.tg.live.util.RoomNavigator;

import java.util.List;

/**
 * <p>
 * 列表适配器
 */
public class MeFansAdapter extends BaseBindingAdapter<MeFollow, MeFansBinding> {

    /**
     * Used to launch rooms from the badge tap, and finished after a live room is opened.
     */
    private Activity activity;

    /**
     * Read on every bind, so a change reaches only rows bound after it.
     */
    private boolean showDate;
    private FansActionListener listener;

    public MeFansAdapter(List<MeFollow> meSubscribeList, Activity activity) {
        super(meSubscribeList, R.layout.item_me_fans);
        this.activity = activity;
    }

    public void setActionListener(FansActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(MeFansBinding binding, MeFollow item, int position) {

        int userIdx = item.getUserIdx();

        binding.userHead.setAvatarFrame(item.getShortLevel(), item.getHeadImg());

        if (showDate) {
            binding.userNick.setText(item.getNickname());
            binding.introductionView.setText(item.getDate());
        } else {
            // Only this branch decodes; the date branch shows both values exactly as stored.
            binding.userNick.setText(StringUtils.decode(item.getNickname()));
            binding.introductionView.setText(StringUtils.decode(item.getMyTitle()));
        }


        // Any sex value other than "1", null included, gets the girl icon.
        if ("1".equals(item.getSex())) {
            binding.userSex.setImageResource(R.drawable.icon_boy);
        } else {
            binding.userSex.setImageResource(R.drawable.icon_girl);
        }

        // Both levelVip and sex must be decimal integer strings, because Integer.parseInt throws
        // NumberFormatException on null, "" or other text.
        int levelvip = Integer.parseInt(item.getLevelVip());
        int gender = Integer.parseInt(item.getSex());
        binding.levelView.setLevelInfo(levelvip, item.getLevel(), gender);

        // Values 1 to 4 each pick one badge image, and the next statement hides the badge for 0.
        int onlineState = item.getOnlineState();
        if (1 == onlineState) {
            binding.anchorState.setImageResource(R.drawable.online);
        } else if (2 == onlineState) {
            binding.anchorState.setImageResource(R.drawable.chating);
        } else if (3 == onlineState) {
            binding.anchorState.setImageResource(R.drawable.living_new);
        } else if (4 == onlineState) {
            binding.anchorState.setImageResource(R.drawable.parting);
        }

        binding.anchorState.setVisibility(onlineState == 0 ? View.GONE : View.VISIBLE);

        // The icon follows the shared FollowManager state, not a field of the item.
        if (FollowManager.getInstance().isFollowing(userIdx)) {
            binding.actionFollow.setImageResource(R.drawable.icon_followed);
        } else {
            binding.actionFollow.setImageResource(R.drawable.icon_follow);
        }

        // The lambdas capture this bind's item, binding and onlineState, and every bind replaces
        // the listeners of a recycled row.
        binding.actionFollow.setOnClickListener(v -> toggleFollow(item, binding, v));

        binding.userHead.setOnClickListener(v -> onAvatarClick(userIdx, v));

        binding.anchorState.setOnClickListener(v -> onOnlineStateClick(onlineState, item, v));

        binding.setVariable(7, item);
        binding.setVariable(11, position);
        // Applies the two variables now rather than on the next frame, so the row is complete
        // before it is drawn.
        binding.executePendingBindings();
    }

    /**
     * Does nothing without a listener. Otherwise it reports state 2 when the user is currently
     * followed and 1 when not, and flips the icon at once. FollowManager is not changed here, so
     * the icon after the next bind depends on what the listener does.
     */
    private void toggleFollow(MeFollow item, MeFansBinding binding, View v) {
        if (listener == null) {
            return;
        }
        if (FollowManager.getInstance().isFollowing(item.getUserIdx())) {
            listener.onFollowToggle(item, 2);
            binding.actionFollow.setImageResource(R.drawable.icon_follow);
        } else {
            listener.onFollowToggle(item, 1);
            binding.actionFollow.setImageResource(R.drawable.icon_followed);
        }
    }

    private void onAvatarClick(int userIdx, View v) {
        listener.onAvatarClick(userIdx);
    }

    /**
     * State 3 clears AppHolder.anchorList, opens the room built by item.toRoom() and finishes the
     * host activity. State 4 builds a VoiceOnline from the voice room and server ids, which must
     * parse as integers, and enters it without finishing. Other states do nothing.
     */
    private void onOnlineStateClick(int onlineState, MeFollow item, View v) {
        if (onlineState == 3) {
            AppHolder.anchorList = null;
            RoomNavigator.openRoom(activity, item.toRoom());
            activity.finish();
        } else if (onlineState == 4) {
            VoiceOnline voice = new VoiceOnline();
            voice.setRoomid(Integer.parseInt(item.getVoiceroomid()));
            voice.setServerid(Integer.parseInt(item.getVoiceserverid()));
            voice.setRoomphoto(" ");
            AppHolder.voiceOnlineList = null;
            RoomNavigator.enterVoiceRoom(activity, voice);
        }
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public interface FansActionListener {

        /**
         * state is 1 to follow and 2 to unfollow, as sent by toggleFollow.
         */
        void onFollowToggle(MeFollow item, int state);

        void onAvatarClick(int userIdx);
    }
}
