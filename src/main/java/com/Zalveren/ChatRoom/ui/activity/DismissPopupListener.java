/*
 * Click handler that passes the tap on to ChatRoomActivity.dismissMicPopup and keeps no state
 * beyond that activity.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

/** Closes the private mic notice. */
class DismissPopupListener implements View.OnClickListener {
	final ChatRoomActivity activity;

	DismissPopupListener(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissMicPopup();
	}
}
