package com.Zalveren.ChatRoom.entity;

/** The server's answer to the version check: code 1 when it holds a version; up 1 forces the update. */
public class Version {
	private int code;
	private int up;
	private String version;
	private String nowVersion;
	private String updateMessage;

	public int getCode() {
		return code;
	}

	public int getUp() {
		return up;
	}

	/** The newest version code, as text. */
	public String getVersion() {
		return version;
	}

	/** The newest version name. */
	public String getNowVersion() {
		return nowVersion;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}
}
