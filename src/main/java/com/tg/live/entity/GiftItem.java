/*
 * Mutable holder with public fields for one gift send between two users, with counts, source and
 * platform details; its only behavior is toString.
 */
package com.tg.live.entity;

public class GiftItem {
    /**
     * 礼物索引
     */
    public int itemIndex;
    /**
     * 来源用户
     */
    public int fromUserID;
    /**
     * 目标用户
     */
    public int toUserID;
    /**
     * 礼物数量
     */
    public int itemNum;
    /**
     * 发送数量
     */
    public int sendNum;
    /**
     * 来源类型
     */
    public int fromType;
    /**
     * 礼物序号
     */
    public int serialNum;
    /**
     * 来源用户名称
     */
    public String fromUserName;
    /**
     * 目标用户名称
     */
    public String toUserName;
    public String data;
    public int level;
    /**
     * 目标平台
     */
    public int toPlatForm;
    /**
     * 礼物来源平台
     */
    public int giftFromPlat;
    /**
     * Prints only the index, the sender name and the two platform fields, so items that differ
     * elsewhere can print the same.
     */
    @Override
    public String toString() {
        return "GiftItem{" +
                "itemIndex=" + itemIndex +
                ", fromUserName='" + fromUserName + '\'' +
                ", toPlatForm=" + toPlatForm +
                ", giftFromPlat=" + giftFromPlat +
                '}';
    }
}
