package com.tg.live.entity;

public class ImToUser {
    public int clientType;
    public int gradeLevel;
    public int index;
    public int level;
    public String nickname;
    public String photo;
    public int proxyServerId;
    public int sex;
    public int star;
    public int userIdx;

    public ImToUser() {
    }

    /**
     * The receiver of an IM emoji, taken from a room user; the fields the user does not carry
     * stay 0.
     */
    public ImToUser(RoomUser user) {
        userIdx = user.getIdx();
        nickname = user.getNickname();
        photo = user.getPhoto();
        level = user.getLevel();
        gradeLevel = user.getGrandLevel();
        clientType = user.getClientType();
        sex = user.getSex();
    }
}
