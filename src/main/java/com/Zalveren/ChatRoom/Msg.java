package com.Zalveren.ChatRoom;

/** A stored push message (the message table); queryKey is the user whose messages are read (-1: the ones sent to everyone). */
public class Msg {
	public static long queryKey = -1;
	public long id;
	public String title;
	public String content;
	public long createdAt;
	public int type;
}
