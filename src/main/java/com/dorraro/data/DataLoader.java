package com.dorraro.data;

/** A user's options, kept per user in the settings table; the defaults for a new one. */
public class DataLoader {
	public boolean alarmEnabled = true;
	public boolean flowSave = false;
	public boolean vibrate = true;
	public boolean messageTone = true;
	public boolean showVideo = true;
	public boolean playAudio = true;
}
