package com.Zalveren.ChatRoom.entity;

import java.util.List;

/** A province of the region list (raw/region.json) and its cities. */
public class Province {
	private String name;
	private List<City> list;

	public String getName() {
		return name;
	}

	public List<City> getList() {
		return list;
	}
}
