/*
 * Dialog offering a guest two choices. Logging in again calls logout() and then dismisses.
 * Rebinding posts an EventGuest of 2 and dismisses, leaving the binding flow to whoever handles
 * that event.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.event.EventExitRoom;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.manager.SessionManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 游客绑定提示
 */
public class GuestBindTipDF extends BaseDialogFragment implements View.OnClickListener {

    public static GuestBindTipDF newInstance() {
        return new GuestBindTipDF();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setWindowBackground(R.drawable.shape_user_dialog);
        return inflater.inflate(R.layout.view_guest_bind_tip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button login = view.findViewById(R.id.login);
        Button rebind = view.findViewById(R.id.rebind);

        login.setOnClickListener(this);
        rebind.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Logs out, then calls dismiss(), in that order.
                logout();
                dismiss();
                break;

            case R.id.rebind:
                EventBus.getDefault().post(new EventGuest(2));
                dismiss();
                break;

        }
    }

    /**
     * 退出登入
     */
    private void logout() {
        // Unlike the guest bind screens, the host activity is not finished here. The current room
        // is handled separately below.
        EventBus.getDefault().post(new EventFinish());
        AppHolder.getInstance().userInfo.clearUserInfo();
        SessionManager.getInstance().setUserInfo(null);
        BaseSocket.getInstance().exitLogin();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // If a room is open, it is saved as lastRoom and an EventExitRoom is posted with close set
        // to false.
        if (AppHolder.getInstance().isInRoom()) {
            AppHolder.lastRoom = AppHolder.currentRoom;
            EventExitRoom eventExitRoom = new EventExitRoom();
            eventExitRoom.setClose(false);
            EventBus.getDefault().post(eventExitRoom);
        }
    }
}
