package com.tg.live.entity;

import java.io.Serializable;

/**
 * An account this device has logged in with, kept in the account switcher. Two entries are the
 * same account when their user ids are equal.
 */
public class LoginAccountInfo implements Serializable {
    private int userid;
    private String name;
    private String headUrl;
    private int loginType;
    /** The account name and password to log in with again (a guest's own). */
    private String accout;
    private String pws;

    public LoginAccountInfo(UserInfo user, int loginType) {
        this.userid = user.getIdx();
        this.accout = user.getUserName();
        this.pws = user.getPassword();
        this.name = user.getNick();
        this.headUrl = user.getHeadUrl();
        this.loginType = loginType;
    }

    /**
     * Takes the newer name, photo and login type of the same account.
     */
    public void updateInfo(LoginAccountInfo other) {
        this.name = other.name;
        this.headUrl = other.headUrl;
        this.loginType = other.loginType;
    }

    public int getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getAccout() {
        return accout;
    }

    public String getPws() {
        return pws;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoginAccountInfo && ((LoginAccountInfo) o).userid == userid;
    }

    @Override
    public int hashCode() {
        return userid;
    }
}
