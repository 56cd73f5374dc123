/*
 * Decodes one fixed-layout binary record in its constructor, then exposes the fields read-only. It
 * reads five ints at 4-byte steps, two names as GB2312 text, a date and a head string as UTF-8,
 * and three more ints. The buffer must reach offset 0x154 plus 4, which is 344 bytes.
 */
package com.tg.live.entity;

import com.tg.live.util.ByteUtils;

public class UniqueProperty {
    private int nItemIndex;
    private int nNum;
    private int nCash;
    private int nFromUserID;
    private int nToUserID;
    private int nFromGrade;
    private int nFromLevel;
    private int nFromSex;
    private String szUserName;
    private String szRecUserName;
    private String szDate;
    private String szFromHead;

    public UniqueProperty(byte[] buffer) {
        nItemIndex = ByteUtils.readInt(buffer, 0);
        nNum = ByteUtils.readInt(buffer, 4);
        nCash = ByteUtils.readInt(buffer, 8);
        nFromUserID = ByteUtils.readInt(buffer, 12);
        nToUserID = ByteUtils.readInt(buffer, 16);
        // The text fields follow each other with no gaps. 0x14 (20) plus 50 gives 0x46 (70), plus
        // 50 gives 0x78 (120), plus 12 gives 0x84 (132), and plus 200 gives 0x14C (332), where the
        // ints resume.
        szUserName = ByteUtils.decodeString(buffer, 0x14, 50, "GB2312");
        szRecUserName = ByteUtils.decodeString(buffer, 0x46, 50, "GB2312");
        szDate = ByteUtils.decodeUtf8(buffer, 0x78, 12);
        szFromHead = ByteUtils.decodeUtf8(buffer, 0x84, 200);
        // The last three ints sit at offsets 332, 336 and 340, after the text fields rather than
        // next to the first five ints.
        nFromGrade = ByteUtils.readInt(buffer, 0x14C);
        nFromLevel = ByteUtils.readInt(buffer, 0x150);
        nFromSex = ByteUtils.readInt(buffer, 0x154);
    }

    public int getnItemIndex() {
        return nItemIndex;
    }

    public int getnNum() {
        return nNum;
    }

    public int getnCash() {
        return nCash;
    }

    public int getnFromUserID() {
        return nFromUserID;
    }

    public int getnToUserID() {
        return nToUserID;
    }

    public String getSzUserName() {
        return szUserName;
    }

    public String getSzRecUserName() {
        return szRecUserName;
    }

    public String getSzDate() {
        return szDate;
    }

    public String getSzFromHead() {
        return szFromHead;
    }

    public int getnFromGrade() {
        return nFromGrade;
    }

    public int getnFromLevel() {
        return nFromLevel;
    }

    public int getnFromSex() {
        return nFromSex;
    }
}
