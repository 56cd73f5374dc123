/*
 * Saves the current room as collected for the user in the local database, then sets hasPermission
 * and rebuilds the options menu to show the new state.
 */
package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.util.Logger;
import com.Zalveren.ChatRoom.util.ToastUtils;

/** Adds the room to the user's collected rooms, and the menu shows it collected. */
class JoinRoomRunnable implements Runnable {
	final ChatRoomActivity activity;

	JoinRoomRunnable(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// When checkRoomPermission returns true, nothing is inserted.
		if (activity.checkRoomPermission()) {
			return;
		}
		try {
			activity.database.open();
			activity.database.insertCollectRoom(activity.userId, activity.currentRoom.roomId);
			activity.database.close();
			activity.hasPermission = true;
			activity.supportInvalidateOptionsMenu();
			ToastUtils.showToast(activity, activity.getString(R.string.chat_room_collected));
		} catch (Exception e) {
			// Closes the database here too, because the close inside try is skipped when open or
			// insert throws.
			activity.database.close();
			Logger.logException(e);
		}
	}
}
