/*
 * Decodes one card record from a byte array, reading three ints at fixed offsets and then a name
 * string, all through ByteReader.
 */
package com.tg.live.entity;

import com.tg.live.util.ByteReader;

/**
 * 变身卡信息详情
 */

public class UsedCardInfo {

    private int nConfigID;
    private int nCardID;
    private int nCardVal;
    private String cardname;

    /**
     * The ints sit at offsets 0, 4 and 8, so the name starts at 12, right after three four-byte
     * ints. This constructor is the only decoding path; the setters just replace decoded values.
     */
    public UsedCardInfo(byte[] data) {
        nConfigID = ByteReader.readInt(data,0);
        nCardID = ByteReader.readInt(data,4);
        nCardVal = ByteReader.readInt(data,8);
        cardname = ByteReader.readString(data,12,16);
    }

    public int getnConfigID() {
        return nConfigID;
    }

    public void setnConfigID(int nConfigID) {
        this.nConfigID = nConfigID;
    }

    public int getnCardID() {
        return nCardID;
    }

    public void setnCardID(int nCardID) {
        this.nCardID = nCardID;
    }

    public int getnCardVal() {
        return nCardVal;
    }

    public void setnCardVal(int nCardVal) {
        this.nCardVal = nCardVal;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }
}
