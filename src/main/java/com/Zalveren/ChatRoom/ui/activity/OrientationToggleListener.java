/*
 * Switches the chat room activity between forced landscape and unspecified orientation. The close
 * button's icon is swapped to match, and the new mode is recorded in activity.landscape.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.Zalveren.ChatRoom.R;

class OrientationToggleListener implements View.OnClickListener {

	final ChatRoomActivity activity;

	OrientationToggleListener(ChatRoomActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		// The stored flag, not the device's actual orientation, decides which way to switch, so it
		// must change together with every requested orientation.
		if (activity.landscape) {
			activity.galleryCloseButton
					.setImageResource(R.drawable.fullscreen_icon);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			activity.landscape = false;
		} else {
			activity.galleryCloseButton
					.setImageResource(R.drawable.exitfull_btn_selector);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			activity.landscape = true;
		}
	}

}
