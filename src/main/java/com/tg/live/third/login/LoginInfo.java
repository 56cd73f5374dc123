package com.tg.live.third.login;

/**
 * One login to send to the room server: the account (or a platform's openid) and its password
 * (or token), with the login type (0 account, 1 QQ, 2 WeChat, 3 Weibo).
 */
public class LoginInfo {
    public int loginType;
    public String username;
    public String password;
    /** Accounts log in with their password at once; the platforms' logins are verified first. */
    public boolean passwordLogin;
    public boolean isGuest;

    public LoginInfo(int loginType, String username, String password) {
        this.loginType = loginType;
        this.username = username;
        this.password = password;
        this.passwordLogin = loginType == 0;
    }

    public String getAccount() {
        return username;
    }

    /** The login type as the room server's login takes it. */
    public int loginSign() {
        return loginType;
    }

    /** A guest's login: its idx is the account. */
    public LoginInfo(int loginType, int idx, String password) {
        this(loginType, String.valueOf(idx), password);
    }
}
