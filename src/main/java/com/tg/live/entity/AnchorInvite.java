/*
 * Carries one room entry: a user's nickname, head image, sex, useridx and lable, the room's id,
 * name, server id, online count and video type, and two addresses, one of them RTMP; all are read
 * through getters.
 */
package com.tg.live.entity;

public class AnchorInvite {
    private String address;
    private String headimg;
    private String lable;
    private String nickname;
    /**
     * Kept as a String, unlike the numeric ids, so a reader must parse it before any arithmetic.
     */
    private String onlinenum;
    private int roomid;
    private String roomname;
    private String rtmpaddress;
    private int serverid;
    private int sex;
    private int useridx;
    private int videotype;

    public String getAddress() {
        return address;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getLable() {
        return lable;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnlinenum() {
        return onlinenum;
    }

    public int getRoomid() {
        return roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public String getRtmpaddress() {
        return rtmpaddress;
    }

    public int getServerid() {
        return serverid;
    }

    public int getSex() {
        return sex;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getVideotype() {
        return videotype;
    }
}
