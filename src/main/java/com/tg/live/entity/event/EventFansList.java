/*
 * Event carrying one idx, 0 until setIdx is called.
 */
package com.tg.live.entity.event;

public class EventFansList {
    private int idx;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
