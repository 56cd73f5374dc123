package com.tg.live.entity.socket;

/**
 * A room message handed from the socket to the screens over EventBus: its code and up to three
 * payloads.
 */
public class RoomMessageDeliver {
    private int code;
    private Object arg1;
    private Object arg2;
    public Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getArg1() {
        return arg1;
    }

    public void setArg1(Object arg1) {
        this.arg1 = arg1;
    }

    public Object getArg2() {
        return arg2;
    }

    public void setArg2(Object arg2) {
        this.arg2 = arg2;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
