/*
 * Shows one recommended room's host photo and decoded name, with close and enter buttons. The room
 * comes from the key_room_home argument; enter opens the room and then dismisses, and every
 * dismissal runs the dismiss listener if one is set. release clears both references for the
 * caller.
 */
package com.tg.live.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.RoomNavigator;

/**
 * A room recommended after login (argument "key_room_home"): enter takes the user into it; closing
 * tells the dismiss listener.
 */
public class RecommendRoomDialogFragment extends BaseDialogFragment {

    private RoomHome roomHome;
    private Runnable dismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_recommend_room, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if no arguments were set, and the cast expects a RoomHome stored
        // under key_room_home.
        roomHome = (RoomHome) requireArguments().getSerializable("key_room_home");
        PhotoView head = view.findViewById(R.id.recommend_room_head);
        head.setImage(roomHome.getHeadImg());
        TextView name = view.findViewById(R.id.recommend_room_name);
        // The nickname is passed through StringUtils.decode before display.
        name.setText(StringUtils.decode(roomHome.getNickname()));
        view.findViewById(R.id.recommend_room_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.recommend_room_enter).setOnClickListener(v -> {
            // Opens the room before dismissing, so the listener that onDismiss runs comes after
            // navigation has begun.
            RoomNavigator.openRoomActivity(requireActivity(), roomHome);
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centered, 280 dp wide, with height fitting the content.
        showWithAnimation(Gravity.CENTER, DensityUtil.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDismissListener(Runnable listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on each dismissal, whichever button caused it; a null listener is skipped.
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    /** Drops the room and the listener once the dialog is gone. */
    public void release() {
        roomHome = null;
        dismissListener = null;
    }
}
