package com.Global;

/** A user as the oldest app knows them: the one logged in (UserStatus.settings) or one in a room's list. */
public class UserInfo {
	public String userId;
	public String idx;
	String userName;
	String accountName;
	String password;
	String guestId;
	int level;
	int identity;
	int vipExp;

	public UserInfo() {
	}

	public UserInfo(String userId, String userName, int level, int identity) {
		this.userId = userId;
		this.idx = userId;
		this.userName = userName;
		this.level = level;
		this.identity = identity;
	}

	/** The logged-in user: account name and password as typed, the idx and nick the server gave. */
	public void setLogin(String accountName, String password, String idx, String userName) {
		this.accountName = accountName;
		this.password = password;
		this.idx = idx;
		this.userId = idx;
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getPassword() {
		return password;
	}

	public String getGuestId() {
		return guestId;
	}

	public int getLevel() {
		return level;
	}

	public int getIdentity() {
		return identity;
	}

	public void setVipExp(int vipExp) {
		this.vipExp = vipExp;
	}
}
