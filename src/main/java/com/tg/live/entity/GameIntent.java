package com.tg.live.entity;

public class GameIntent {
    private String source;

    public void setSource(String source) {
        this.source = source;
    }
}
