package com.tg.live.entity;

public class NewVideoInfo {
    private String flvAddress;
    private String szMajorFlv;
    private int nFromidx;
    private int nIndex;
    private int nRet;
    private int nToUseridx;

    public String getFlvAddress() {
        return flvAddress;
    }

    public String getSzMajorFlv() {
        return szMajorFlv;
    }

    public int getnFromidx() {
        return nFromidx;
    }

    public int getnIndex() {
        return nIndex;
    }

    public int getnRet() {
        return nRet;
    }

    public int getnToUseridx() {
        return nToUseridx;
    }

    // TODO CTOR(byte[])   <- NewVideoInfo info = new NewVideoInfo(bytes); || NewVideoInfo info = new NewVideoInfo(data);

    public void setnFromidx(int nFromidx) {
        this.nFromidx = nFromidx;
    }
}
