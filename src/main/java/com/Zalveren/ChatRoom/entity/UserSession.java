package com.Zalveren.ChatRoom.entity;

/** The signed-in account of the older app: its id, login name and password. */
public class UserSession {
	private long id;
	private String name;
	private String password;
	private int flag;

	public void set(long id, String name, String password) {
		this.id = id;
		this.name = name;
		this.password = password;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	/** Forgets the account on logout. */
	public void reset() {
		set(0, null, null);
	}

	/** The account's coins, as its profile last showed them. */
	public void setFlag(int flag) {
		this.flag = flag;
	}
}
