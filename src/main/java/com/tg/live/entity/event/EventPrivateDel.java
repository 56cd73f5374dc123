/*
 * Event carrying a RoomUser, set through setRoomUser.
 */
package com.tg.live.entity.event;

import com.tg.live.entity.RoomUser;

public class EventPrivateDel {
    private RoomUser roomUser;

    public void setRoomUser(RoomUser roomUser) {
        this.roomUser = roomUser;
    }
}
