/*
 * Handles the buttons of the login prompt shown from the room list. The positive button opens the
 * login screen and the neutral button opens registration; any other button starts nothing.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.tg.live.ui.activity.LoginActivity;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final RoomItemClickListener parent;

	LoginDialogClickListener(RoomItemClickListener l) {
		this.parent = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			Intent intent = new Intent();
			// The context used here is the activity of the owning RoomItemClickListener.
			intent.setClass(parent.activity, LoginActivity.class);
			intent.putExtra("come_from", 0);
			parent.activity.startActivity(intent);
		}
		if (which == DialogInterface.BUTTON_NEUTRAL) {
			Intent intent = new Intent(parent.activity,
					RegisterActivity.class);
			parent.activity.startActivity(intent);
		}

	}
}
