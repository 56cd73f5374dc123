package com.tg.live.entity;

public class GameIntent {
    private String source;
    private int appId;

    public void setSource(String source) {
        this.source = source;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }
}
