package com.Zalveren.ChatRoom.entity;

/** A video seat of the room (RoomState.sharedCache, by seat): the user shown on it. */
public class Option {
    private final int index;

    public Option(int index) {
        this.index = index;
    }

    /** The id of the user on the seat. */
    public int getIndex() {
        return index;
    }
}
