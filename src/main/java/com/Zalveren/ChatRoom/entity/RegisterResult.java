package com.Zalveren.ChatRoom.entity;

import java.io.Serializable;

/** The server's answer to a registration: the new account's names, password and idx. */
public class RegisterResult implements Serializable {
	private String screenName;
	private String loginName;
	private String password;
	private int userIdx;

	public String getScreenName() {
		return screenName;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getPassword() {
		return password;
	}

	public int getUserIdx() {
		return userIdx;
	}
}
