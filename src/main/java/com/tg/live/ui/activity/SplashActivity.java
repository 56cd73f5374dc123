package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.DismissListener;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.User;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.df.NetworkErrorDF;
import com.tg.live.ui.df.UserAgreementDF;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher. Without a network it offers the Wi-Fi settings (NetworkErrorDF). On the first run
 * the user agrees to the terms (UserAgreementDF sets "agreement_allow"). Then a saved login is
 * resumed unless the user logged out ("flag_login"): its result opens the home screen, or the
 * login screen; without one the login screen opens.
 */
public class SplashActivity extends BaseActivity implements DismissListener {

    private LoginHelper loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EventBus.getDefault().register(this);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkErrorDF.show();
            return;
        }
        if (SpUtil.getBoolean("agreement_allow", false)) {
            resumeLogin();
        } else {
            new UserAgreementDF().showSafely(getSupportFragmentManager());
        }
    }

    /** The agreement popup closes only through its agree button. */
    @Override
    public void onDismiss(String tag) {
        if (UserAgreementDF.class.getSimpleName().equals(tag)) {
            resumeLogin();
        }
    }

    private void resumeLogin() {
        User last = LocalCache.getInstance(this).getLastLogin();
        if (last == null || SpUtil.getBoolean("flag_login", false)) {
            open(LoginActivity.class);
            return;
        }
        loginHelper = new LoginHelper(this);
        loginHelper.login2(new LoginInfo(last.getLoginType(), last.getLoginName(), last.getPassword()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        if (loginHelper == null) return;
        LoginResult type = event.getType();
        if (type == LoginResult.SUCCESS) {
            open(HomeActivity.class);
        } else if (type == LoginResult.SUCCESS_VERIFY) {
            // The risk check passed: the login goes on.
            LoginVerifyManager.getInstance().sendVerifySuccess();
        } else if (type == LoginResult.FAIL || type == LoginResult.FAIL_VERIFY || type == LoginResult.THIRD_FAIL) {
            open(LoginActivity.class);
        }
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
