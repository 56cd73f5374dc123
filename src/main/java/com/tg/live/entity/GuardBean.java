/*
 * A read-only guard entry: the anchor idx, the guard id, name, grade and level, and the user's
 * name, photo, sex and a surplus tip text. There are no setters or constructors, so the values are
 * filled from outside the class.
 */
package com.tg.live.entity;

public class GuardBean {
    private int anchoridx;
    private int grade;
    private int guardid;
    private String guardname;
    private int level;
    private String myname;
    private String myphoto;
    private int mysex;
    private String surplustip;

    public int getAnchoridx() {
        return anchoridx;
    }

    public int getGrade() {
        return grade;
    }

    public int getGuardid() {
        return guardid;
    }

    public String getGuardname() {
        return guardname;
    }

    public int getLevel() {
        return level;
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

    public String getSurplustip() {
        return surplustip;
    }
}
