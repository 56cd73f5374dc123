/*
 * Drives sign-in for an Activity. login2 sends a password or verification login straight to the
 * BaseSocket singleton, while the QQ, WeChat and password flows go through a ThirdPartyLogin built
 * by ThirdPartyFactory and kept in a field. For the QQ and WeChat flows the Activity must pass its
 * onActivityResult calls here, and loginPending decides whether the pending ThirdPartyLogin
 * receives them. Saved accounts are kept as a JSON list in SpUtil under "login_user", and
 * onLoginSuccess signs the current account out through LoginVerifyManager.
 */
package com.tg.live.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tg.live.AppHolder;
import com.tg.live.entity.AddUserInfo;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.third.login.PasswordLogin;
import com.tg.live.third.login.ThirdPartyFactory;
import com.tg.live.third.login.ThirdPartyLogin;
import com.tg.live.util.DeviceUtil;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class LoginHelper {

    public static boolean sRememberPassword;
    public static boolean sAutoLogin;
    /**
     * True from the start of a QQ or WeChat flow until the next onActivityResult call; the
     * password flow never sets it.
     */
    private boolean loginPending = false;
    private ThirdPartyLogin thirdPartyLogin;
    private Activity activity;

    /**
     * The Activity is handed to ThirdPartyFactory, MobclickAgent and LoginVerifyManager; when it
     * is null, onLoginSuccess skips the logout.
     */
    public LoginHelper(Activity activity) {
        this.activity = activity;
    }


    public void setRememberPassword(boolean remember) {

    }
    

    public void login2(final LoginInfo loginInfo) {
        // The first-install flag is set on the first call, even when the input check below then
        // returns early.
        if (!SpUtil.getBoolean("is_install_first", false)) {
            SpUtil.putBoolean("is_install_first", true);
        }
        // Both username and password must be non-empty, even for a verification login, which does
        // not send the password; otherwise nothing else happens.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.username) || TextUtils.isEmpty(loginInfo.password)) {
            return;
        }

        // A signed-in non-guest user with a nonzero index is logged out first, because
        // onLoginSuccess calls LoginVerifyManager.loginOut.
        if (!AppHolder.getInstance().isGuestUser() && AppHolder.getInstance().getUserIdx() != 0) {
            //先退出当前已登录的账号
            onLoginSuccess();
        }

        LoginVerifyManager.getInstance().setCurrentLoginInfo(loginInfo);

        // A password login also stores the password on the shared user info. Any other login sends
        // the username with the encoded device id instead of the password.
        if (loginInfo.passwordLogin) {
            AppHolder.getInstance().userInfo.setPassword(loginInfo.password);
            BaseSocket.getInstance().login(loginInfo.username, loginInfo.password, 0);
        } else {
            BaseSocket.getInstance().verifyLogin(loginInfo.username, DeviceUtil.getEncodedDeviceId(AppHolder.getInstance()), 0);
        }
        // With the "debug_socket" preference on, the host and port are overridden before
        // startServer runs below.
        if (SpUtil.getBoolean("debug_socket", false)) {
            applyCustomServer();
        }
        AdManager.INSTANCE.reset();
        // The socket is started last, after the login request and any server override are in
        // place.
        BaseSocket.getInstance().startServer();
    }

    private void applyCustomServer() {
        // switchIP(true) runs even when no custom values are stored, and an empty or missing ip or
        // port leaves that part unchanged. A port that is not a decimal integer makes parseInt
        // throw NumberFormatException out of login2.
        BaseSocket.getInstance().switchIP(true);
        String ip = SpUtil.getString("custom_ip", null);
        String port = SpUtil.getString("custom_port", null);
        if (!TextUtils.isEmpty(ip)) {
            BaseSocket.getInstance().customIP(ip);
        }
        if (!TextUtils.isEmpty(port)) {
            BaseSocket.getInstance().customPort(Integer.parseInt(port));
        }
    }

    private void sendNewUserCard() {
        // Posts the current user index as a form field and ignores the response, which is observed
        // on the Android main thread.
        RxHttp.postForm("/ChatCard/ChatCard_NewUserSendChatCard").setDomainToMainIfAbsent().add("useridx", AppHolder.getInstance().getUserIdx()).asResponse(String.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    //每秒计时一次，第9秒时发送新用户聊天卡
    private void startCardTimer() {
        // With no initial delay, interval emits 0 at once and then 1, 2 and so on each second.
        // take(10) stops after value 9, so the card is sent about nine seconds after the timer
        // starts.
        io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(10L)
                .doOnNext((io.reactivex.functions.Consumer<Long>) this::onCardTimerTick)
                .subscribe();
    }

    private void onCardTimerTick(Long time) throws Exception {
        if (time == 9) {
            sendNewUserCard();
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first result after a QQ or WeChat flow starts is forwarded. The flag is cleared
        // even when thirdPartyLogin is null, so later results are dropped.
        if (loginPending) {
            if (thirdPartyLogin != null) {
                thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
            }
            loginPending = false;
        }
    }

    public void loginByQq() {
        // Replaces any earlier ThirdPartyLogin, starts it and arms loginPending so that
        // onActivityResult forwards the next result. Only this flow logs an analytics event.
        thirdPartyLogin = ThirdPartyFactory.create(activity, 1);
        thirdPartyLogin.start();
        loginPending = true;
        MobclickAgent.onEvent(activity, "login", "qq");
    }

    public void loginByWechat() {
        // Same as loginByQq but with factory code 3 and no analytics event.
        thirdPartyLogin = ThirdPartyFactory.create(activity, 3);
        thirdPartyLogin.start();
        loginPending = true;
    }

    public boolean loginByPassword() {
        thirdPartyLogin = ThirdPartyFactory.create(activity, 2);
        // The cast requires ThirdPartyFactory to return a PasswordLogin for code 2. A busy one
        // makes this method return false without starting, and loginPending stays untouched.
        PasswordLogin passwordLogin = (PasswordLogin) thirdPartyLogin;
        if (passwordLogin.isBusy()) {
            return false;
        }
        passwordLogin.start();
        return true;
    }

    public void saveLoginUser(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        // Each username is kept once. An existing entry gets the new password and time in place,
        // and a new one is appended at the end. For example, a stored [a, b] stays [a, b] on
        // saving b and becomes [a, b, c] on saving c. Any exception, such as unreadable stored
        // JSON, is printed and leaves the stored list as it was.
        String loginUser = SpUtil.getString("login_user", "");

        try {
            //如果数据空
            if ("".equals(loginUser)) {
                // With nothing stored yet, the list starts with this single user.
                List<AddUserInfo> strings = new ArrayList<>();
                AddUserInfo addUserInfo = new AddUserInfo();
                addUserInfo.setUser(username);
                addUserInfo.setPwd(password);
                addUserInfo.setCreateTime(System.currentTimeMillis());
                strings.add(0,addUserInfo);
                SpUtil.putString("login_user", new Gson().toJson(strings));
            } else {
                boolean isSave = false;
                List<AddUserInfo> userInfoList = JsonUtils.fromJsonToList(loginUser,
                        AddUserInfo[].class);
                for (int i = 0; i < userInfoList.size(); i++) {
                    String user = userInfoList.get(i).getUser();
                    // A stored entry whose user is null makes equals throw, and the catch below
                    // then skips the save.
                    if (user.equals(username)) {
                        userInfoList.get(i).setPwd(password);
                        userInfoList.get(i).setCreateTime(System.currentTimeMillis());
                        String s = new Gson().toJson(userInfoList);
                        SpUtil.putString("login_user", s);
                        isSave = true;
                        break;
                    }
                }
                if(!isSave){
                    List<AddUserInfo> strings = new ArrayList<>();
                    strings.addAll(userInfoList);
                    AddUserInfo addUserInfo = new AddUserInfo();
                    addUserInfo.setUser(username);
                    addUserInfo.setPwd(password);
                    addUserInfo.setCreateTime(System.currentTimeMillis());
                    // Inserting at index size appends after every stored entry, keeping their
                    // order.
                    strings.add(userInfoList.size(),addUserInfo);

                    SpUtil.putString("login_user", new Gson().toJson(strings));
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    

    public void onLoginSuccess() {
        // Without an Activity nothing is logged out.
        if (activity != null) {
            LoginVerifyManager.getInstance().loginOut(activity);
        }
    }
}
