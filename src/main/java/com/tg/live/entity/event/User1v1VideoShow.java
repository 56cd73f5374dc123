/*
 * Decodes a fixed binary record into a user idx and a show flag.
 */
package com.tg.live.entity.event;

import com.tg.live.util.ByteReader;

public class User1v1VideoShow {

    /* 用户IDX
     */
    private int useridx;

    /**
     * 是否显示
     */
    private int isShow;

    /**
     * Reads two ints at offsets 0 and 4, so data must hold at least 8 bytes.
     */
    public User1v1VideoShow(byte[] data) {
        useridx = ByteReader.readInt(data, 0);
        isShow = ByteReader.readInt(data,4);


    }

    public int getIsShow() {
        return isShow;
    }

    public int getUseridx() {
        return useridx;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }
}
