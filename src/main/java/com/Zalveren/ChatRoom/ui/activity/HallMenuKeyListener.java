/*
 * Stops the menu and back keys from reaching other handlers while the hall's menu panel is open.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.KeyEvent;
import android.view.View;

/** The menu or back key closes the menu panel. */
class HallMenuKeyListener implements View.OnKeyListener {
	final HallActivity activity;

	HallMenuKeyListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down half counts, so one press closes the panel once. Returning true
		// consumes the key; false passes it on.
		if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
