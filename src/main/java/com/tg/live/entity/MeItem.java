package com.tg.live.entity;

public class MeItem {
    private String img;
    private String name;
    private int state;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
