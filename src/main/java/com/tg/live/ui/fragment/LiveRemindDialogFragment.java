/*
 * Shows a short banner at the top of the screen confirming that the user now follows an anchor,
 * with a switch that sets whether that anchor's push notices are wanted. The anchor arrives as a
 * serialized RoomUser in the arguments, keyed by the class's simple name, and is read back in
 * onCreateView. A Handler posts hideRunnable to dismiss the banner 2000 ms after onStart, and each
 * switch change restarts that delay. onStop cancels the delay, so no dismiss fires after the
 * fragment has stopped.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.ResponseT;
import com.tg.live.entity.RoomUser;
import com.tg.live.util.WindowUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LiveRemindDialogFragment extends DialogFragment {

    private RoomUser anchorUser;
    /**
     * Created in onCreateView, so it exists before onStart and the switch listener use it.
     */
    Handler handler;
    Runnable hideRunnable = () -> dismiss();

    public LiveRemindDialogFragment() {
    }

    public static LiveRemindDialogFragment newInstance(RoomUser user) {
        LiveRemindDialogFragment fragment = new LiveRemindDialogFragment();
        Bundle bundle = new Bundle();
        // The same key is used in onCreateView to read the user back.
        bundle.putSerializable(LiveRemindDialogFragment.class.getSimpleName(), user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        handler = new Handler();
        assert getArguments() != null;
        anchorUser = (RoomUser) getArguments().getSerializable(LiveRemindDialogFragment.class.getSimpleName());
        return inflater.inflate(R.layout.dialog_live_remind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView focusText = view.findViewById(R.id.tvFocusAnchor);
        focusText.setText("成功关注 " + anchorUser.getNickname());
        SwitchCompat switchCompat = view.findViewById(R.id.switchButton);
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> onFollowSwitchChanged(switchCompat, buttonView, isChecked));
    }

    private void onFollowSwitchChanged(SwitchCompat switchCompat, CompoundButton buttonView, boolean isChecked) {
        // Removing the pending dismiss before posting a new one keeps a single timer, so the
        // banner stays up 2000 ms after the latest change.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 2000);
        int anchorUserIdx = anchorUser.getAnchorIdx();
        // An anchor index of 0 sends no request, but the timer has still been reset.
        if (anchorUserIdx == 0) {
            return;
        }
        // Unchecked sends 1 and checked sends 0; switchCompat.isChecked() matches the isChecked
        // value given to the listener.
        int pushState = !switchCompat.isChecked() ? 1 : 0;
        // Both the response and any error are consumed with no effect on the UI.
        RxHttp.postForm("/OnetoOne/SaveFollowUserPushState")
                .setDomainToMainIfAbsent()
                .add("fromeuseridx", AppHolder.getInstance().getUserIdx())
                .add("touseridx", anchorUserIdx)
                .add("pushstate", pushState)
                .asClass(ResponseT.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                });

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // No dimming and a transparent background keep the screen behind visible, while the window
        // spans the full width and sits at the top.
        window.setDimAmount(0f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowUtils.setWindowSize(window, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowUtils.setGravity(window, Gravity.TOP);
        window.setWindowAnimations(R.style.Animation_Remind);
        // Starts the auto-dismiss each time the dialog becomes visible.
        handler.postDelayed(hideRunnable, 2000);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(hideRunnable);
    }
}
