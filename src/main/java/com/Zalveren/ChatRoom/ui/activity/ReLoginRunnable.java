/*
 * RoomCallbackListener.onReconnect posts this task with a delay; when it runs, the room is left
 * through exitRoom(false).
 */
package com.Zalveren.ChatRoom.ui.activity;

class ReLoginRunnable implements Runnable {
	final RoomCallbackListener listener;

	ReLoginRunnable(RoomCallbackListener o) {
		this.listener = o;
	}

	@Override
	public void run() {
		listener.activity.exitRoom(false);
	}
}
