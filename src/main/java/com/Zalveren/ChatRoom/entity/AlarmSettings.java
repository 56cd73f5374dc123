package com.Zalveren.ChatRoom.entity;

/** A user's notice settings (the setting table); everything is on until the user turns it off. */
public class AlarmSettings {
	public boolean msgShake = true;
	public boolean msgSound = true;
	public boolean receiveMsg = true;
	public boolean roomVideo = true;
	public boolean roomVoice = true;
}
