/*
 * Copies an admin-to-user message out of a received buffer: three ints at offsets 0, 4 and 8, then
 * UTF-8 text starting at offset 12, read with len as its length.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class AdminToUserMsg {
    public int toUserIdx;
    public int roomId;
    public int type;
    public String text;

    public void fillBuffer(byte[] result,int len) {
        toUserIdx = ByteUtils.readInt(result, 0);
        roomId= ByteUtils.readInt(result, 4);
        type = ByteUtils.readInt(result, 8);
        text = ByteUtils.decodeUtf8(result, 12, len);
    }

}
