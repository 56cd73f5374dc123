package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.view.View;

/** The "back to the room" banner: returns to the room the user is in. */
class HallOpenButtonListener implements View.OnClickListener {
	final HallActivity activity;

	HallOpenButtonListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ChatRoomActivity.class));
	}
}
