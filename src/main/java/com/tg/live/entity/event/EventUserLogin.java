package com.tg.live.entity.event;

/**
 * Posted after a login; tells whether the account was just registered.
 */
public class EventUserLogin {
    private boolean newUser;

    public EventUserLogin(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
