package com.Zalveren.ChatRoom.entity;

import java.io.Serializable;

/** A stored login (the login table's user, pass and uid), also handed to the phone-bind screen. */
public class UserDetail implements Serializable {
	public String loginName;
	public String password;
	public long id;
	public int level;
	public String screenName;
	public int gender;
	public String phoneNum = "";
	/** The user's coins. */
	public long point;
	public int frogLevel;
	public long experienceValue;
	public long upgradeRequirementsValue;
	public java.util.Date vipExpirationDate;

	public UserDetail() {
	}

	public UserDetail(String loginName, String password, long id) {
		this.loginName = loginName;
		this.password = password;
		this.id = id;
	}
}
