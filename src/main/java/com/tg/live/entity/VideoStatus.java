package com.tg.live.entity;

public class VideoStatus {
    private int bPublic;
    private String bSwitch;
    private int nUseridx;

    public int getbPublic() {
        return bPublic;
    }

    public String getbSwitch() {
        return bSwitch;
    }

    public int getnUseridx() {
        return nUseridx;
    }

    // TODO CTOR(byte[])   <- VideoStatus s = new VideoStatus(bytes);
}
