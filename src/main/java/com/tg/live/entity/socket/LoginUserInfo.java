/*
 * Fills the logged-in user's profile from a 428-byte reply. The buffer order differs from the
 * declaration order: strings and counters come first, then cash, userId and a run of 4-byte flag
 * ints from 360 to 424.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class LoginUserInfo {
    public int idx;
    public String nickname;
    public int level;
    public int fansNum;
    public int followNum;
    public String photo;
    public int isSinger;
    public int signStatus;
    public int isBeijingIP;
    public int sex;
    public int isNew;
    public int gradeLevel;
    public int isVisitor;
    public int phoneType;
    public long cash;
    public int phoneBind;
    public String userId;
    public int res;
    public int tokenTime;
    public String cerNo;
    public int isAllowSendAll;
    public int isChatLimitIP;
    public int isCer;

    public void fillBuffer(byte[] result) {
        idx = ByteUtils.readInt(result, 0);
        // The nickname goes through decodeString with an explicit "UTF-8", while the other strings
        // use decodeUtf8.
        nickname = ByteUtils.decodeString(result, 4, 64, "UTF-8");
        level = ByteUtils.readInt(result, 68);
        fansNum = ByteUtils.readInt(result, 72);
        followNum = ByteUtils.readInt(result, 76);
        photo = ByteUtils.decodeUtf8(result, 80, 200);
        sex = ByteUtils.readInt(result, 280);
        phoneType = ByteUtils.readInt(result, 284);
        // cash is an 8-byte long, so the next field, userId, starts at 296, not 292.
        cash = ByteUtils.readLong(result, 288);
        userId = ByteUtils.decodeUtf8(result, 296, 64);
        res = ByteUtils.readInt(result, 360);
        tokenTime = ByteUtils.readInt(result, 364);
        gradeLevel = ByteUtils.readInt(result, 368);
        signStatus = ByteUtils.readInt(result, 372);
        isBeijingIP = ByteUtils.readInt(result, 376);
        isAllowSendAll = ByteUtils.readInt(result, 380);
        isVisitor = ByteUtils.readInt(result, 384);
        isChatLimitIP = ByteUtils.readInt(result, 388);
        isNew = ByteUtils.readInt(result, 392);
        isCer = ByteUtils.readInt(result, 396);
        // The 20-byte cerNo at 400 ends at 420, where phoneBind begins.
        cerNo = ByteUtils.decodeUtf8(result, 400, 20);
        phoneBind = ByteUtils.readInt(result, 420);
        isSinger = ByteUtils.readInt(result, 424);
    }


}
