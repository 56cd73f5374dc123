/*
 * Carries the figures for one share task, read from a binary buffer by fillBuffer or set one field
 * at a time. fillBuffer reads six ints at 4-byte steps, from offset 0 to offset 20, so the buffer
 * needs at least 24 bytes. afterTime is not part of that layout and changes only through its
 * setter.
 */
package com.tg.live.entity;

import com.tg.live.util.ByteUtils;

public class ShareTask {
    private long afterTime;
    private int userIdx;
    private int cash;
    private int addCash;
    private int num;
    private int allNum;
    private long offTime;

    public void fillBuffer(byte[] buffer) {
        userIdx = ByteUtils.readInt(buffer, 0);
        cash = ByteUtils.readInt(buffer, 4);
        addCash = ByteUtils.readInt(buffer, 8);
        num = ByteUtils.readInt(buffer, 12);
        allNum = ByteUtils.readInt(buffer, 16);
        // Read as an int and widened to long, so offTime only holds values within int range.
        offTime = ByteUtils.readInt(buffer, 20);
    }

    public long getAfterTime() {
        return afterTime;
    }

    public void setAfterTime(long afterTime) {
        this.afterTime = afterTime;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getAddCash() {
        return addCash;
    }

    public void setAddCash(int addCash) {
        this.addCash = addCash;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public long getOffTime() {
        return offTime;
    }

    public void setOffTime(long offTime) {
        this.offTime = offTime;
    }
}
