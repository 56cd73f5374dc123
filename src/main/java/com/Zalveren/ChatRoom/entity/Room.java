package com.Zalveren.ChatRoom.entity;

/**
 * A room of the old app (UserStatus.intentRoom, the room brought in from outside, e.g. by a link that
 * opens the app): its title, icon, id and server address.
 */
public class Room implements java.io.Serializable {
	private String title;
	private String icon;
	private Integer roomId;
	private String ip;
	private String port;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(String port) {
		this.port = port;
	}
}
