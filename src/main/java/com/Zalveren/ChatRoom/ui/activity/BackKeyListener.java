/*
 * Lets back close the room's open popup before anything else handles the key.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.KeyEvent;
import android.view.View;

/** Back closes the share popup. */
class BackKeyListener implements View.OnKeyListener {
	final ChatRoomActivity activity;

	BackKeyListener(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			// Returning true consumes the key; false lets back behave normally.
			return true;
		}
		return false;
	}
}
