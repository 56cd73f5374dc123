/*
 * Parses an extended multi-gift result: eight ints, three raw byte fields copied into preallocated
 * arrays, and itemNumber at 144.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class RoomItemMultiEx {
    public int itemIndex;
    public int num;
    public int retVal;
    public int fromUserIdx;
    public int toUserIdx;
    public int userCash;
    /**
     * The three arrays are allocated once, and their lengths set the copy sizes of 50, 50 and 12
     * bytes.
     */
    public byte[] username = new byte[50];
    public byte[] recvUsername = new byte[50];
    public byte[] date = new byte[12];
    public int itemNumber;
    public int sendNum;
    public int serialNum;

    public void fillBuffer(byte[] result) {
        itemIndex = ByteUtils.readInt(result, 0);
        num = ByteUtils.readInt(result, 4);
        retVal = ByteUtils.readInt(result, 8);
        fromUserIdx = ByteUtils.readInt(result, 12);
        toUserIdx = ByteUtils.readInt(result, 16);
        userCash = ByteUtils.readInt(result, 20);
        sendNum = ByteUtils.readInt(result, 24);
        serialNum = ByteUtils.readInt(result, 28);
        // System.arraycopy throws IndexOutOfBoundsException if the buffer is shorter than offset
        // plus length, so the buffer needs at least 148 bytes, counting itemNumber.
        System.arraycopy(result, 32, username, 0, username.length);
        System.arraycopy(result, 82, recvUsername, 0, recvUsername.length);
        System.arraycopy(result, 132, date, 0, date.length);
        itemNumber = ByteUtils.readInt(result, 144);
    }
}
