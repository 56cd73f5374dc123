/*
 * Serializable video settings. Bit rate, capture frame, capture size and codec type are public
 * fields set directly, while the small stream's width, height and quality sit behind getters and
 * setters.
 */
package com.tg.live.entity;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    /**
     * Public and unencapsulated: any holder of the object can change these five fields without a
     * setter.
     */
    public int nBitRate;
    public int nCapFrame;
    public int nCapHeight;
    public int nCapWidth;
    public int nCodecType;
    /** The small stream's size and quality, from the room's video settings. */
    private int miniVideoWidth;
    private int miniVideoHeight;
    private int miniVideoQuality;

    public int getMiniVideoWidth() {
        return miniVideoWidth;
    }

    public void setMiniVideoWidth(int miniVideoWidth) {
        this.miniVideoWidth = miniVideoWidth;
    }

    public int getMiniVideoHeight() {
        return miniVideoHeight;
    }

    public void setMiniVideoHeight(int miniVideoHeight) {
        this.miniVideoHeight = miniVideoHeight;
    }

    public int getMiniVideoQuality() {
        return miniVideoQuality;
    }

    public void setMiniVideoQuality(int miniVideoQuality) {
        this.miniVideoQuality = miniVideoQuality;
    }
}
