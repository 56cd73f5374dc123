package com.Zalveren.ChatRoom.entity;

/** A user's notice settings (the setting table); everything is on until the user turns it off. */
public class AlarmSettings {
	public boolean msgShake = true;
	public boolean msgSound = true;
	public boolean receiveMsg = true;
	public boolean roomVideo = true;
	public boolean roomVoice = true;
	/** The room's choice of what the seats carry (ChatRoomActivity's share-popup buttons): both, or video alone. */
	public boolean weiboAuth;
	public boolean qqAuth;
}
