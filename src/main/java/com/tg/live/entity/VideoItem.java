/*
 * A user idx with a position; pos can be set but this class never reads it back.
 */
package com.tg.live.entity;

public class VideoItem {
    private int userIdx;
    private int pos;

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
