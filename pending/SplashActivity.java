package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.Zalveren.ChatRoom.R;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.User;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.df.NetworkErrorDF;
import com.tg.live.ui.df.UserAgreementDF;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher. On the first run the privacy popup (UserAgreementDF) must be agreed to; then the
 * saved login logs in again, unless the user logged out ("flag_login"), and the result opens the
 * home screen; without one the login screen opens.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EventBus.getDefault().register(this);
        if (SpUtil.getBoolean("agreement_allow", false)) {
            start();
        } else {
            UserAgreementDF agreement = new UserAgreementDF();
            agreement.addDismissListener(tag -> start());
            agreement.showSafely(getSupportFragmentManager());
        }
    }

    private void start() {
        if (!NetworkUtils.isNetworkAvailable(this, false)) {
            NetworkErrorDF.show();
            return;
        }
        User user = LocalCache.getInstance(this).getLastLogin();
        if (user != null && !SpUtil.getBoolean("flag_login", false)) {
            new LoginHelper(this).login2(new LoginInfo(user.getLoginType(), user.getLoginName(), user.getPassword()));
        } else {
            open(LoginActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        switch (event.getType()) {
            case SUCCESS:
                open(HomeActivity.class);
                break;
            case FAIL:
            case FAIL_VERIFY:
            case THIRD_FAIL:
                open(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the Wi-Fi settings that NetworkErrorDF opened
        if (requestCode == NetworkErrorDF.REQUEST_WIFI_SETTINGS) {
            start();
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
