/*
 * Holds one emoji message record, filled either from a fixed binary layout through the byte[]
 * constructor or from a JSON string through the String constructor. The two constructors fill
 * different fields. The binary form sets count and up to three numbers, while the JSON form sets
 * the medal, guard and fan fields plus numbers from a comma list. emojiSvga, isStatic and isPlay
 * are set by neither constructor and come only from setters.
 */
package com.tg.live.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tg.live.util.BytesUtil;

import java.io.Serializable;

public class Emoji implements Serializable {

    private int fromidx;
    private int emojidx;
    private int type;
    private int count;
    private String emojiSvga;
    /**
     * Fixed at three slots; both constructors fill at most nums.length entries and leave the rest
     * at 0.
     */
    private int[] nums = new int[3];
    private boolean isStatic;
    private boolean isPlay;
    private int paymedel;
    private int nShortIdx;
    private int nMoonMedal;
    private int nActivityMedal;
    private int nShortLevel;
    private String guardmedalname;
    private int guardType;
    private int fansLevel;

    public Emoji() {
    }

    /**
     * Reads four ints at offsets 0, 4, 8 and 12, then up to count numbers starting at offset 16.
     */
    public Emoji(byte[] bytes) {
        fromidx = BytesUtil.readInt(bytes, 0);
        emojidx = BytesUtil.readInt(bytes, 4);
        type = BytesUtil.readInt(bytes, 8);
        count = BytesUtil.readInt(bytes, 12);
        // The loop stops at count, at three entries, or when the next four bytes would pass the
        // end of the array. Example: 24 bytes with count 3 reads offsets 16 and 20, then
        // (2+1)*4+16 = 28 > 24 ends the loop, leaving nums[2] at 0.
        for (int i = 0; i < count && i < nums.length && (i + 1) * 4 + 16 <= bytes.length; i++) {
            nums[i] = BytesUtil.readInt(bytes, (i + 1) * 4 + 12);
        }
    }

    /**
     * getIntValue gives 0 for any missing integer key; count is not read here and stays 0.
     */
    public Emoji(String string) {
        JSONObject json = JSONObject.parseObject(string);
        fromidx = json.getIntValue("fromIdx");
        emojidx = json.getIntValue("emoId");
        type = json.getIntValue("msgType");
        paymedel = json.getIntValue("nPayMedel");
        nShortIdx = json.getIntValue("nShortIdx");
        nMoonMedal = json.getIntValue("nMoonMedal");
        nActivityMedal = json.getIntValue("nActivMedal");
        guardmedalname = json.getString("guardmedalname");
        nShortLevel = json.getIntValue("nShortLevel");
        String context = json.getString("content");
        guardType = json.getIntValue("guardtype");
        fansLevel = json.getIntValue("fanslevel");
        // Content such as "3,5" gives nums {3,5,0}. Pieces after the third are ignored, and a
        // piece that is not a plain integer makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(context)) {
            String[] numString = json.getString("content").split(",");
            for (int i = 0; i < numString.length && i < nums.length; i++) {
                nums[i] = Integer.parseInt(numString[i]);
            }
        }
    }

    public int getFromidx() {
        return fromidx;
    }

    public void setFromidx(int fromidx) {
        this.fromidx = fromidx;
    }

    public int getEmojidx() {
        return emojidx;
    }

    public void setEmojidx(int emojidx) {
        this.emojidx = emojidx;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEmojiSvga() {
        return emojiSvga;
    }

    public void setEmojiSvga(String emojiSvga) {
        this.emojiSvga = emojiSvga;
    }

    /**
     * Returns the held array itself, so a caller's changes show in this object.
     */
    public int[] getNums() {
        return nums;
    }

    public void setNums(int[] nums) {
        this.nums = nums;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean aStatic) {
        isStatic = aStatic;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * paymedel has no setter; only the JSON constructor sets it.
     */
    public int getPaymedel() {
        return paymedel;
    }

    /**
     * Returns whether the stored index is positive, not the index itself; setnShortIdx takes the
     * int.
     */
    public boolean getnShortIdx() {
        return nShortIdx > 0;
    }

    public void setnShortIdx(int nShortIdx) {
        this.nShortIdx = nShortIdx;
    }

    public int getnMoonMedal() {
        return nMoonMedal;
    }

    public void setnMoonMedal(int nMoonMedal) {
        this.nMoonMedal = nMoonMedal;
    }

    public int getnActivityMedal() {
        return nActivityMedal;
    }

    public void setnActivityMedal(int nActivityMedal) {
        this.nActivityMedal = nActivityMedal;
    }

    public int getnShortLevel() {
        return nShortLevel;
    }

    public void setnShortLevel(int nShortLevel) {
        this.nShortLevel = nShortLevel;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public String getGuardmedalname() {
        return guardmedalname;
    }

    public void setGuardmedalname(String guardmedalname) {
        this.guardmedalname = guardmedalname;
    }
}
