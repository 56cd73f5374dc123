/*
 * Dialog shown to a guest. Both its new-user and existing-user buttons run the same logout, which
 * returns the app to the login screen.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.manager.SessionManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 游客登入提示
 */
public class GuestTipDF extends BaseDialogFragment implements View.OnClickListener {

    public static GuestTipDF newInstance() {
        return new GuestTipDF();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setWindowBackground(R.drawable.shape_user_dialog);
        return inflater.inflate(R.layout.view_guest_tip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView oldUserLogin = view.findViewById(R.id.old_user_login);
        RelativeLayout newUserLogin = view.findViewById(R.id.new_user_login);
        oldUserLogin.setOnClickListener(this);
        newUserLogin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_user_login:
            case R.id.old_user_login:
                //注册,退出登入重新來過
                logout();
                break;
        }
    }

    /**
     * 退出登入
     */
    private void logout() {
        // The order matters: other screens finish through EventFinish, the stored user and session
        // data are cleared, the socket logs out, the login screen starts, and the host activity
        // finishes. This dialog does not call dismiss itself, so it goes away when the activity
        // finishes.
        EventBus.getDefault().post(new EventFinish());
        AppHolder.getInstance().userInfo.clearUserInfo();
        SessionManager.getInstance().setUserInfo(null);
        BaseSocket.getInstance().exitLogin();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();

    }

}
