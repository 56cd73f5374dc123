/*
 * Event carrying an idx and a RoomUser, each with a getter and a setter. idx is 0 and user is null
 * until set.
 */
package com.tg.live.entity.event;

import com.tg.live.entity.RoomUser;

public class EventShowCard {
    private int idx;
    private RoomUser user;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public RoomUser getUser() {
        return user;
    }

    public void setUser(RoomUser user) {
        this.user = user;
    }
}
