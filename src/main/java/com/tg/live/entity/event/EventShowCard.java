package com.tg.live.entity.event;

public class EventShowCard {
    private int idx;
    private String user;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
