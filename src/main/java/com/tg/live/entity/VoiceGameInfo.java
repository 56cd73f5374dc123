package com.tg.live.entity;

public class VoiceGameInfo {
    private int anchorIdx;
    private String name;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public String getName() {
        return name;
    }
}
