/*
 * Event carrying one nickStatus int, set through setNickStatus.
 */
package com.tg.live.entity.event;

public class EventNickStatus {
    private int nickStatus;

    public void setNickStatus(int nickStatus) {
        this.nickStatus = nickStatus;
    }
}
