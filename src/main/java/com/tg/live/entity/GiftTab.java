/*
 * A gift panel tab: an id and a title that can be read and set, plus a room show type that this
 * class only stores.
 */
package com.tg.live.entity;

public class GiftTab {
    private int id;
    private String title;
    private int roomShowType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRoomShowType(int roomShowType) {
        this.roomShowType = roomShowType;
    }
}
