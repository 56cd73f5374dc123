/*
 * Event carrying an int type, fixed at construction and read through getType.
 */
package com.tg.live.entity.event;

public class EventGuest {
    private int type;

    public EventGuest(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
