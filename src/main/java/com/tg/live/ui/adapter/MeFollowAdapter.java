/*
 * Binds each MeFollow followed-user entry into an item_me_follow row and handles the row's taps.
 * In edit mode the follow icon gives way to a push switch. Flipping the switch writes the new push
 * state into the item and posts it to the server without waiting for the reply. A tap on the
 * follow icon shows a toast and hands the item's current status to the FollowActionListener. The
 * follow icon here comes from the item's own status field, so it changes only when the listener
 * updates that status and the row is bound again.
 */
package com.tg.live.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.crypto.StringUtils;
import com.tg.live.databinding.ItemMeFollowBinding;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.ResponseT;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>
 * 列表适配器
 */
public class MeFollowAdapter extends BaseBindingAdapter<MeFollow, ItemMeFollowBinding> {

    /**
     * Used to open rooms, and finished after a live room is entered.
     */
    private Activity activity;

    /**
     * Read on every bind; after setEditMode, rows already on screen keep their old controls until
     * they are bound again.
     */
    private boolean editMode;
    private FollowActionListener listener;

    public MeFollowAdapter(List<MeFollow> meSubscribeList, Activity activity) {
        super(meSubscribeList, R.layout.item_me_follow);
        this.activity = activity;
    }

    public void setActionListener(FollowActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(ItemMeFollowBinding binding, MeFollow item, int position) {

        int userIdx = item.getUserIdx();

        // The nickname is always decoded here, with no raw display mode.
        binding.userNick.setText(StringUtils.decode(item.getNickname()));

        binding.userHead.setAvatarFrame(item.getShortLevel(), item.getHeadImg());

        int onlineState = item.getOnlineState();

        binding.anchorState.setVisibility(onlineState > 0 ? View.VISIBLE : View.GONE);

        // Only states 2, 3 and 4 set an image. The visibility line below hides the badge for the others.
        switch (onlineState) {
            case 2:
                binding.anchorState.setImage(R.drawable.chating);
                break;
            case 3:
                binding.anchorState.setImage(R.drawable.living_new);
                break;
            case 4:
                binding.anchorState.setImage(R.drawable.parting);
                break;
        }
        binding.anchorState.setVisibility(onlineState >= 2 && onlineState <= 4 ? View.VISIBLE : View.GONE);

        if ("1".equals(item.getSex())) {
            binding.userSex.setImageResource(R.drawable.icon_boy);
        } else {
            binding.userSex.setImageResource(R.drawable.icon_girl);
        }

        // A null or empty title sets "", so a recycled row never keeps an earlier title.
        if (!TextUtils.isEmpty(item.getMyTitle())) {
            binding.introduction.setText(StringUtils.decode(item.getMyTitle()));
        } else {
            binding.introduction.setText("");
        }

        if (editMode) {
            binding.actionFollow.setVisibility(View.GONE);
            binding.switchButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionFollow.setVisibility(View.VISIBLE);
            binding.switchButton.setVisibility(View.GONE);
        }

        // pushstate 0 maps to checked and any other value to unchecked; togglePushState uses the
        // reverse of this mapping.
        binding.switchButton.setChecked(item.getPushstate() == 0);
        binding.switchButton.setOnClickListener(v -> togglePushState(binding, item, v));

        // Status 1 shows the followed icon, and any other value shows the follow icon.
        if (item.getStatus() == 1) {
            binding.actionFollow.setImageResource(R.drawable.icon_followed);
        } else {
            binding.actionFollow.setImageResource(R.drawable.icon_follow);
        }

        // levelVip and sex must parse as decimal integers, or Integer.parseInt throws.
        int levelvip = Integer.parseInt(item.getLevelVip());
        int gender = Integer.parseInt(item.getSex());
        binding.levelView.setLevelInfo(levelvip, item.getLevel(), gender);

        // position is the index at bind time and is passed on unchanged.
        binding.actionFollow.setOnClickListener(v -> onFollowClick(item, position, v));

        binding.userHead.setOnClickListener(v -> onAvatarClick(userIdx, v));

        binding.anchorState.setOnClickListener(v -> onOnlineStateClick(onlineState, item, v));

        binding.setVariable(7, item);
        binding.setVariable(11, position);
        binding.executePendingBindings();
    }

    /**
     * Reads the switch after the tap, so an unchecked switch stores 1 and a checked one stores 0;
     * for example, unchecking gives pushstate 1. The item is updated before the request, so a
     * later bind shows the new value whatever the server says. The response is ignored and errors
     * are only printed.
     */
    private static void togglePushState(ItemMeFollowBinding binding, MeFollow item, View v) {
        int pushState = !binding.switchButton.isChecked() ? 1 : 0;
        item.setPushstate(pushState);

        // Sends the current user's id from AppHolder, the target user's id and the new push state
        // as form fields.
        RxHttp.postForm("/OnetoOne/SaveFollowUserPushState")
                .setDomainToMainIfAbsent()
                .add("fromeuseridx", AppHolder.getInstance().getUserIdx())
                .add("touseridx", item.getUserIdx())
                .add("pushstate", pushState)
                .asClass(ResponseT.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }

    /**
     * The toast is chosen from the status before any change: 1 shows cancel_follow and anything
     * else shows followed. The listener gets that same status, the item and the bind position.
     * Without a listener there is neither a toast nor a callback.
     */
    private void onFollowClick(MeFollow item, int position, View v) {
        if (listener != null) {
            if (item.getStatus() == 1) {
                ToastUtils.showResToast(R.string.cancel_follow);
            } else {
                ToastUtils.showResToast(R.string.followed);
            }
            listener.onStatusChanged(item.getStatus(), item, position);
        }
    }

    private void onAvatarClick(int userIdx, View v) {
        listener.onAvatarClick(userIdx);
    }

    /**
     * State 3 clears AppHolder.anchorList, opens the live room and finishes the activity. State 4
     * enters a voice room whose room and server ids must parse as integers. Other states are
     * ignored.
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

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public interface FollowActionListener {

        /**
         * status is the item's value at tap time, not the value after the change.
         */
        void onStatusChanged(int status, MeFollow follow, int pos);

        void onAvatarClick(int userIdx);
    }
}
