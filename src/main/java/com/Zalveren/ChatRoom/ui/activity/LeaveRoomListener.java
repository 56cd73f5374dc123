/*
 * Dismisses the dialog, then calls exitRoom(false), the same exit that the password dialog's
 * cancel button makes.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;

/** The user confirmed leaving the room. */
class LeaveRoomListener implements DialogInterface.OnClickListener {
	final ChatRoomActivity activity;

	LeaveRoomListener(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.exitRoom(false);
	}
}
