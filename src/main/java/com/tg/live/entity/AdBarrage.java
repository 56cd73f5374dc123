/*
 * Advertisement barrage parsed by Gson. It meets the barrage view's item contract through getType
 * and getContent. SerializedName maps server keys onto camel-case fields, and the unannotated
 * fields match their keys by name. The vip and level limits arrive as strings and are converted to
 * ints when read. setId, setContent and setSendMessage let callers adjust a parsed entry.
 */
package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;
import com.tg.barrageview.Barrage2;

public class AdBarrage implements Barrage2 {

    @SerializedName("classification")
    private int type;
    @SerializedName("sendmessage")
    private int sendMessage;
    private int amount;
    private int unit;
    private String content;
    private int id;
    @SerializedName("packagetype")
    private int packageType;
    private String packagelimit;

    @SerializedName("viplimit")
    private String vipLimit;
    @SerializedName("levellimit")
    private String levelLimit;

    @SerializedName("startime")
    private String starTime;
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("linkaddress")
    private String linkAddress;

    @SerializedName("addtime")
    private String addTime;
    @SerializedName("operatorname")
    private String operatorName;

    @Override
    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStarTime() {
        return starTime;
    }

    public String getEndtime() {
        return endTime;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getPackagelimit() {
        return packagelimit;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAmount() {
        return amount;
    }

    public int getUnit() {
        return unit;
    }

    public int getSendMessage() {
        return sendMessage;
    }


    /**
     * An empty string means no limit and gives 0. Otherwise the text must be a decimal integer,
     * e.g. "5" gives 5, or parseInt throws NumberFormatException.
     */
    public int getVipLimit() {
        return vipLimit.isEmpty() ? 0 : Integer.parseInt(vipLimit);
    }


    /**
     * Same rule as getVipLimit: an empty string gives 0, and digits give their numeric value.
     */
    public int getLevelLimit() {
        return levelLimit.isEmpty() ? 0 : Integer.parseInt(levelLimit);
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setSendMessage(int sendMessage) {
        this.sendMessage = sendMessage;
    }
}
