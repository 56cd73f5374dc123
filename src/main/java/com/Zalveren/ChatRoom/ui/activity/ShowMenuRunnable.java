package com.Zalveren.ChatRoom.ui.activity;

/** Hides the bars again a while after they were shown. */
class ShowMenuRunnable implements Runnable {
	final ChatRoomActivity activity;

	ShowMenuRunnable(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideTopBars();
	}
}
