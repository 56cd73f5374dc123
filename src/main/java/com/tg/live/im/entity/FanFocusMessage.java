package com.tg.live.im.entity;

/**
 * A message that a user began to follow this one: who, and when.
 */
public class FanFocusMessage {
    private int userIdx;
    private String nickname;
    private String headImg;
    private int level;
    private String sex;
    private String date;

    public int getUserIdx() {
        return userIdx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLevel() {
        return level;
    }

    public String getSex() {
        return sex;
    }

    public String getDate() {
        return date;
    }
}
