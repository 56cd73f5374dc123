package com.tg.live.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import base.net.http.HttpClient;

import com.tg.live.crypto.Md5Utils;
import com.tg.live.entity.GuestInfo;
import com.tg.live.manager.LoginHelper;
import com.tg.live.net.parser.ResponseParser;
import com.tg.live.third.login.LoginInfo;

import java.io.IOException;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs a visitor in: registers a visitor account with the server (VisitorsToLogin), then logs it
 * in through LoginHelper.
 */
public class TouristsLoginUtil {

    public interface OnTouristsLoginListener {
        void onFailed();
    }

    /**
     * Up to three attempts to register a visitor account; null when all fail. Blocks: call it off
     * the main thread.
     */
    public LoginInfo getGuestLoginInfo() {
        String ip = NetworkUtils.getIpAddress(true);
        for (int i = 0; i < 3; i++) {
            GuestInfo guestInfo = fetchGuestInfo(ip);
            if (guestInfo != null) {
                return new LoginInfo(0, guestInfo.getIdx(), guestInfo.getPwd());
            }
        }
        return null;
    }

    /**
     * Registers a visitor and logs it in while owner is alive; listener (may be null) hears when no
     * visitor account could be had.
     */
    public void guestLogin(LifecycleOwner owner, LoginHelper loginHelper, OnTouristsLoginListener listener) {
        Maybe.fromCallable(this::getGuestLoginInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginInfo -> {
                    if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        loginHelper.login2(loginInfo);
                    }
                }, e -> onFailed(listener), () -> onFailed(listener));
    }

    private static void onFailed(OnTouristsLoginListener listener) {
        if (listener != null) {
            listener.onFailed();
        }
    }

    /**
     * chk is the MD5 of a fixed prefix plus the millisecond timestamp sent beside it. An
     * IOException yields null, one failed attempt.
     */
    private GuestInfo fetchGuestInfo(String ip) {
        try {
            long timestamp = System.currentTimeMillis();
            String chk = Md5Utils.md5("CHK_SALT_PLACEHOLDER" + timestamp);
            return HttpClient.with("v3_7_3/VisitorsToLogin.aspx").params()
                    .add("chk", chk)
                    .add("timestamp", timestamp)
                    .add("registerIp", ip)
                    .execute(ResponseParser.of(GuestInfo.class));
        } catch (IOException e) {
            return null;
        }
    }
}
