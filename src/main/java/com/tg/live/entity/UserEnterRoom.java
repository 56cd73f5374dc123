/*
 * Three user ids (from, last and to), each with a plain getter and setter and no other logic.
 */
package com.tg.live.entity;

public class UserEnterRoom {
    private int fromUserIdx;
    private int lastUserIdx;
    private int toUserIdx;

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public int getLastUserIdx() {
        return lastUserIdx;
    }

    public void setLastUserIdx(int lastUserIdx) {
        this.lastUserIdx = lastUserIdx;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }
}
