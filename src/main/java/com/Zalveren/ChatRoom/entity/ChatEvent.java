package com.Zalveren.ChatRoom.entity;

/** A gift sent in the room, shown in the seats' marquee. */
public class ChatEvent {
    public final String giftName;
    public final int count;

    public ChatEvent(String giftName, int count) {
        this.giftName = giftName;
        this.count = count;
    }
}
