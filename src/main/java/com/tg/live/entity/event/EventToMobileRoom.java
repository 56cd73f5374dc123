package com.tg.live.entity.event;

public class EventToMobileRoom {
    private String liveRoom;

    public String getLiveRoom() {
        return liveRoom;
    }
}
