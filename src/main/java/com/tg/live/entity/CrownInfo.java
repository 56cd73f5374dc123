package com.tg.live.entity;

public class CrownInfo {
    private String name;
    private int useState;
    private int userIdx;
    private String userPhoto;

    public String getName() {
        return name;
    }

    public int getUseState() {
        return useState;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getUserPhoto() {
        return userPhoto;
    }
}
