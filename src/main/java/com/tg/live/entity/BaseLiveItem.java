package com.tg.live.entity;

/**
 * A home-list entry that can preview its live stream in place.
 */
public class BaseLiveItem extends BaseRoomData {
    private boolean needShowVideo;

    public boolean isNeedShowVideo() {
        return needShowVideo;
    }

    public void setNeedShowVideo(boolean needShowVideo) {
        this.needShowVideo = needShowVideo;
    }
}
