package com.tg.live.entity.event;

/**
 * The login dialog's copy of EventUserLogin: whether the account was just registered.
 */
public class EventUserLoginDialog {
    private boolean newUser;

    public EventUserLoginDialog(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
