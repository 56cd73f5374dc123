/*
 * An event type with no fields and only an empty no-argument constructor.
 */
package com.Zalveren.ChatRoom.entity.event;

public class EventNewUser {

    public EventNewUser() {
    }
}
