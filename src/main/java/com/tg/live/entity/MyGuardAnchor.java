package com.tg.live.entity;

public class MyGuardAnchor {
    private int anchoridx;
    private String fansexp;
    private String fanslevel;
    private int fansstatus;
    private String grade;
    private int level;
    private String medalname;
    private String myname;
    private String myphoto;
    private int mysex;
    private String nextlevelexp;

    public int getAnchoridx() {
        return anchoridx;
    }

    public String getFansexp() {
        return fansexp;
    }

    public String getFanslevel() {
        return fanslevel;
    }

    public int getFansstatus() {
        return fansstatus;
    }

    public String getGrade() {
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

    public String getNextlevelexp() {
        return nextlevelexp;
    }
}
