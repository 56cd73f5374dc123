/*
 * Parses a mic-down result: an int, an 8-byte long, then five ints.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class MobileMicDown {
    public int userIdx;
    public long recvCash;
    public int userOnline;
    public int time;
    public int songTickets;
    public int danceTickets;
    public int result;
    /**
     * Allocated once and overwritten in place by each fillBuffer, so earlier readers see the new
     * bytes.
     */
    public byte[] szText = new byte[30];

    public void fillBuffer(byte[] resultData) {
        userIdx = ByteUtils.readInt(resultData, 0);
        recvCash = ByteUtils.readLong(resultData, 4);
        userOnline = ByteUtils.readInt(resultData, 12);
        time = ByteUtils.readInt(resultData, 16);
        songTickets = ByteUtils.readInt(resultData, 20);
        danceTickets = ByteUtils.readInt(resultData, 24);
        result = ByteUtils.readInt(resultData, 28);
        // The text is kept as 30 raw bytes from offset 32; it is not decoded here.
        ByteUtils.copyBytes(resultData, 32, szText, 0, 30);
    }
}
