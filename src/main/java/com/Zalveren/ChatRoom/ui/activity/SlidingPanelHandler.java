package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.ui.view.sliding.SlidingListener;

/** The user list behind the room is brought up to date when it slides in. */
class SlidingPanelHandler implements SlidingListener {
	final ChatRoomActivity activity;

	SlidingPanelHandler(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlidingChanged(boolean menuShowing) {
		if (menuShowing && activity.usersFragment != null) {
			activity.usersFragment.reloadList();
		}
	}
}
