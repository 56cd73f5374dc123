/*
 * Parses a chat-style header: two ints, two 20-byte GB2312 names, three style bytes at 48 to 50,
 * then a font size, 32 raw font bytes and a color.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class UnicodeTalk {
    public int fromIdx;
    public int toIdx;
    public String fromName;
    public String toName;
    public byte chatType;
    public byte bold;
    public byte italic;
    public int fontSize;
    public byte[] fontType = new byte[32];
    public int color;

    public void fillBuffer(byte[] result) {
        fromIdx = ByteUtils.readInt(result, 0);
        toIdx = ByteUtils.readInt(result, 4);
        fromName = ByteUtils.decodeString(result, 8, 20, "GB2312");
        toName = ByteUtils.decodeString(result, 28, 20, "GB2312");
        chatType = result[48];
        bold = result[49];
        italic = result[50];
        // Byte 51 is skipped, so fontSize starts at 52.
        fontSize = ByteUtils.readInt(result, 52);
        // The font bytes are kept raw in the preallocated 32-byte array and overwritten in place
        // on each call.
        ByteUtils.copyBytes(result, 56, fontType, 0, fontType.length);
        color = ByteUtils.readInt(result, 88);
    }
}
