package com.Zalveren.ChatRoom.ui.activity;

/** Clears a failed registration's hint a moment later. */
class ClearPhoneTextRunnable implements Runnable {
	final RegisterActivity activity;

	ClearPhoneTextRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hintText.setText("");
	}
}
