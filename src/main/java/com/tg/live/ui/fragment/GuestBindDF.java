/*
 * Full-screen dialog that shows a guest's account id and password and offers ways to bind the
 * account or exit. The guest_exit argument, set through newInstance, controls whether the guest
 * section and its title are visible. Every tap first dismisses the dialog, then opens the terms
 * screen, starts a third-party login, posts an EventGuest, or logs out completely and returns to
 * the login screen.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.GuestBindBinding;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.SessionManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.login.ThirdPartyFactory;
import com.tg.live.ui.activity.LoginActivity;
import com.tg.live.ui.activity.RegisterClauseActivity;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.WindowUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定用户
 */


public class GuestBindDF extends BaseDialogFragment implements View.OnClickListener {

    private GuestBindBinding binding;
    private boolean guestExit;

    public static GuestBindDF newInstance(boolean guestExit) {
        GuestBindDF fragment = new GuestBindDF();
        Bundle args = new Bundle();
        args.putBoolean("guest_exit", guestExit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons need API 23 or later, so older devices skip this step.
            DensityUtil.setDarkStatusBarIcons(getDialog().getWindow());

        }

        WindowUtils.setWindowSize(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The argument is read on every start. Without arguments guestExit keeps its value, which
        // defaults to false, so both views are hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            guestExit = bundle.getBoolean("guest_exit");
        }
        if (guestExit) {
            binding.guestLinear.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.guestLinear.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_guest_bind, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The account field shows the numeric user index as text, next to the password held in
        // AppHolder's userInfo.
        binding.accountText.setText(String.valueOf(AppHolder.getInstance().getUserIdx()));
        binding.passText.setText(AppHolder.getInstance().userInfo.getPassword());

        binding.titleText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.passTitleText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for every tap, including ids not listed below, before the chosen
        // action runs.
        dismiss();
        switch (v.getId()) {
            case R.id.tips:
                startActivity(new Intent(getActivity(), RegisterClauseActivity.class));
                break;

            case R.id.login_qq:
                // Each binding option sets the remember-password flag before starting. The ids
                // passed to ThirdPartyFactory pick the login provider, and the third option is
                // delegated through an EventGuest of 3.
                LoginHelper.sRememberPassword = true;
                ThirdPartyFactory.create(getActivity(), 1).login();
                break;
            case R.id.login_weixin:
                LoginHelper.sRememberPassword = true;
                ThirdPartyFactory.create(getActivity(), 2).login();
                break;
            case R.id.login_weibo:
                LoginHelper.sRememberPassword = true;
                EventBus.getDefault().post(new EventGuest(3));
                break;
            case R.id.exit:
                // The steps run in order: other screens are told to finish through EventFinish,
                // the user and session data are cleared, the socket logs out, the login screen
                // starts, and the host activity finishes.
                EventBus.getDefault().post(new EventFinish());
                AppHolder.getInstance().userInfo.clearUserInfo();
                SessionManager.getInstance().setUserInfo(null);
                BaseSocket.getInstance().exitLogin();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                break;
            case R.id.iv_bind_close:
                dismiss();
                break;
        }
    }

}
