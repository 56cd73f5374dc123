package com.tg.live.entity;

public class LiveParameter {
    private String instance;
    private String szRtmp;
    private int nID;

    public String getInstance() {
        return instance;
    }

    public String getSzRtmp() {
        return szRtmp;
    }

    public int getnID() {
        return nID;
    }
}
