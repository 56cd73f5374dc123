package com.tg.live.entity;

public class AddPackageBean {
    private int jumpType;
    private int type;

    public int getJumpType() {
        return jumpType;
    }

    public int getType() {
        return type;
    }
}
