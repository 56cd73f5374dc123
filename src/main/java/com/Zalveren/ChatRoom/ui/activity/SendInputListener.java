/*
 * Runs when the room password dialog is confirmed. It saves the typed text as the current room's
 * password, hides the keyboard, closes the dialog and queues connectTask again.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.Zalveren.ChatRoom.util.AppUtils;

/** Enters the locked room again with the password typed. */
class SendInputListener implements DialogInterface.OnClickListener {
	final ChatRoomActivity activity;
	final EditText input;

	SendInputListener(ChatRoomActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The password is stored before connectTask is queued, so the new connection attempt reads
		// the typed value.
		activity.currentRoom.password = input.getText().toString();
		AppUtils.hideSoftInput(activity);
		dialog.dismiss();
		activity.threadPool.execute(activity.connectTask);
	}
}
