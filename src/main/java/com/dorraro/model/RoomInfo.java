package com.dorraro.model;

/** A room of the oldest app's lobby: where its room server listens and how it shows. */
public class RoomInfo {
	public long roomId;
	public String name;
	public String address;
	public String port;
	public String password = "";
	public String iconUrl;

	@Override
	public String toString() {
		return "RoomInfo{" + roomId + ", " + name + ", " + address + ":" + port + "}";
	}
}
