package com.Zalveren.ChatRoom.entity;

/**
 * A room of the old app (UserStatus.intentRoom, the room brought in from outside). Only created and
 * passed around by the code that compiles today; its members come with the screens that use them.
 */
public class Room {
}
