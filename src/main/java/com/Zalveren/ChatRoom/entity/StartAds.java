package com.Zalveren.ChatRoom.entity;

/** The ad the start page shows: its picture, title and the page it links to. */
public class StartAds {
	private int idx;
	private String title;
	private String picUrl;
	private String billingAddress;

	public int getIdx() {
		return idx;
	}

	public String getTitle() {
		return title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	/** The page the ad opens. */
	public String getBillingAddress() {
		return billingAddress;
	}
}
