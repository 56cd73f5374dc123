/*
 * A live room's id, photo string, server id, state and url, read-only through getters with no
 * other logic.
 */
package com.tg.live.entity;

public class VoiceLive {
    private int roomid;
    private String roomphoto;
    private int serverid;
    private int state;
    private String url;

    public int getRoomid() {
        return roomid;
    }

    public String getRoomphoto() {
        return roomphoto;
    }

    public int getServerid() {
        return serverid;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
}
