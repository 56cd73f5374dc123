package com.tg.live.entity;

public class ChangeUserCDNResult {
    private int pos;
    private int RTMPID;
    private int ret;
    private String szFLV;
    private String szPush;
    private String szRTMP;
    private int useridx;

    public int getPos() {
        return pos;
    }

    public int getRTMPID() {
        return RTMPID;
    }

    public int getRet() {
        return ret;
    }

    public String getSzFLV() {
        return szFLV;
    }

    public String getSzPush() {
        return szPush;
    }

    public String getSzRTMP() {
        return szRTMP;
    }

    public int getUseridx() {
        return useridx;
    }
}
