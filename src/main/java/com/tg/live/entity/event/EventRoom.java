package com.tg.live.entity.event;

import com.tg.live.entity.Room;

/**
 * Asks the open room screen to leave its room and enter this one.
 */
public class EventRoom {
    private Room room;

    public EventRoom(Room room) {
        this.room = room;
    }

    public Room getRoom() {
        return room;
    }
}
