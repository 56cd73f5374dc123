package com.Zalveren.ChatRoom.entity;

/** A room category of the lobby (the room_class table). */
public class RoomClass {
	public int cid;
	public String title;
	public String iconUrl;
	public int number;
}
