/*
 * Holds one user's idx, nickname, avatar address, age, family and localtion, with a getter and
 * setter for each and no checks.
 */
package com.daldero.chatlib.entity;

import java.io.Serializable;

/** A user of the chat SDK as stored in its database: the logged-in user or a broadcaster. */
public class UserInfo implements Serializable {

	/**
	 * A fixed value lets serialized copies read back after changes that Java serialization treats
	 * as compatible, such as added fields.
	 */
	private static final long serialVersionUID = 1L;

	private long idx;
	private String nickname;
	private String avatarurl;
	private int age;
	private String family;
	private String localtion;

	public long getIdx() {
		return idx;
	}

	public void setIdx(long idx) {
		this.idx = idx;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarurl() {
		return avatarurl;
	}

	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getLocaltion() {
		return localtion;
	}

	public void setLocaltion(String localtion) {
		this.localtion = localtion;
	}
}
