/*
 * Reads userIdx at 0, a 64-byte GB2312 nickname at 4, then cash and type ints at 68 and 72, 76
 * bytes in total.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class UserRedPacketCash {
    public int userIdx;
    public String nickname;
    public int cash;
    public int type;

    public void fillBuffer(byte[] resuldBuf) {
        userIdx = ByteUtils.readInt(resuldBuf, 0);
        nickname = ByteUtils.decodeString(resuldBuf, 4, 64, "GB2312");
        cash = ByteUtils.readInt(resuldBuf, 68);
        type = ByteUtils.readInt(resuldBuf, 72);
    }
}
