/*
 * Plain holder pairing an anchor index with a free-message count, read and written through getters
 * and setters.
 */
package com.tg.live.entity;

public class FreeRoomBarrage {
    private int anchoridx;//->用户编号
    private int freemsg;//->免费次数？

    public int getAnchoridx() {
        return anchoridx;
    }

    public void setAnchoridx(int anchoridx) {
        this.anchoridx = anchoridx;
    }

    public int getFreemsg() {
        return freemsg;
    }

    public void setFreemsg(int fremsg) {
        this.freemsg = fremsg;
    }
}
