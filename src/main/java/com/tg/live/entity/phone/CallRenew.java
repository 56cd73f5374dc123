/*
 * Holds the fields of a call renewal. It is built either with just a minute count, or from a byte
 * record decoded at fixed offsets with ByteUtils.
 */
package com.tg.live.entity.phone;

import com.tg.live.util.ByteUtils;

public class CallRenew {
    //用户索引号
    private int userIdx;
    private int starIdx;
    private int itemId;
    private int minutes;
    private int count;
    private long coin;

    /**
     * Only minutes is set; every other field stays zero.
     */
    public CallRenew(int minutes) {
        this.minutes = minutes;
    }

    /**
     * Reads five 4-byte ints at offsets 0 to 16 and an 8-byte long at 20, so the record needs 28
     * bytes.
     */
    public CallRenew(byte[] data) {
        userIdx = ByteUtils.readInt(data, 0);
        starIdx = ByteUtils.readInt(data, 4);
        itemId = ByteUtils.readInt(data, 8);
        minutes = ByteUtils.readInt(data, 12);
        count = ByteUtils.readInt(data, 16);
        coin = ByteUtils.readLong(data, 20);
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getStarIdx() {
        return starIdx;
    }

    public void setStarIdx(int starIdx) {
        this.starIdx = starIdx;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }
}
