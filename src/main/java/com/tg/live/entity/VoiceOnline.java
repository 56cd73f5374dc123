/*
 * One listed room: a count, location, lock flag, room id and name, photo, server id, tag, type, a
 * pk switch int and a boolean flag. Only the room id, photo and server id have setters; the rest
 * are read-only.
 */
package com.tg.live.entity;

public class VoiceOnline {
    /**
     * Kept as text rather than a number; nothing here does arithmetic on it.
     */
    private String allnum;
    private String city;
    private int islock;
    private String province;
    private int roomid;
    private String roomname;
    private String roomphoto;
    private int serverid;
    private String tagimg;
    private String tagname;
    private String typename;
    private int voicepkswitch;
    private boolean cicleVoice;

    public String getAllnum() {
        return allnum;
    }

    public String getCity() {
        return city;
    }

    public int getIslock() {
        return islock;
    }

    public String getProvince() {
        return province;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public String getRoomphoto() {
        return roomphoto;
    }

    public void setRoomphoto(String roomphoto) {
        this.roomphoto = roomphoto;
    }

    public int getServerid() {
        return serverid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public String getTagimg() {
        return tagimg;
    }

    public String getTagname() {
        return tagname;
    }

    public String getTypename() {
        return typename;
    }

    public int getVoicepkswitch() {
        return voicepkswitch;
    }

    public boolean isCicleVoice() {
        return cicleVoice;
    }

    /**
     * Leaves every field at 0, false or null.
     */
    public VoiceOnline() {
    }

    /**
     * Sets only the room and server ids; every other field stays at 0, false or null until set
     * elsewhere.
     */
    public VoiceOnline(int roomid, int serverid) {
        this.roomid = roomid;
        this.serverid = serverid;
    }
}
