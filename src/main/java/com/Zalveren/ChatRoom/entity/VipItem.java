package com.Zalveren.ChatRoom.entity;

/** A VIP kind offered on the VIP recharge screen: its badge and name. */
public class VipItem {
	private int drawableRes;
	private String name;

	public int getDrawableRes() {
		return drawableRes;
	}

	public void setDrawableRes(int drawableRes) {
		this.drawableRes = drawableRes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
