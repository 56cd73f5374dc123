/*
 * Runnable whose every run hides the fragment's gift panel through hideGiftPanel.
 */
package com.Zalveren.ChatRoom.ui.fragment;

class UpdateRunnable implements Runnable {

	final ChatRoomFragment fragment;

	UpdateRunnable(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hideGiftPanel();
	}
}
