package com.tg.live.entity.socket;

import com.tg.live.entity.WelcomeMsg;

public class RoomMessageDeliver {
    private int arg1;
    private long arg2;
    private int code;
    public WelcomeMsg data;

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public long getArg2() {
        return arg2;
    }

    public void setArg2(long arg2) {
        this.arg2 = arg2;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WelcomeMsg getData() {
        return data;
    }

    public void setData(WelcomeMsg data) {
        this.data = data;
    }
}
