/*
 * Holds one entry about another user: the touseridx and level, and the myname, myphoto and mysex
 * strings, all read-only through getters.
 */
package com.tg.live.entity;

public class BlackBean {     private String myname;
    private String myphoto;
    private String mysex;
    private int touseridx;
   private int level;


    public int getLevel() {
        return level;
    }

    public String getMyphoto() {
        return myphoto;
    }

    public String getMyname() {
        return myname;
    }

    public String getMysex() {
        return mysex;
    }

    public int getTouseridx() {
        return touseridx;
    }
}
