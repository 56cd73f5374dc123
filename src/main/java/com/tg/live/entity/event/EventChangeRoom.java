package com.tg.live.entity.event;

import com.tg.live.entity.RoomHome;

/**
 * Asks the open room screen to switch to another anchor of the room list.
 */
public class EventChangeRoom {
    private RoomHome roomHome;

    public EventChangeRoom(RoomHome roomHome) {
        this.roomHome = roomHome;
    }

    public RoomHome getRoomHome() {
        return roomHome;
    }
}
