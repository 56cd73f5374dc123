package com.tg.live.entity;

public class PushData {
    private String other;
    private int type;

    public String getOther() {
        return other;
    }

    public int getType() {
        return type;
    }
}
