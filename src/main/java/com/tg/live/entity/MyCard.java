/*
 * Plain holder for one card record made of ids, state codes and times. Its setters store values
 * unchecked, and its getters return them as stored, except getCardtime, which appends a minutes
 * suffix.
 */
package com.tg.live.entity;

/**
 * 我的变身卡
 */

public class MyCard {

    private int id;
    private int useridx;
    private int cardid;
    private int anchoridx;
    /**
     * Kept as raw text. getCardtime returns it with the suffix while setCardtime stores it bare,
     * so passing a getter result back into the setter doubles the suffix.
     */
    private String cardtime;
    private int cardstate;
    /**
     * All time fields here are plain strings and are never parsed, so their format is whatever the
     * caller stores.
     */
    private String addtime;
    private String validBeginTime;
    private String validEndTime;
    /**
     * Like cardstate, usestate is a bare int with no range check here.
     */
    private int usestate;
    private int taskid;
    private String usetime;

    public int getAnchoridx() {
        return anchoridx;
    }

    public void setAnchoridx(int anchoridx) {
        this.anchoridx = anchoridx;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getCardid() {
        return cardid;
    }

    public void setCardid(int cardid) {
        this.cardid = cardid;
    }

    public String getCardtime() {
        // For cardtime "30" this returns "30  分钟" with two spaces; string concatenation turns a
        // null cardtime into "null  分钟".
        return cardtime + "  分钟";
    }

    public void setCardtime(String cardtime) {
        this.cardtime = cardtime;
    }

    public int getCardstate() {
        return cardstate;
    }

    public void setCardstate(int cardstate) {
        this.cardstate = cardstate;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getValidBeginTime() {
        return validBeginTime;
    }

    public void setValidBeginTime(String validBeginTime) {
        this.validBeginTime = validBeginTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getUsestate() {
        return usestate;
    }

    public void setUsestate(int usestate) {
        this.usestate = usestate;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }
}
