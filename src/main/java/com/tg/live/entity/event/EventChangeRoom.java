package com.tg.live.entity.event;

public class EventChangeRoom {
    private String roomHome;

    public String getRoomHome() {
        return roomHome;
    }
}
