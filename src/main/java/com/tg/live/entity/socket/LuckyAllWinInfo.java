/*
 * Reads nine consecutive 4-byte ints at offsets 0 through 32, so the buffer must hold at least 36
 * bytes. Each call overwrites every field.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class LuckyAllWinInfo {
    public int index;
    public int num1;
    public int num2;
    public int num3;
    public int cash;
    public int allNum1;
    public int allNum2;
    public int allNum3;
    public int type;

    public void fillBuffer(byte[] result) {
        index = ByteUtils.readInt(result, 0);
        num1 = ByteUtils.readInt(result, 4);
        num2 = ByteUtils.readInt(result, 8);
        num3 = ByteUtils.readInt(result, 12);
        cash = ByteUtils.readInt(result, 16);
        allNum1 = ByteUtils.readInt(result, 20);
        allNum2 = ByteUtils.readInt(result, 24);
        allNum3 = ByteUtils.readInt(result, 28);
        type = ByteUtils.readInt(result, 32);
    }
}
