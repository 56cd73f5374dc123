package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

/**
 * Parses a lucky-win packet: six ints, a 20-byte UTF-8 win time at 24, and two optional trailing
 * ints for the platform fields. The getters return the first six fields unchanged.
 */
public class PhoneLuckyWin {
    public int fromUserIdx;
    public int multi;
    public int index;
    public int cash;
    public int ownCash;
    public int toUserIdx;
    public String szWinTime;
    public int nplatForm;
    public int giftFromPlat;


    public void fillBuffer(byte[] resultData) {
        fromUserIdx = ByteUtils.readInt(resultData, 0);
        multi = ByteUtils.readInt(resultData, 4);
        index = ByteUtils.readInt(resultData, 8);
        cash = ByteUtils.readInt(resultData, 12);
        ownCash= ByteUtils.readInt(resultData,16);
        // 4 * 5 = 20 is the sixth int slot, right after ownCash at 16.
        toUserIdx = ByteUtils.readInt(resultData, 4 * 5);
        szWinTime = ByteUtils.decodeUtf8(resultData, 24, 20);
        // 20 + 24 = 44, the end of szWinTime. Only longer buffers carry nplatForm at 44 and
        // giftFromPlat at 48; shorter ones leave both unchanged.
        if (resultData.length > 20 + 24) {
            nplatForm = ByteUtils.readInt(resultData, 44);
            giftFromPlat = ByteUtils.readInt(resultData, 48);
        }
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public int getMulti() {
        return multi;
    }

    public int getIndex() {
        return index;
    }

    public int getCash() {
        return cash;
    }

    public int getOwnCash() {
        return ownCash;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }


}
