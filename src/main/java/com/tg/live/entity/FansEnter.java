/*
 * Holds a useridx and an anchoridx with a fansName, a guardid and a level, all read-only through
 * getters.
 */
package com.tg.live.entity;

public class FansEnter {
    private int anchoridx;
    private String fansName;
    private int guardid;
    private int level;
    private int useridx;

    public int getAnchoridx() {
        return anchoridx;
    }

    public String getFansName() {
        return fansName;
    }

    public int getGuardid() {
        return guardid;
    }

    public int getLevel() {
        return level;
    }

    public int getUseridx() {
        return useridx;
    }
}
