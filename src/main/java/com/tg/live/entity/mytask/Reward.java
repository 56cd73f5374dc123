/*
 * Holds a task reward result, with Gson names mapping JSON keys such as Result and TaskId onto
 * fields. The constructor sets only the prop id and prop count, leaving the other fields zero
 * until setters fill them.
 */
package com.tg.live.entity.mytask;

import com.google.gson.annotations.SerializedName;

public class Reward {
    @SerializedName("Result")
    private int result;
    @SerializedName("TaskId")
    private int taskID;
    @SerializedName("CurrentStep")
    private int currentStep;
    @SerializedName("Coin")
    private int coin;
    @SerializedName("PropId")
    private int propId;
    @SerializedName("PropNum")
    private int propNum;
    @SerializedName("RewardType")
    private int rewardType;
    /**
     * Has no SerializedName, so Gson matches it by the field name remainday itself.
     */
    private int remainday;

    /**
     * Sets only propId and propNum. Gson does not call this constructor when it builds an
     * instance, because the class has no no-argument constructor.
     */
    public Reward(int propId, int propNum) {
        this.propId = propId;
        this.propNum = propNum;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getPropId() {
        return propId;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public int getPropNum() {
        return propNum;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getRemainday() {
        return remainday;
    }

    public void setRemainday(int remainday) {
        this.remainday = remainday;
    }
}
