/*
 * Wraps one public int code, set at construction and read directly.
 */
package com.tg.live.entity.event;

public class EventCulture {
    public EventCulture(int code) {
        this.code = code;
    }

    public int code;
}
