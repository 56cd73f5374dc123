package com.tg.live.entity;

import java.util.List;

/** The live rooms a room search found. */
public class RoomList {
    private List<Room> results;

    public List<Room> getResults() {
        return results;
    }
}
