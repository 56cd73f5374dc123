/*
 * Holds a user's basic profile as read from JSON, with SerializedName mapping the short JSON keys
 * onto the fields. Fields without an annotation (gender, userId, level and headFrameId) use their
 * own names as keys. The name and signature getters pass the text through TextFormatUtils and
 * store the result. Every other accessor reads or writes its field unchanged.
 */
package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;
import com.tg.live.util.TextFormatUtils;

public class UserBaseMB {
    @SerializedName("myname")
    private String anchorName;
    private int gender;
    @SerializedName("signatures")
    private String sign;
    @SerializedName("smallpic")
    private String smallPic;
    @SerializedName("bigpic")
    private String bigPic;
    /**
     * The keys grade and curexp fill gradeLevel and curExp. level is a separate field read from
     * its own key, level.
     */
    @SerializedName("grade")
    private int gradeLevel;
    @SerializedName("curexp")
    private int curExp;
    private String userId;
    private int level;
    private int headFrameId;
    /**
     * userIdx and realuIdx are ints read from useridx and realuidx. userId is a separate string
     * with its own key.
     */
    @SerializedName("useridx")
    private int userIdx;
    @SerializedName("realuidx")
    private int realuIdx;

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getRealuIdx() {
        return realuIdx;
    }

    public void setRealuIdx(int realuIdx) {
        this.realuIdx = realuIdx;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Runs removeChars2 and then removeChars3, and writes the result back into the field. Later
     * calls process text that was already processed, and the raw value is gone unless
     * setAnchorName stores it again.
     */
    public String getAnchorName() {
        return anchorName = TextFormatUtils.removeChars3(anchorName = TextFormatUtils.removeChars2(anchorName));
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * Writes the removeChars2 result back into sign, so the getter changes stored state.
     */
    public String getSign() {
        return sign  = TextFormatUtils.removeChars2(sign);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public int getCurExp() {
        return curExp;
    }

    public void setCurExp(int curExp) {
        this.curExp = curExp;
    }

    public int getHeadFrameId() {
        return headFrameId;
    }

    public void setHeadFrameId(int headFrameId) {
        this.headFrameId = headFrameId;
    }
}
