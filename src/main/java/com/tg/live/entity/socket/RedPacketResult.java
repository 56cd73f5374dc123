/*
 * Reads index, cash and num from three consecutive ints at offsets 0, 4 and 8; it needs 12 bytes.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class RedPacketResult {
    public int index;
    public int cash;
    public int num;


    public void fillBuffer(byte[] resultData) {
        index = ByteUtils.readInt(resultData, 0);
        cash = ByteUtils.readInt(resultData, 4);
        num = ByteUtils.readInt(resultData, 8);
    }
}
