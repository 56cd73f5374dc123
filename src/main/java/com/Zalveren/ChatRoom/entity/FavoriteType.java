package com.Zalveren.ChatRoom.entity;

/** Flags the recharge and favourite screens share: which recharge kind is open and where it came from. */
public class FavoriteType {
	/** The plain coin recharge (recharge type 0). */
	public static final int TYPE_SINGLE = 0;
	/** 1 after a recharge that asks for the double-coin result page. */
	public static int TYPE_DOUBLE;
	/** 1: VIP recharge from a room, 3: recharge from a room's dialog, 0: from the profile. */
	public static int TYPE_MULTI;
	/** 1 when the recharge was opened from a chat room. */
	public static int FROM_CHAT_ROOM;
	/** The favourites list to show ("History" for the visited rooms). */
	public static String FAVORITE_TAG;
}
