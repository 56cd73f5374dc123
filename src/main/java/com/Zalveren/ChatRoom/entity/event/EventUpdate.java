package com.Zalveren.ChatRoom.entity.event;

/** Posted when the user has answered the update notice and the start can go on. */
public class EventUpdate {
}
