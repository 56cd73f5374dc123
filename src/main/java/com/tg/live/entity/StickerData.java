package com.tg.live.entity;

public class StickerData {
    private String pic;

    public String getPic() {
        return pic;
    }
}
