package com.tg.live.entity;

public class TeamFightDamageData {
    private int idx;

    public int getIdx() {
        return idx;
    }
}
