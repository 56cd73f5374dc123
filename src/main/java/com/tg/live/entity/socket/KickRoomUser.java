/*
 * Parses a kick notice: one status byte, two user indices sent as 20-byte UTF-8 text, GBK names
 * and a 23-byte GBK reason, then an int time at 104.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class KickRoomUser {
    public int res;
    public int toUserIdx;
    public String toUserName;
    public int fromUserIdx;
    public String fromUserName;
    public String reason;
    public int time;

    public void fillBuffer(byte[] result) {
        res = result[0];
        // Integer.valueOf throws NumberFormatException when the decoded text is not a valid
        // integer, and parsing stops there.
        toUserIdx = Integer.valueOf(ByteUtils.decodeUtf8(result, 1, 20));
        toUserName = ByteUtils.decodeString(result, 21, 20, "GBK");
        fromUserIdx = Integer.valueOf(ByteUtils.decodeUtf8(result, 41, 20));
        fromUserName = ByteUtils.decodeString(result, 61, 20, "GBK");
        reason = ByteUtils.decodeString(result, 81, 23, "GBK");
        time = ByteUtils.readInt(result, 104);

    }

}
