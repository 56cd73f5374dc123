package com.tg.live.third.login;

/**
 * One login to make: the kind (0 account, else the third-party platform), the account and its
 * password. Built from an account and password, it logs in with them (passwordLogin).
 */
public class LoginInfo {
    public int loginType;
    public String username;
    public String password;
    public boolean passwordLogin;
    public boolean isGuest;

    public LoginInfo(int loginType, String username, String password) {
        this.loginType = loginType;
        this.username = username;
        this.password = password;
        this.passwordLogin = true;
    }

    /** A guest's login: its idx is the account. */
    public LoginInfo(int loginType, int idx, String password) {
        this(loginType, String.valueOf(idx), password);
    }
}
