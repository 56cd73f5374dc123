/*
 * Read-only record keyed by anchoridx. It holds fan-club values (fansexp, fanslevel, fansstatus,
 * nextlevelexp), the myname, myphoto and mysex fields, and grade and level, all exposed through
 * getters only.
 */
package com.tg.live.entity;

public class MyGuardAnchor {
    private int anchoridx;
    /**
     * This is an int here, whereas MyCompany holds fansexp as a String.
     */
    private int fansexp;
    private int fanslevel;
    private int fansstatus;
    private int grade;
    private int level;
    private String medalname;
    private String myname;
    private String myphoto;
    private int mysex;
    private int nextlevelexp;

    public int getAnchoridx() {
        return anchoridx;
    }

    public int getFansexp() {
        return fansexp;
    }

    public int getFanslevel() {
        return fanslevel;
    }

    public int getFansstatus() {
        return fansstatus;
    }

    public int getGrade() {
        return grade;
    }

    public int getLevel() {
        return level;
    }

    public String getMedalname() {
        return medalname;
    }

    public String getMyname() {
        return myname;
    }

    public String getMyphoto() {
        return myphoto;
    }

    public int getMysex() {
        return mysex;
    }

    public int getNextlevelexp() {
        return nextlevelexp;
    }
}
