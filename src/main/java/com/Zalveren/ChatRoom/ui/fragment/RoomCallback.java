package com.Zalveren.ChatRoom.ui.fragment;

import com.Zalveren.ChatRoom.entity.ChatEvent;

/** The room screen, as its fragments see it: shows a gift and lays the seats out over the input. */
public interface RoomCallback {
    void showRoomData(ChatEvent event, String senderName, String targetName, String belongName);

    void adjustSeatsLayout(int seatHeight, int tabHeight);
}
