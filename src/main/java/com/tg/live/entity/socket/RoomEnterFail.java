/*
 * Holds a code for a failed room entry, with a getter and a setter.
 */
package com.tg.live.entity.socket;

public class RoomEnterFail {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
