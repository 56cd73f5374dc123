package com.Zalveren.ChatRoom.entity;

/** A video seat of the room (RoomState.sharedCache, by seat): the user shown on it and the user's photo. */
public class Option {
    private final int index;
    private final String photo;

    public Option(int index, String photo) {
        this.index = index;
        this.photo = photo;
    }

    /** The id of the user on the seat. */
    public int getIndex() {
        return index;
    }

    public String getPhoto() {
        return photo;
    }
}
