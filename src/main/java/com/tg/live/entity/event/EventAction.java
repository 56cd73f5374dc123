/*
 * Event pairing an int action with an idx. Both are mutable, so one instance can be filled field
 * by field.
 */
package com.tg.live.entity.event;

public class EventAction {
    private int action;
    private int idx;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
