package com.Zalveren.ChatRoom.entity;

import java.io.Serializable;

/** A chat room of the lobby (the room table) with the address of its server. */
public class RoomInfo implements Serializable {
	public long roomId;
	public String title;
	public String iconUrl;
	public int memberCount;
	public int maxNumber;
	public int classId;
	public String ip;
	public int port;
	/** The password typed for a locked room, sent when entering it. */
	public String password = "";
}
