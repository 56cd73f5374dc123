/*
 * Event holding a code, a realName and a starLevel, each with a getter and a setter. The ints
 * start at 0 and realName at null until set.
 */
package com.tg.live.entity.event;

public class EventElectronic {
    private int code;
    private String realName;
    private int starLevel;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }
}
