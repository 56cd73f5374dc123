/*
 * Decodes a room user's record: GBK and UTF-8 strings, single flag bytes, 2-byte shorts widened to
 * int, then 4-byte ints from 344, with an optional platform int at the end. Fields are read
 * strictly by fixed offset, so moving one shifts every field after it.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class UserRes {
    public String username;
    public int userIdx;
    public byte byHaveCamera;
    public byte byUserGuest;
    public String sex;
    public int level;
    public int leader;
    public int cash;

    public int webLevel;
    public int stopTalk;

    public int blackListInfo;

    public int rankLevel;
    public int n1Vs1;

    public int videoApprove;

    public int sealIndex;
    public int luckyIndex;

    public int familyBadge;
    public String area;

    public String birthday;
    public int cardIndex;

    public int clientType;

    public int isWork;

    public String photo;

    public int goodId; //用户的ID
    public int nMoonMedal;
    public int nActivMedal; //活跃度等级
    public int shortLevel; //用户等级(缩写)
    public int anchorLevel; //主播等级
    public int anchorIdx; //主播ID
    public int guardIdx; //守护ID
    public int nFansLevel; //粉丝等级
    public String nGuardMedalName; //守护位图字串

    public int headID; //头像框ID

    public int nEnterID; //进入动画标志ID
    public int nGiftShowID; //礼物展示覆盖图标志ID
    public int nBulletShowID; //弹幕覆盖图标志ID
    public int nRideID; //坐骑入场特效

    public int nPlatForm;

    public void fillBuffer(byte[] buf) {
        username = ByteUtils.decodeString(buf, 0, 20, "GBK");
        userIdx = ByteUtils.readInt(buf, 20);
        // The two one-byte flags at 24 and 25 are followed by a 2-byte GBK sex field at 26.
        byHaveCamera = buf[24];
        byUserGuest = buf[25];
        sex = ByteUtils.decodeString(buf, 26, 2, "GBK");
        // From here to 54, most numeric fields are 2-byte shorts, stepping by 2: level at 28,
        // leader at 30, then cash as a 4-byte int at 32.
        level = ByteUtils.readShort(buf, 28);
        leader = ByteUtils.readShort(buf, 30);
        cash = ByteUtils.readInt(buf, 32);
        webLevel = ByteUtils.readShort(buf, 36);
        stopTalk = ByteUtils.readShort(buf, 38);
        // blackListInfo is a single byte at 40. The next short starts at 44.
        blackListInfo = buf[40];
        // 3 bytes padding after blackListInfo
        rankLevel = ByteUtils.readShort(buf, 44);
        n1Vs1 = ByteUtils.readShort(buf, 46);
        videoApprove = ByteUtils.readShort(buf, 48);
        sealIndex = ByteUtils.readShort(buf, 50);
        luckyIndex = ByteUtils.readShort(buf, 52);
        familyBadge = ByteUtils.readShort(buf, 54);
        // The 16-byte GBK area ends at 72, where the 10-byte UTF-8 birthday begins.
        area = ByteUtils.decodeString(buf, 56, 16, "GBK");
        birthday = ByteUtils.decodeUtf8(buf, 72, 10);
        cardIndex = ByteUtils.readShort(buf, 82);
        clientType = ByteUtils.readShort(buf, 84);
        isWork = ByteUtils.readShort(buf, 86);
        // The 256-byte photo fills offsets 88 to 343, so the int block starts at 344.
        photo = ByteUtils.decodeUtf8(buf, 88, 256);
        goodId = ByteUtils.readInt(buf, 344);
        nMoonMedal = ByteUtils.readInt(buf, 348);
        nActivMedal = ByteUtils.readInt(buf, 352);
        shortLevel = ByteUtils.readInt(buf, 356);
        anchorLevel = ByteUtils.readInt(buf, 360);
        anchorIdx = ByteUtils.readInt(buf, 364);
        guardIdx = ByteUtils.readInt(buf, 368);
        nFansLevel = ByteUtils.readInt(buf, 372);
        // The 12-byte medal string at 376 ends at 388, where headID begins.
        nGuardMedalName = ByteUtils.decodeUtf8(buf, 376, 12);
        headID = ByteUtils.readInt(buf, 388);
        nEnterID=  ByteUtils.readInt(buf, 392);
        nGiftShowID=  ByteUtils.readInt(buf, 396);
        nBulletShowID=  ByteUtils.readInt(buf, 400);
        nRideID=  ByteUtils.readInt(buf, 404);
        // nPlatForm is read only when the buffer is longer than 408 bytes; otherwise it keeps its
        // current value, which is 0 on a new object.
        if (buf.length>408)
            nPlatForm=  ByteUtils.readInt(buf, 408);
    }
}
