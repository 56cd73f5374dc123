/*
 * Event carrying one code int, 0 until setCode is called.
 */
package com.tg.live.entity.event;

public class EventShareSuccess {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
