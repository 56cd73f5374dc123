/*
 * Login result event: a LoginResult type, an error text, a login type, a username and a password.
 * Only error and type can be set here; the other three have getters only and keep their defaults.
 */
package com.tg.live.entity.event;

import com.tg.live.entity.LoginResult;

public class EventLogin {
    private String error;
    private int loginType;
    private String password;
    private LoginResult type;
    private String username;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getPassword() {
        return password;
    }

    public LoginResult getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setType(LoginResult type) {
        this.type = type;
    }
}
