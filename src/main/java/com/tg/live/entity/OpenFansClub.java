/*
 * Read-only fan-club record: content text, fansName, level, and two int ids, guardid and useridx.
 */
package com.tg.live.entity;

public class OpenFansClub {
    private String content;
    private String fansName;
    private int guardid;
    private int level;
    private int useridx;

    public String getContent() {
        return content;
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
