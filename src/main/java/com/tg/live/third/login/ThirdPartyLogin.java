package com.tg.live.third.login;

import android.app.Activity;
import android.content.Intent;

import com.tg.live.entity.LoginResult;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;

import org.greenrobot.eventbus.EventBus;

/** A login through another platform's app; its failure is posted as EventLogin THIRD_FAIL, to the login screen and the login dialog. */
public abstract class ThirdPartyLogin {
    protected final Activity activity;

    protected ThirdPartyLogin(Activity activity) {
        this.activity = activity;
    }

    public abstract void start();

    public void login() {
        start();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void fail(String error) {
        EventLogin event = new EventLogin();
        event.setType(LoginResult.THIRD_FAIL);
        event.setError(error);
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new EventLoginDialog(event));
    }
}
