package com.tg.live.entity;

import java.io.Serializable;

/**
 * What every room entry carries about its live stream: the RTMP state and address.
 */
public class BaseRoomData implements Serializable {
    private int rtmpstate;
    private String rtmpaddress;

    public int getRtmpstate() {
        return rtmpstate;
    }

    public void setRtmpstate(int rtmpstate) {
        this.rtmpstate = rtmpstate;
    }

    public String getRtmpaddress() {
        return rtmpaddress;
    }

    public void setRtmpaddress(String rtmpaddress) {
        this.rtmpaddress = rtmpaddress;
    }
}
