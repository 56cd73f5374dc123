/*
 * Parses an off-live reply: three ints, a 60-byte GBK reason at 12, time and result ints at 72 and
 * 76, then a 30-byte GBK failure text at 80, 110 bytes in all.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class OffLiveResponse {
    public int fromIdx;
    public int toIdx;
    public int operation;
    public String reason;
    public int time;
    public int result;
    public String failReason;

    public void fillBuffer(byte[] resultData) {
        fromIdx = ByteUtils.readInt(resultData, 0);
        toIdx = ByteUtils.readInt(resultData, 4);
        operation = ByteUtils.readInt(resultData, 8);
        reason = ByteUtils.decodeString(resultData, 12, 60, "GBK");
        time = ByteUtils.readInt(resultData, 72);
        result = ByteUtils.readInt(resultData, 76);
        failReason = ByteUtils.decodeString(resultData, 80, 30, "GBK");
    }
}
