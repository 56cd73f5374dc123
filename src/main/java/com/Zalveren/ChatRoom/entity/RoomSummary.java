package com.Zalveren.ChatRoom.entity;

/** A row of the room's user list: the user's id and shown name. */
public class RoomSummary {
    public int id;
    public String title;

    public RoomSummary(RoomState2 user) {
        id = user.getId();
        title = user.getTitle();
    }
}
