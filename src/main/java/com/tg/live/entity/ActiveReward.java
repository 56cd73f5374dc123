/*
 * Plain holder pairing a reward type with an amount, a tip text and optionally its source task;
 * each constructor fills only some fields.
 */
package com.tg.live.entity;

public class ActiveReward {
    public int rewardType;
    public int reward;
    public String rewardTip;
    public ActivityTaskInfo taskInfo; // 任务信息

    public ActiveReward(int rewardType, ActivityTaskInfo taskInfo) {
        this.rewardType = rewardType;
        this.taskInfo = taskInfo;
    }

    public ActiveReward(int rewardType) {
        this.rewardType = rewardType;
    }

    public ActiveReward() {
    }
}
