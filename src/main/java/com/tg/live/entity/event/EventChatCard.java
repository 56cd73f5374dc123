/*
 * Event object describing a chat-card notification: msgType picks one of the three ChatCard
 * constants, and the four-argument constructor also carries a card time and a validity window as
 * strings. The one-argument form leaves cardtime at 0 and both times null, so readers should check
 * msgType before using them.
 */
package com.tg.live.entity.event;

/**
 * 获取体验卡信息通知
 */
public class EventChatCard {

    /**
     * 1.视频分享图
     * 2.视频体验卡激活图
     */
    public  static final int ChatCard_Share_All = 0;

    /**
     * msgType is meant to hold 0, 1 or 2 from these constants, but nothing here checks that a
     * passed value is one of them.
     */
    public  static final int ChatCard_Share = 1;
    public  static final int ChatCard_Success = 2;
    private int cardtime;
    private int msgType;
    //有效开始时间 validBeginTime
    private  String validBeginTime;
    //有效结束时间 validEndTime
    private  String validEndTime;



    public EventChatCard(int types) {
       msgType = types;
    }

    public EventChatCard(int cardtime, String validBeginTime, String validEndTime,int types) {
        msgType = types;
        this.cardtime = cardtime;
        this.validBeginTime = validBeginTime;
        this.validEndTime = validEndTime;
    }

    public int getCardtime() {
        return cardtime;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getValidBeginTime() {
        return validBeginTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setCardtime(int cardtime) {
        this.cardtime = cardtime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setValidBeginTime(String validBeginTime) {
        this.validBeginTime = validBeginTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }
}
