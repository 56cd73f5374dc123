/*
 * Holds a room id and the id of its server, read through getters with no setter declared.
 */
package com.tg.live.entity;

public class AbstractSlideRoomBean {
    private int roomid;
    private int serverid;

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }
}
