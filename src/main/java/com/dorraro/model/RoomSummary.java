package com.dorraro.model;

/** What a room visit amounted to: minutes online and the messages waiting, sent and received. */
public class RoomSummary {
	public int onlineMinutes;
	public int pendingCount;
	public int sentCount;
	public int receivedCount;
}
