/*
 * Dialog button handler held for ChatRoomActivity. It only dismisses the dialog and never calls
 * into the activity it stores.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;

/** Closes the room's dialog. */
class ExitRoomListener implements DialogInterface.OnClickListener {
	final ChatRoomActivity activity;

	ExitRoomListener(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
