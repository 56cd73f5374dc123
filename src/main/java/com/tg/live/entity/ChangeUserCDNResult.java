/*
 * Holds a ret code with a user's useridx, pos and RTMPID and three stream address strings, szFLV,
 * szRTMP and szPush. Each has a getter and a setter, so a caller can build one field by field or
 * read one filled elsewhere.
 */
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

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setRTMPID(int RTMPID) {
        this.RTMPID = RTMPID;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSzFLV(String szFLV) {
        this.szFLV = szFLV;
    }

    public void setSzRTMP(String szRTMP) {
        this.szRTMP = szRTMP;
    }

    public void setSzPush(String szPush) {
        this.szPush = szPush;
    }
}
