package com.tg.live.entity.event;

public class EventEditNick {
    private String name;

    public String getName() {
        return name;
    }
}
