/*
 * Event carrying a password string and a cancel flag, each with a getter and a setter. They start
 * as null and false.
 */
package com.tg.live.entity.event;

public class EventPassword {
    private String password;
    private boolean cancel;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
