/*
 * Event with an int code and any number of arguments. When it is built with no arguments, arg is
 * an empty array.
 */
package com.tg.live.entity.event;

public class EventRoomUI {
    private int code;
    private Object[] arg;

    public EventRoomUI(int code, Object... arg) {
        this.code = code;
        this.arg = arg;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArg() {
        return arg;
    }
}
