package com.tg.live.entity;

public class BaseLiveItem {
    private boolean needShowVideo;

    public void setNeedShowVideo(boolean needShowVideo) {
        this.needShowVideo = needShowVideo;
    }
}
