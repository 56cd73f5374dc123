package com.Zalveren.ChatRoom.entity;

/** Where the safe box was opened from (1 a room, 3 the hall, 4 back in the hall), and the last payment's result (1 paid). */
public class AppState {
	public static int fromPage;
	public static int payResult;
}
