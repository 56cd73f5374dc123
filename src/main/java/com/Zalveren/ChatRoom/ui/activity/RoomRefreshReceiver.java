/*
 * Asks the chat fragment to refresh each time a broadcast arrives, and does nothing while the
 * fragment is null.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RoomRefreshReceiver extends BroadcastReceiver {

	final ChatRoomActivity activity;

	RoomRefreshReceiver(ChatRoomActivity o) {
		this.activity = o;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.chatFragment != null) {
			activity.chatFragment.refresh();
		}
	}

}
