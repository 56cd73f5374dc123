package com.Zalveren.ChatRoom.ui.view;

/** Hears a tap on the ad banner's image at index (0-based, in the list given to AdBannerView). */
public interface AdClickListener {
	void openEntry(int index);
}
