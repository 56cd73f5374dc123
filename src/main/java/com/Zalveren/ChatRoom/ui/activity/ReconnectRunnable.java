/*
 * While the activity is not linked, this makes one connection attempt. If connect returns false,
 * it posts message 1132 with a retry notice and schedules message 1200 for 3 seconds later; any
 * exception is logged.
 */
package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.util.Logger;

class ReconnectRunnable implements Runnable {

	final ChatRoomActivity activity;

	ReconnectRunnable(ChatRoomActivity o) {
		this.activity = o;
	}

	@Override
	public void run() {
		if (!activity.linked)
			try {
				if (!activity.roomConnection.connect(activity.userId,
						activity.userName, activity.currentRoom.roomId)) {
					activity.handler.sendMessage(activity.handler
							.obtainMessage(
									1132,
									"服务器连接失败，5秒后重新连接..."));
					activity.handler.sendEmptyMessageDelayed(
							1200, 3000);
				}
			} catch (Exception ex) {
				Logger.logException(ex);
			}
	}

}
