package com.tg.live.entity;

import com.tg.live.util.ByteUtils;

/**
 * The push parameters the room server hands an anchor (message 10012): the stream id, then the
 * RTMP push address in the rest of the payload.
 */
public class LiveParameter {
    private static final LiveParameter instance = new LiveParameter();
    private int nID;
    private String szRtmp;

    public static LiveParameter getInstance() {
        return instance;
    }

    public void setParameter(byte[] data) {
        nID = ByteUtils.readInt(data, 0);
        szRtmp = ByteUtils.decodeUtf8(data, 4, data.length - 4);
    }

    public int getnID() {
        return nID;
    }

    public void setnID(int nID) {
        this.nID = nID;
    }

    public String getSzRtmp() {
        return szRtmp;
    }

    public void setSzRtmp(String szRtmp) {
        this.szRtmp = szRtmp;
    }
}
