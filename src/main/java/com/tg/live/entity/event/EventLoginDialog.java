/*
 * Holds a login result: type, error, login type, username and password. Only type can change after
 * construction; the other fields either come from an EventLogin or keep their defaults.
 */
package com.tg.live.entity.event;

import com.tg.live.entity.LoginResult;

/**
 * The login result for the login dialog; a copy of the EventLogin posted with it.
 */
public class EventLoginDialog {
    private LoginResult type;
    private String error;
    private int loginType;
    private String username;
    private String password;

    /**
     * Leaves every field at its default, null or 0, so a caller can set type afterwards.
     */
    public EventLoginDialog() {
    }

    /**
     * login must not be null. Its fields are read once here, so later setError or setType calls on
     * login do not reach this copy.
     */
    public EventLoginDialog(EventLogin login) {
        this.type = login.getType();
        this.error = login.getError();
        this.loginType = login.getLoginType();
        this.username = login.getUsername();
        this.password = login.getPassword();
    }

    public LoginResult getType() {
        return type;
    }

    public void setType(LoginResult type) {
        this.type = type;
    }

    public String getError() {
        return error;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
