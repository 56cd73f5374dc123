package com.tg.live.im.entity;

public class PayDetail {
    private int touseridx;

    public int getTouseridx() {
        return touseridx;
    }
}
