package com.dorraro.model;

/** A saved login of the oldest app (table login). */
public class UserInfo {
	public long id;
	public long userIdx;
	public String userId;
	public String userName;
	public String password;
	public String token;

	@Override
	public String toString() {
		return "UserInfo{" + id + ", " + userId + ", " + userName + "}";
	}
}
