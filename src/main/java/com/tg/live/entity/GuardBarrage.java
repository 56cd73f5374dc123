/*
 * A barrage entry for a guard purchase. getContent composes the announcement from the user, the
 * anchor, the guard level, the number of days and the operation type. The fields are set through
 * the setters, and getType exposes the operation type through the Barrage2 interface.
 */
package com.tg.live.entity;

import com.tg.barrageview.Barrage2;
import com.tg.live.crypto.StringUtils;

/**
 * 守护弹幕
 */

public class GuardBarrage implements Barrage2{


    /**
     * 用户id
     */
    private int useridx;
    /**
     * 用户名称
     */
    private String username;
    /**
     * 主播id
     */
    private int anchoridx;
    /**
     * 主播名称
     */
    private String anchorname;
    /**
     * 房间号
     */
    private int roomidx;
    /**
     * 守护id，2 为黄金，其余为白银
     */
    private int guardid;
    /**
     * 守护名称
     */
    private String guardName;
    /**
     * 守护时长
     */
    private int day;
    /**
     * 操作类型：1 开通，其余为续费
     */
    private int type;
    /**
     * Written by setContent but never read; getContent builds its text from the other fields.
     */
    private String content;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getAnchoridx() {
        return anchoridx;
    }

    public void setAnchoridx(int anchoridx) {
        this.anchoridx = anchoridx;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public void setAnchorname(String anchorname) {
        this.anchorname = anchorname;
    }

    public int getRoomidx() {
        return roomidx;
    }

    public void setRoomidx(int roomidx) {
        this.roomidx = roomidx;
    }

    public int getGuardid() {
        return guardid;
    }

    public void setGuardid(int guardid) {
        this.guardid = guardid;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Satisfies Barrage2 with the operation-type field rather than a separate kind value.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    @Override
    public String getContent() {

        // Rebuilt on each call. Example: username A, anchorname B, type 1, day 30 and guardid 2
        // give "A为B开通了30天的黄金守护"; both names pass through StringUtils.nullToEmpty first.
        String versionBuilder = StringUtils.nullToEmpty(username) +
                                "为" +
                                StringUtils.nullToEmpty(anchorname) +
                                (type == 1 ? "开通了" : "续费了") +
                                day +
                                "天的" +
                                (guardid == 2 ? "黄金" : "白银") +
                                "守护";
        return  versionBuilder;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
