package com.zalveren.jsframework.data;

/** The signed-in player and the chat server that the game pages use. */
public class Global {
	public static int uid;
	public static String uname;
	public static String host;
	public static int port;
}
