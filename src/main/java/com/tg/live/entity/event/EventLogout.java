/*
 * Event carrying the idx of a user, fixed at construction.
 */
package com.tg.live.entity.event;

public class EventLogout {
    private int userIdx;

    public EventLogout(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getUserIdx() {
        return userIdx;
    }
}
