package com.tg.live.entity;

public class StickerDataManager {
    private String instance;

    public String getInstance() {
        return instance;
    }
}
