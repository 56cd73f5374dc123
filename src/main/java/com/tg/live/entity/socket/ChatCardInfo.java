/*
 * Decodes a binary card record into an id, a user idx, a card time and a begin/end validity
 * window, then exposes these through plain getters and setters.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteReader;

/**
 * 获取体验卡信息
 */

public class ChatCardInfo {
    //体验卡id	用户idx
    private int id;
    private int useridx;
    private int cardtime;
    //有效开始时间 validBeginTime
    private  String validBeginTime;
    //有效结束时间 validEndTime
    private  String validEndTime;
    /**
     * Three ints fill offsets 0, 4 and 8. The begin string is read from 12 with width 24, and 12 +
     * 24 = 36 is where the end string starts. The record therefore spans 36 + 24 = 60 bytes, and
     * data must be at least that long.
     */
    public ChatCardInfo(byte[] data) {
        id = ByteReader.readInt(data, 0);
        useridx = ByteReader.readInt(data, 4);
        cardtime = ByteReader.readInt(data, 8);
        validBeginTime = ByteReader.readString(data, 12,24);
        validEndTime = ByteReader.readString(data,36,24);
    }

    public int getCardtime() {
        return cardtime;
    }

    public int getId() {
        return id;
    }

    public int getUseridx() {
        return useridx;
    }

    public String getValidBeginTime() {
        return validBeginTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setCardtime(int cardtime) {
        this.cardtime = cardtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setValidBeginTime(String validBeginTime) {
        this.validBeginTime = validBeginTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }
}
