/*
 * Parses a phone chat packet: three ints, a 512-byte UTF-8 message at 12, a result int at 524, a
 * 30-byte GBK text at 528 and an optional platform int.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class PhoneChatInfo {
    public int type;
    public int fromUserIdx;
    public int toUserIdx;
    public String message;
    public int result;
    public String text;
    public int nPlatForm;

    public void fillBuffer(byte[] resultData) {
        type = ByteUtils.readInt(resultData, 0);
        fromUserIdx = ByteUtils.readInt(resultData, 1 * 4);
        toUserIdx = ByteUtils.readInt(resultData, 2 * 4);
        message = ByteUtils.decodeUtf8(resultData, 12, 512);
        // 514 + 10 = 524 = 12 + 512, the byte right after the message.
        result = ByteUtils.readInt(resultData, 514 + 10);
        text = ByteUtils.decodeString(resultData, 518 + 10, 30, "GBK");
        // nPlatForm is read only when the buffer is longer than 558 bytes; otherwise it keeps its
        // current value, which is 0 on a new object.
        if (resultData.length > 548 + 10) {
            nPlatForm = ByteUtils.readInt(resultData, 548 + 10);
        }
    }
}
