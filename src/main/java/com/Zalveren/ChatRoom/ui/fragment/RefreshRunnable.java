/*
 * Runnable whose every run reloads the fragment's room tips through loadRoomTips.
 */
package com.Zalveren.ChatRoom.ui.fragment;

class RefreshRunnable implements Runnable {

	final ChatRoomFragment fragment;

	RefreshRunnable(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadRoomTips();
	}

}
