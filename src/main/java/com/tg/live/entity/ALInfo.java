package com.tg.live.entity;

public class ALInfo {
    private int curLevel;
    private int nextLevel;
    public int nNeedPop;
    public int nDay;

    public int getCurLevel() {
        return curLevel;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public int getnNeedPop() {
        return nNeedPop;
    }
}
