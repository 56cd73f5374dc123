package com.tg.live.entity;

public class PackageGiftUse {
    private int fromidx;
    private int funType;
    private int index;
    private int lastNum;
    private int num;
    private int ret;
    private int toidx;

    public int getFromidx() {
        return fromidx;
    }

    public int getFunType() {
        return funType;
    }

    public int getIndex() {
        return index;
    }

    public int getLastNum() {
        return lastNum;
    }

    public int getNum() {
        return num;
    }

    public int getRet() {
        return ret;
    }

    public int getToidx() {
        return toidx;
    }
}
