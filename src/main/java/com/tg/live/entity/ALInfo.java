/*
 * Holds level progress values: the current and next level, a money amount against the amount
 * needed, a begin and end time and a keep value, plus the public nNeedPop and nDay counters that
 * callers may read or write directly.
 */
package com.tg.live.entity;

public class ALInfo {
    private int curLevel;
    private int nextLevel;
    /**
     * Public and also read through getnNeedPop, so a direct write shows up in that getter.
     */
    public int nNeedPop;
    public int nDay;
    private String beginTime;
    private String endTime;
    private int keep;
    private int curMoney;
    private int needMoney;

    public int getCurLevel() {
        return curLevel;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public int getnNeedPop() {
        return nNeedPop;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKeep(int keep) {
        this.keep = keep;
    }

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setCurMoney(int curMoney) {
        this.curMoney = curMoney;
    }

    public void setNeedMoney(int needMoney) {
        this.needMoney = needMoney;
    }

    public int getNeedMoney() {
        return needMoney;
    }
}
