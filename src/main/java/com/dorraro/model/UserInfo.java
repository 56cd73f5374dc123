package com.dorraro.model;

/** A user of the oldest app: a saved login (table login), and the details the server keeps. */
public class UserInfo implements java.io.Serializable {
	public long id;
	public long userIdx;
	public String userId;
	public String userName;
	public String password;
	public String token;
	// the user's details (PayInfoTask)
	public String nickName;
	public int sex;
	public long createDate;
	public java.util.Date birthday;
	public String province = "";
	public String city = "";
	public int grade;
	public long experience;
	public long upgradeExperience;
	public int vipLevel;
	public int vipKind;
	public long vipExp;
	public String expireTime;
	public String bindAccount = "";
	public String activeBeginTime;
	public String activeEndTime;
	public int activeStatus;

	@Override
	public String toString() {
		return "UserInfo{" + id + ", " + userId + ", " + userName + "}";
	}
}
