/*
 * Event carrying a RoomUser, set and read through its accessors. It is null until set.
 */
package com.tg.live.entity.event;

import com.tg.live.entity.RoomUser;

public class EventChangeAnchor {
    private RoomUser roomUser;

    public RoomUser getRoomUser() {
        return roomUser;
    }

    public void setRoomUser(RoomUser roomUser) {
        this.roomUser = roomUser;
    }
}
