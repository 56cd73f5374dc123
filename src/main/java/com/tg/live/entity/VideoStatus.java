package com.tg.live.entity;

import com.tg.live.util.ByteUtils;

public class VideoStatus {
    private int bPublic;
    private int bSwitch;
    private int nUseridx;

    public int getbPublic() {
        return bPublic;
    }

    public int getbSwitch() {
        return bSwitch;
    }

    public int getnUseridx() {
        return nUseridx;
    }

    /**
     * Three ints: the user idx, the video switch, and whether the stream is public.
     */
    public VideoStatus(byte[] data) {
        nUseridx = ByteUtils.readInt(data, 0);
        bSwitch = ByteUtils.readInt(data, 4);
        bPublic = ByteUtils.readInt(data, 8);
    }
}
