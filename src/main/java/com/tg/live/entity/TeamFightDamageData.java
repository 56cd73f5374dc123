/*
 * Pairs an index with a live flag; idx has a getter and a setter, isLive only a setter.
 */
package com.tg.live.entity;

public class TeamFightDamageData {
    private int idx;
    private int isLive;

    public int getIdx() {
        return idx;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
