/*
 * A user in a follow or fan list, filled either from outside through the no-arg constructor and
 * setters or from a FanFocusMessage. toRoom turns the entry into a Room so the user's live room
 * can be entered. The room id arrives as text through setRoomId and is only parsed when toRoom
 * runs, so a bad value fails there and not when it is stored.
 */
package com.tg.live.entity;

import com.tg.live.im.entity.FanFocusMessage;

public class MeFollow {
    private String date;
    private String headImg;
    private int level;
    private String levelVip;
    private String myTitle;
    private String nickname;
    private int onlineState;
    private int pushstate;
    private String sex;
    private int shortLevel;
    private int status;
    private int userIdx;
    private String voiceroomid;
    private String voiceserverid;
    /**
     * Held as text, and toRoom parses it, so by then it must hold a decimal int.
     */
    private String roomId;

    public String getDate() {
        return date;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelVip() {
        return levelVip;
    }

    public void setLevelVip(String levelVip) {
        this.levelVip = levelVip;
    }

    public String getMyTitle() {
        return myTitle;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public int getPushstate() {
        return pushstate;
    }

    public void setPushstate(int pushstate) {
        this.pushstate = pushstate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getShortLevel() {
        return shortLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getVoiceroomid() {
        return voiceroomid;
    }

    public String getVoiceserverid() {
        return voiceserverid;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public MeFollow() {
    }

    /**
     * The follower a fan message tells of.
     */
    public MeFollow(FanFocusMessage message) {
        // Only these six fields come from the message, and levelVip is set below. Status, push
        // state, online state, title, short level, room id and the voice room fields keep their
        // defaults, so toRoom fails on an entry built this way unless setRoomId is called first.
        userIdx = message.getUserIdx();
        nickname = message.getNickname();
        headImg = message.getHeadImg();
        level = message.getLevel();
        sex = message.getSex();
        date = message.getDate();
        levelVip = "0"; // a fan notice names no VIP level
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The room of this user while live (online state 3). */
    public Room toRoom() {
        // Copies the room id, user idx, head photo and nickname into a new Room; every other Room
        // field keeps its default.
        Room room = new Room();
        // Integer.parseInt turns "1024" into room id 1024, but it throws NumberFormatException
        // when roomId is null or not an integer, such as "12a".
        room.setRoomId(Integer.parseInt(roomId));
        room.setAnchorIdx(userIdx);
        room.setIcon(headImg);
        room.setTitle(nickname);
        return room;
    }
}
