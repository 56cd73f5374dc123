/*
 * The constructor reads two ints at 0 and 4 and 256 bytes of UTF-8 text at 8, so data needs 264
 * bytes.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class OneByOnePassMessage {
    public int userId;
    public int state;
    public String context;

    public OneByOnePassMessage(byte[] data) {
        userId = ByteUtils.readInt(data,0);
        state = ByteUtils.readInt(data,4);
        context = ByteUtils.decodeString(data,8,256,"UTF-8");
    }
}
