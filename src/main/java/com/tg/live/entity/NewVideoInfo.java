/*
 * The constructor parses a fixed binary video record through ByteUtils, then the getters expose
 * its four ints and two address strings. Only the from idx can be changed after parsing.
 */
package com.tg.live.entity;

import com.tg.live.util.ByteUtils;

public class NewVideoInfo {
    private String flvAddress;
    private String szMajorFlv;
    private int nFromidx;
    private int nIndex;
    private int nRet;
    private int nToUseridx;

    public String getFlvAddress() {
        return flvAddress;
    }

    public String getSzMajorFlv() {
        return szMajorFlv;
    }

    public int getnFromidx() {
        return nFromidx;
    }

    public int getnIndex() {
        return nIndex;
    }

    public int getnRet() {
        return nRet;
    }

    public int getnToUseridx() {
        return nToUseridx;
    }

    /**
     * 272-byte record: four ints (result, from idx, to idx, position), then the FLV address and
     * the main stream's FLV address, 128 bytes each.
     */
    public NewVideoInfo(byte[] data) {
        // The offsets step by four because each int takes four bytes; the byte order is whatever
        // ByteUtils.readInt uses.
        nRet = ByteUtils.readInt(data, 0);
        nFromidx = ByteUtils.readInt(data, 4);
        nToUseridx = ByteUtils.readInt(data, 8);
        nIndex = ByteUtils.readInt(data, 12);
        flvAddress = ByteUtils.decodeUtf8(data, 16, 128);
        // This field starts at 144, right where the first 128-byte field (bytes 16 to 143) ends,
        // so together they cover bytes 0 to 271.
        szMajorFlv = ByteUtils.decodeUtf8(data, 144, 128);
    }

    public void setnFromidx(int nFromidx) {
        this.nFromidx = nFromidx;
    }
}
