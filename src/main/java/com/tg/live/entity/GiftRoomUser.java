package com.tg.live.entity;

/**
 * A user the gift panel may send to, and whether it is checked. Entries are pooled: recycle
 * clears one for reuse.
 */
public class GiftRoomUser {
    private RoomUser roomUser;
    private boolean check;

    public GiftRoomUser() {
    }

    public GiftRoomUser(RoomUser roomUser, boolean check) {
        this.roomUser = roomUser;
        this.check = check;
    }

    public RoomUser getRoomUser() {
        return roomUser;
    }

    public void setRoomUser(RoomUser roomUser) {
        this.roomUser = roomUser;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void recycle() {
        roomUser = null;
        check = false;
    }
}
