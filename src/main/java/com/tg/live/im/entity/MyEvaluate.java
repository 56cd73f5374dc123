/*
 * Serializable row for one evaluation, holding the order, the feel value, both users' idx, the
 * evaluator's name and photo, times, a card gift and tags. Two getters return formatted text
 * rather than the stored value, so setting and then getting cardname or surplustimes gives back a
 * different string.
 */
package com.tg.live.im.entity;

import java.io.Serializable;

public class MyEvaluate implements Serializable {

   //订单idx orderidx   long
    private long orderidx;
    //感受 feel int
    private int feel;
    //被评价人的用户idx touseridx int
    private int touseridx;
    //评价人的用户idx fromuseridx  int
    private int fromuseridx;
    //（评价用户）用户名 myname String
    private String myname;
    //（评价用户）用户头像url myphoto    String
    private String myphoto;
    //订单添加时间 addtime   String
    private String addtime;
    //通话时间 calltime  String
    private String calltime;
    //赠送卡数量 cardcount   int
    private int cardcount;
    //赠送卡名字 cardname   String
    private String cardname;
    //标签 tags  String
    private String tags;
    private String surplustimes;




    public String getAddtime() {
        return addtime;
    }

    public String getCalltime() {
        return calltime;
    }

    public int getCardcount() {
        return cardcount;
    }

    public String getCardname() {
        // Concatenates name and count: cardname "Rose" with cardcount 3 gives "(含Rosex3)". A null
        // name appears as the text null.
        return "(含"+cardname+"x"+cardcount+")";
    }

    public int getFeel() {
        return feel;
    }

    public int getFromuseridx() {
        return fromuseridx;
    }

    public String getMyname() {
        return myname;
    }

    public String getMyphoto() {
        return myphoto;
    }

    public long getOrderidx() {
        return orderidx;
    }

    public String getSurplustimes() {
        // Wraps the stored value, so "5" becomes "通话5分钟". A null value appears as null inside the
        // text.
        return "通话"+surplustimes+"分钟";
    }


    public String getTags() {
        return tags;
    }

    public int getTouseridx() {
        return touseridx;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public void setCardcount(int cardcount) {
        this.cardcount = cardcount;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public void setFeel(int feel) {
        this.feel = feel;
    }

    public void setFromuseridx(int fromuseridx) {
        this.fromuseridx = fromuseridx;
    }

    public void setMyname(String myname) {
        this.myname = myname;
    }

    public void setMyphoto(String myphoto) {
        this.myphoto = myphoto;
    }

    public void setOrderidx(long orderidx) {
        this.orderidx = orderidx;
    }

    public void setSurplustimes(String surplustimes) {
        this.surplustimes = surplustimes;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTouseridx(int touseridx) {
        this.touseridx = touseridx;
    }
}
