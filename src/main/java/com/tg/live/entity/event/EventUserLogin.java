package com.tg.live.entity.event;

public class EventUserLogin {
    private boolean newUser;

    public boolean isNewUser() {
        return newUser;
    }
}
