/*
 * Decodes a mic notice: three ints, a 100-byte UTF-8 address at 12, and an 8-byte long cash at
 * 112. It needs 120 bytes.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class MobileMic {
    public int userIdx;
    public int videoType;
    public int showType;
    public String szAddress;
    public long cash;

    public void fillBuffer(byte[] result) {
        userIdx = ByteUtils.readInt(result, 0);
        videoType = ByteUtils.readInt(result, 4);
        showType = ByteUtils.readInt(result, 8);
        szAddress = ByteUtils.decodeUtf8(result, 12, 100);
        cash = ByteUtils.readLong(result, 112);
    }
}
