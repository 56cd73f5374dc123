package com.tg.live.entity.event;

/**
 * An account and password entered on the account login screen, to log in with.
 */
public class EventAccountLogin {
    private String name;
    private String pass;
    private int loginType;

    public EventAccountLogin(String name, String pass, int loginType) {
        this.name = name;
        this.pass = pass;
        this.loginType = loginType;
    }

    public String getName() {
        return name;
    }

    public String getPass() {
        return pass;
    }

    public int getLoginType() {
        return loginType;
    }
}
