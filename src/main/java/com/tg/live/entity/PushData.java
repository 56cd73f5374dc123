package com.tg.live.entity;

import java.io.Serializable;

public class PushData implements Serializable {
    private String other;
    private int type;

    public String getOther() {
        return other;
    }

    public int getType() {
        return type;
    }
}
