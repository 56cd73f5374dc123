package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.entity.UserDetail;
import com.Zalveren.ChatRoom.net.task.TaskCallback;

/** The loaded profile becomes the screen's user and is shown. */
class ProfileLoadTask implements TaskCallback {
	final ProfileActivity activity;

	ProfileLoadTask(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskComplete(Object result) {
		if (result != null) {
			activity.user = (UserDetail) result;
			activity.showProfile(activity.user);
		}
	}
}
