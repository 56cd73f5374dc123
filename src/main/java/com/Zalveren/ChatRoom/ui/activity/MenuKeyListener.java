/*
 * Closes the profile's popup menu on a menu or back key-down and consumes that key. Other keys,
 * key-ups, or a closed popup return false.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.KeyEvent;
import android.view.View;

/** The menu or back key closes the profile's popup menu. */
class MenuKeyListener implements View.OnKeyListener {
	final ProfileActivity activity;

	MenuKeyListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN && activity.menuPopup.isShowing()) {
			activity.menuPopup.dismiss();
			return true;
		}
		return false;
	}
}
