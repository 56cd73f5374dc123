/*
 * Describes one task, filled either from a binary record by MytaskParseUtil or from JSON through
 * the SerializedName keys. The fields carry FieldPosition indexes 0 to 15, in the same order that
 * parse reads them. The string fields carry a length equal to the byte width parse reads (60, 80,
 * 90, 20). rewardedCoin has no FieldPosition and parse never sets it, so only JSON or its setter
 * fill it. isAnchorTask derives a flag from bigType.
 */
package com.tg.live.entity.mytask;

import com.google.gson.annotations.SerializedName;
import com.zalveren.util.FieldPosition;

public class Task {
    /**
     * Shorts take 2 bytes in the record, so indexes 0 to 3 map to offsets 0, 2, 4 and 6 in
     * MytaskParseUtil.parse.
     */
    @FieldPosition(index = 0)
    @SerializedName("nTaskId")
    private short taskId;
    @FieldPosition(index = 1)
    @SerializedName("nSort")
    private short sort;
    @FieldPosition(index = 2)
    @SerializedName("nBigType")
    private short bigType;
    @FieldPosition(index = 3)
    @SerializedName("nSmallType")
    private short smallType;
    /**
     * Length 60 matches the byte width read for the name, offsets 8 to 67.
     */
    @FieldPosition(index = 4, length = 60)
    @SerializedName("szName")
    private String szName;
    @FieldPosition(index = 5)
    @SerializedName("nSteps")
    private short steps;
    @FieldPosition(index = 6)
    @SerializedName("nCurrentStep")
    private short currentStep;
    /**
     * Ints take 4 bytes: eventCount sits at offset 72 and currentEventCount at 76, and state
     * follows at 80.
     */
    @FieldPosition(index = 7)
    @SerializedName("nEventCount")
    private int eventCount;
    @FieldPosition(index = 8)
    @SerializedName("nCurrentEventCount")
    private int currentEventCount;
    @FieldPosition(index = 9)
    @SerializedName("nState")
    private short state;
    @FieldPosition(index = 10)
    @SerializedName("nDayCountLimit")
    private short dayCountLimit;
    /**
     * Length 80 matches the byte width read at offset 84, so detail_1 starts at 164.
     */
    @FieldPosition(index = 11, length = 80)
    @SerializedName("sPicUrl")
    private String picUrl;
    @FieldPosition(index = 12, length = 90)
    @SerializedName("sDetail_1")
    private String detail_1;
    @FieldPosition(index = 13)
    @SerializedName("nRewardType")
    private short rewardType;
    @FieldPosition(index = 14)
    @SerializedName("nRewardNumMin")
    private short rewardNumMin;
    /**
     * Stored and parsed as a 20-byte string at offset 258, unlike rewardNumMin, which is a short.
     */
    @FieldPosition(index = 15, length = 20)
    @SerializedName("nRewardNumMax")
    private String rewardNumMax;

    /**
     * Not part of the binary layout; filled only through the JSON key nRewardedCoin or the setter.
     */
    @SerializedName("nRewardedCoin")
    private int rewardedCoin;

    public short getTaskId() {
        return taskId;
    }

    public void setTaskId(short taskId) {
        this.taskId = taskId;
    }

    public short getSort() {
        return sort;
    }

    public void setSort(short sort) {
        this.sort = sort;
    }

    public short getBigType() {
        return bigType;
    }

    public void setBigType(short bigType) {
        this.bigType = bigType;
    }

    public short getSmallType() {
        return smallType;
    }

    public void setSmallType(short smallType) {
        this.smallType = smallType;
    }

    public String getSzName() {
        return szName;
    }

    public void setSzName(String szName) {
        this.szName = szName;
    }

    public short getSteps() {
        return steps;
    }

    public void setSteps(short steps) {
        this.steps = steps;
    }

    public short getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(short currentStep) {
        this.currentStep = currentStep;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public int getCurrentEventCount() {
        return currentEventCount;
    }

    public void setCurrentEventCount(int currentEventCount) {
        this.currentEventCount = currentEventCount;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public short getDayCountLimit() {
        return dayCountLimit;
    }

    public void setDayCountLimit(short dayCountLimit) {
        this.dayCountLimit = dayCountLimit;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDetail_1() {
        return detail_1;
    }

    public void setDetail_1(String detail_1) {
        this.detail_1 = detail_1;
    }

    public short getRewardType() {
        return rewardType;
    }

    public void setRewardType(short rewardType) {
        this.rewardType = rewardType;
    }

    public short getRewardNumMin() {
        return rewardNumMin;
    }

    public void setRewardNumMin(short rewardNumMin) {
        this.rewardNumMin = rewardNumMin;
    }

    public String getRewardNumMax() {
        return rewardNumMax;
    }

    public void setRewardNumMax(String rewardNumMax) {
        this.rewardNumMax = rewardNumMax;
    }

    public int getRewardedCoin() {
        return rewardedCoin;
    }

    public void setRewardedCoin(int rewardedCoin) {
        this.rewardedCoin = rewardedCoin;
    }

    /**
     * True only when bigType equals 5; for example, a record whose bytes at offset 4 decode to 5
     * yields true.
     */
    public boolean isAnchorTask() {
        return getBigType() == 5;
    }
}
