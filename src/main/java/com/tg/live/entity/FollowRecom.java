/*
 * Holds one room entry for a list: the room's roomid, serverid, name, picture URL, city and isLock
 * value, a user's useridx, nickname and anchorlevel, online and total counts, and ptype and stype
 * values; everything is read-only through getters.
 */
package com.tg.live.entity;

public class FollowRecom {
    /**
     * A String while onlineusernum is an int, so the two counts need different handling when shown
     * or compared.
     */
    private String allNum;
    private int anchorlevel;
    private String city;
    private int isLock;
    private String name;
    private String nickname;
    private int onlineusernum;
    private String picurl;
    private int ptype;
    private int roomid;
    private int serverid;
    private int stype;
    private int useridx;

    public String getAllNum() {
        return allNum;
    }

    public int getAnchorlevel() {
        return anchorlevel;
    }

    public String getCity() {
        return city;
    }

    public int getIsLock() {
        return isLock;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnlineusernum() {
        return onlineusernum;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getPtype() {
        return ptype;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public int getStype() {
        return stype;
    }

    public int getUseridx() {
        return useridx;
    }
}
