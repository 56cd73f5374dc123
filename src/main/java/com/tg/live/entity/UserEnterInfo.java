package com.tg.live.entity;

public class UserEnterInfo {
    private int previousAnchorId;
    private int toAnchorId;
    private int userIdx;
    private boolean isForYou;

    public int getPreviousAnchorId() {
        return previousAnchorId;
    }

    public int getToAnchorId() {
        return toAnchorId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setIsForYou(boolean isForYou) {
        this.isForYou = isForYou;
    }
}
