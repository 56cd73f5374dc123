/*
 * Reads userIdx, cash and index from consecutive ints at offsets 0, 4 and 8; it needs 12 bytes.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class SendRedPacket {
    public int userIdx;
    public int cash;
    public int index;

    public void fillBuffer(byte[] resultData) {
        userIdx = ByteUtils.readInt(resultData, 0);
        cash = ByteUtils.readInt(resultData, 4);
        index = ByteUtils.readInt(resultData, 8);
    }
}
