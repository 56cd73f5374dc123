/*
 * Parses a multi-gift result: eight ints at offsets 0 to 28, plus two trailing platform ints.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class RoomItemMulti {
    public int itemIndex;
    public int num;
    public int retVal;
    public int fromUserIdx;
    public int toUserIdx;
    public int userCash;
    public int sendNum;
    public int serialNum;
    public int toPlatForm;
    public int giftFromPlat;

    public void fillBuffer(byte[] result) {
        itemIndex = ByteUtils.readInt(result, 0);
        num = ByteUtils.readInt(result, 4);
        retVal = ByteUtils.readInt(result, 8);
        fromUserIdx = ByteUtils.readInt(result, 12);
        toUserIdx = ByteUtils.readInt(result, 16);
        userCash = ByteUtils.readInt(result, 20);
        sendNum = ByteUtils.readInt(result, 24);
        serialNum = ByteUtils.readInt(result, 28);
        // A 32-byte packet stops after serialNum. The platform ints at 32 and 36 are read only
        // when more bytes follow; otherwise they keep their current values, which are 0 on a new
        // object.
        if (result.length > 32) {
            toPlatForm = ByteUtils.readInt(result, 32);
            giftFromPlat = ByteUtils.readInt(result, 36);
        }
    }
}
