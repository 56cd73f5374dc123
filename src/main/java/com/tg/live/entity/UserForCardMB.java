/*
 * Gson model for a response split into baseInfo, otherInfo and familyInfo sections.
 * getUserCardInfo flattens it into a new UserForCard and sets its nPlatForm to 1.
 */
package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;
import com.tg.live.crypto.EncryptUtils;

public class UserForCardMB {
    @SerializedName("baseInfo")
    private UserBaseMB userBase;
    @SerializedName("otherInfo")
    private UserOtherMB userOther;
    /**
     * Has no annotation, so it binds to the JSON key "familyInfo" and stays null when that key is
     * absent.
     */
    private FamilyInfoMB familyInfo;

    /**
     * userBase must be present, or the first getter call throws NullPointerException. familyInfo
     * and userOther are optional.
     */
    public UserForCard getUserCardInfo() {
        UserForCard card = new UserForCard();
        card.setIdx(userBase.getUserIdx());
        card.setScreenName(EncryptUtils.format(userBase.getAnchorName()));
        card.setLevel(userBase.getLevel());
        card.setFrogLevel(userBase.getGradeLevel());
        card.setMyPhoto(userBase.getBigPic());
        card.setSex(userBase.getGender());
        card.nPlatForm = 1;
        // Room fields are filled only for a positive family room id. Otherwise roomId stays null,
        // and toRoom on the result would throw.
        if (familyInfo != null && familyInfo.getRoomId() > 0) {
            card.setRoomId(String.valueOf(familyInfo.getRoomId()));
            card.setRoomName(familyInfo.getFamilyName());
            card.setRoomname(EncryptUtils.format(familyInfo.getFamilyName()));
        }
        if (userOther != null) {
            card.setFollowNum(userOther.getFansNum());
        }
        return card;
    }
}
