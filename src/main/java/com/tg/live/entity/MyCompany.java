/*
 * Read-only row of ten fields with getters only. Nothing in the class assigns them, so each keeps
 * its default of 0 or null unless it is filled from outside these methods.
 */
package com.tg.live.entity;

public class MyCompany {
    /**
     * This is a String here, while MyGuardAnchor keeps fansexp as an int, so any numeric use of
     * this one needs parsing first.
     */
    private String fansexp;
    private int fanslevel;
    private int grade;
    private int level;
    private String medalname;
    private String myname;
    private String myphoto;
    private int mysex;
    private int useridx;
    private int usertype;

    public String getFansexp() {
        return fansexp;
    }

    public int getFanslevel() {
        return fanslevel;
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

    public int getUseridx() {
        return useridx;
    }

    public int getUsertype() {
        return usertype;
    }
}
