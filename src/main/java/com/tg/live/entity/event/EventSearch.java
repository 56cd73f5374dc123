/*
 * Event carrying a MODE and a text, both fixed at construction. MODE lists three search kinds,
 * their NULL variants, two choice kinds and showCard.
 */
package com.tg.live.entity.event;

public class EventSearch {
    public enum MODE {
        searchAnchor, searchRoom, searchUser, searchAnchorNULL, searchRoomNULL, searchUserNULL, choiceAnchor, choiceRoom, showCard
    }

    private MODE mode;
    private String text;

    public EventSearch(MODE mode, String text) {
        this.mode = mode;
        this.text = text;
    }

    public MODE getMode() {
        return mode;
    }

    public String getText() {
        return text;
    }
}
