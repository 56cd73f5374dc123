package com.tg.live.util;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.entity.GuestInfo;
import com.tg.live.manager.LoginHelper;
import com.tg.live.net.parser.ResponseParser;
import com.tg.live.third.login.LoginInfo;

import java.io.IOException;

import base.net.http.HttpClient;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 游客登录: registers a visitor account (VisitorsToLogin.aspx) and logs in with it.
 */
public class TouristsLoginUtil {

    /**
     * Up to three attempts to register a visitor account; null when all three fail.
     */
    public LoginInfo getGuestLoginInfo() {
        String ip = NetworkUtils.getIpAddress(true);
        GuestInfo guestInfo = null;
        for (int i = 0; i < 3 && guestInfo == null; i++) {
            guestInfo = fetchGuestInfo(ip);
        }
        if (guestInfo == null) return null;
        return new LoginInfo(0, guestInfo.getIdx(), guestInfo.getPwd());
    }

    private GuestInfo fetchGuestInfo(String ip) {
        try {
            long timestamp = System.currentTimeMillis();
            String chk = Md5Utils.md5("CHK_SALT_PLACEHOLDER" + timestamp);
            return HttpClient.with(ApiUrls.visitorsToLoginPath).params()
                    .add("chk", chk)
                    .add("timestamp", timestamp)
                    .add("registerIp", ip)
                    .execute(ResponseParser.of(GuestInfo.class));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Registers a visitor off the main thread and logs in with it through loginHelper; a failure
     * (no account) is told to the listener, when there is one.
     */
    public void guestLogin(LifecycleOwner owner, LoginHelper loginHelper, OnTouristsLoginListener listener) {
        Observable.fromCallable(() -> {
                    LoginInfo info = getGuestLoginInfo();
                    if (info == null) throw new IOException("visitor registration failed");
                    return info;
                })
                .subscribeOn(Schedulers.io())
                .as(RxLife.<LoginInfo>asOnMain(owner))
                .subscribe(loginHelper::login2, e -> {
                    if (listener != null) listener.onFailed();
                });
    }

    public interface OnTouristsLoginListener {
        void onFailed();
    }
}
