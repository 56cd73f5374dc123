/*
 * Reads a 28-byte talk header: a type byte, a 20-byte UTF-8 user index, a 3-byte text field, and
 * messageLength at 24.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class TextTalk {
    public byte type;
    public String toUserIdx;
    public String free;
    public int messageLength;

    public void fillBuffer(byte[] result) {
        type = result[0];
        toUserIdx = ByteUtils.decodeUtf8(result, 1, 20);
        free = ByteUtils.decodeUtf8(result, 21, 3);
        messageLength = ByteUtils.readInt(result, 24);
    }
}
