/*
 * Reports a level value for a pair of users, an anchoridx and a useridx, with getters only.
 */
package com.tg.live.entity;

public class CompanyLevelUpdate {
    private int anchoridx;
    private int level;
    private int useridx;

    public int getAnchoridx() {
        return anchoridx;
    }

    public int getLevel() {
        return level;
    }

    public int getUseridx() {
        return useridx;
    }
}
