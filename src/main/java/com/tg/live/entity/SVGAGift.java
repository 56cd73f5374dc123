/*
 * Holds everything needed to show one animated gift: the animation source, the gift's name and
 * count, and the sender's and receiver's names, heads and levels. An instance is built either from
 * a Gift, which copies that gift's fields across, or from an asset name alone, which leaves the
 * other fields at their defaults. The voice-seat data and the head keys are filled in afterwards
 * through setters. Instances move between Android components as a Parcelable, so writeToParcel and
 * the Parcel constructor must list the fields in the same order.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SVGAGift implements Parcelable {
    private int id;
    private int bigGiftType;
    private String url;
    private String unit;
    private String name;
    /**
     * Starts at 1, so an instance made from an asset name alone shows one item. The Gift
     * constructor also turns a count of 0 into 1.
     */
    private int count=1;
    /**
     * Never set from a Gift. Only the Parcel constructor can give it a value other than 0.
     */
    private int type;
    private int fromIdx;
    private String fromName;
    private String fromHead;
    private int fromLevel;
    private int fromGrandLevel;
    private int toIdx;
    private String toName;
    private String toHead;
    /**
     * Neither public constructor fills this list or isVoicesSeat. Only setVoiceSeatInfos,
     * setVoicesSeat and the Parcel constructor set them.
     */
    private List<VoiceSeatInfo> mVoiceSeatInfos;
    private boolean isVoicesSeat;
    private List<VoiceGiftUser> toUserIdxList;
    /**
     * Taken from Gift.getFrom(), not from a Gift field of the same name.
     */
    private int giftType;
    private int fromSex;
    private String assetName;
    /**
     * Default keys for the receiver's and sender's heads. Callers may replace them through the
     * setters, and both keys travel in the parcel.
     */
    private String toheadKey = "lefthead";
    private String fromheadKey = "righthead";

    public int getId() {
        return id;
    }

    public int getBigGiftType() {
        return bigGiftType;
    }

    public boolean isUFOGift() {
        // True only when bigGiftType is 6. Every other value, including the default 0, gives
        // false.
        return bigGiftType == 6;
    }

    public String getUrl() {
        return url;
    }

    public String getUnit() {
        return unit;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromHead() {
        return fromHead;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public int getToIdx() {
        return toIdx;
    }

    public String getToName() {
        return toName;
    }

    public String getToHead() {
        return toHead;
    }

    public boolean isVoicesSeat() {
        return isVoicesSeat;
    }

    public void setVoicesSeat(boolean voicesSeat) {
        isVoicesSeat = voicesSeat;
    }

    public List<VoiceSeatInfo> getVoiceSeatInfos() {
        return mVoiceSeatInfos;
    }

    public void setVoiceSeatInfos(List<VoiceSeatInfo> voiceSeatInfos) {
        mVoiceSeatInfos = voiceSeatInfos;
    }

    public List<VoiceGiftUser> getToUserIdxList() {
        return toUserIdxList;
    }

    public void setToUserIdxList(List<VoiceGiftUser> toUserIdxList) {
        this.toUserIdxList = toUserIdxList;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getFromSex() {
        return fromSex;
    }

    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getToheadKey() {
        return toheadKey;
    }

    public void setToheadKey(String toheadKey) {
        this.toheadKey = toheadKey;
    }

    public String getFromheadKey() {
        return fromheadKey;
    }

    public void setFromheadKey(String fromheadKey) {
        this.fromheadKey = fromheadKey;
    }

    /**
     * Sets only assetName. url stays null, count stays 1 and both head keys keep their defaults.
     */
    public SVGAGift(String assetName) {
        this.assetName = assetName;
    }

    /**
     * Copies the Gift's values one by one. type and the voice-seat fields keep their defaults.
     */
    public SVGAGift(Gift gift) {
        id = gift.getGiftId();
        bigGiftType = gift.getBigGiftType();
        unit = gift.getUnit();
        name = gift.getName();
        // gifts 732..746 play from the svg url instead of the cartoon url
        if (id <= 746 && id >= 732) {
            url = gift.getSvg();
        }else{
            url = gift.getGiftCartoon();
        }
        fromIdx = gift.getFromUserIdx();
        fromName = gift.getFromName();
        fromHead = gift.getHeadUrl();
        fromLevel = gift.getFromLevel();
        fromGrandLevel = gift.getFromGrandLevel();
        toIdx = gift.getToUserIdx();
        toName = gift.getToName();
        toHead = gift.getToHeadUrl();
        toUserIdxList = gift.getToUseList();
        giftType = gift.getFrom();
        fromSex = gift.getFromSex();
        // A count of 0 becomes 1, so 0 gives 1 and 5 gives 5. Negative counts pass through
        // unchanged.
        count = gift.getCount() == 0 ? 1 : gift.getCount();
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.bigGiftType);
        dest.writeString(this.url);
        dest.writeString(this.unit);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeInt(this.type);
        dest.writeInt(this.fromIdx);
        dest.writeString(this.fromName);
        dest.writeString(this.fromHead);
        dest.writeInt(this.fromLevel);
        dest.writeInt(this.fromGrandLevel);
        // fromSex is written between fromGrandLevel and toIdx, which differs from the field
        // declaration order. The Parcel constructor reads it at the same position, and moving it
        // on only one side would shift every value read after it.
        dest.writeInt(this.fromSex);
        dest.writeInt(this.toIdx);
        dest.writeString(this.toName);
        dest.writeString(this.toHead);
        // writeTypedList accepts a null list, and createTypedArrayList reads that back as null. So
        // null voice-seat and receiver lists survive the round trip.
        dest.writeTypedList(this.mVoiceSeatInfos);
        // The boolean is written as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isVoicesSeat ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.toUserIdxList);
        dest.writeInt(this.giftType);
        dest.writeString(this.assetName);
        dest.writeString(this.toheadKey);
        dest.writeString(this.fromheadKey);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field has to be added
     * at the same place in both methods.
     */
    protected SVGAGift(Parcel in) {
        this.id = in.readInt();
        this.bigGiftType = in.readInt();
        this.url = in.readString();
        this.unit = in.readString();
        this.name = in.readString();
        this.count = in.readInt();
        this.type = in.readInt();
        this.fromIdx = in.readInt();
        this.fromName = in.readString();
        this.fromHead = in.readString();
        this.fromLevel = in.readInt();
        this.fromGrandLevel = in.readInt();
        this.fromSex = in.readInt();
        this.toIdx = in.readInt();
        this.toName = in.readString();
        this.toHead = in.readString();
        // Relies on VoiceSeatInfo.CREATOR here, and on VoiceGiftUser.CREATOR below, to rebuild the
        // list elements.
        this.mVoiceSeatInfos = in.createTypedArrayList(VoiceSeatInfo.CREATOR);
        this.isVoicesSeat = in.readByte() != 0;
        this.toUserIdxList = in.createTypedArrayList(VoiceGiftUser.CREATOR);
        this.giftType = in.readInt();
        this.assetName = in.readString();
        this.toheadKey = in.readString();
        this.fromheadKey = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create arrays of them.
     */
    public static final Parcelable.Creator<SVGAGift> CREATOR = new Parcelable.Creator<SVGAGift>() {
        @Override
        public SVGAGift createFromParcel(Parcel source) {
            return new SVGAGift(source);
        }

        @Override
        public SVGAGift[] newArray(int size) {
            return new SVGAGift[size];
        }
    };
}
