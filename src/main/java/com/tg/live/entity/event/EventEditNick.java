/*
 * Event carrying one name string, null until setName is called.
 */
package com.tg.live.entity.event;

public class EventEditNick {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
