package com.Zalveren.ChatRoom.entity;

/** A city of the region list. */
public class City {
	private String name;

	public String getName() {
		return name;
	}
}
