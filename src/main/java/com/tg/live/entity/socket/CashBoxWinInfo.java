/*
 * Decodes a fixed 48-byte record into the public fields by reading each one at a running offset:
 * an int, a 20-byte GBK name, two longs, then two ints.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteReader;

public class CashBoxWinInfo {
    public int userIdx;
    public String name;
    public long winCash;
    public long poolCash;
    public int award;
    public int ret;

    public void fillBuffer(byte[] bytes) {
        int pos = 0;
        userIdx = ByteReader.readInt(bytes, pos);
        pos += 4;
        // The name is a fixed 20-byte slot, so pos advances by 20 however long the decoded text
        // is.
        name = ByteReader.readString(bytes, pos, 20, "GBK");
        pos += 20;
        winCash = ByteReader.readLong(bytes, pos);
        pos += 8;
        poolCash = ByteReader.readLong(bytes, pos);
        pos += 8;
        award = ByteReader.readInt(bytes, pos);
        pos += 4;
        ret = ByteReader.readInt(bytes, pos);
    }
}
