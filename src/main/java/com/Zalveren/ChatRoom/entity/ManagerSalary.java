/*
 * Holds a room's cash figures in five public, mutable int fields; the constructor assigns its
 * arguments in declared order, and toString prints every field in that same order.
 */
package com.Zalveren.ChatRoom.entity;

public class ManagerSalary {
	public int roomid; // 房间ID
	public int roomcash;
	public int lastcash;
	public int addcash;
	public int Ydaytime;
	
	

	public ManagerSalary(int roomid, int roomcash, int lastcash, int addcash, int ydaytime) {
		super();
		this.roomid = roomid;
		this.roomcash = roomcash;
		this.lastcash = lastcash;
		this.addcash = addcash;
		this.Ydaytime = ydaytime;
	}

	@Override
	public String toString() {
		return "ManagerSalary [roomid=" + roomid + ", roomcash=" + roomcash + ", lastcash=" + lastcash + ", addcash="
				+ addcash + ", Ydaytime=" + Ydaytime + "]";
	}

}
