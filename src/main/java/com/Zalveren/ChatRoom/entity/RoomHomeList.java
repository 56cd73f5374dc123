package com.Zalveren.ChatRoom.entity;

import com.tg.live.entity.RoomHome;

import java.util.List;

/** One page of the server's room list. */
public class RoomHomeList {
	private List<RoomHome> list;

	public List<RoomHome> getList() {
		return list;
	}
}
