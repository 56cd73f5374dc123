package com.Zalveren.ChatRoom;

import com.dorraro.model.UserInfo;
import com.dorraro.task.InfoCallback;

/** Fills the form with the user's details once loaded; without them it can't be edited. */
class UserInfoLoadListener implements InfoCallback {
	final UserInfoUpdateActivity activity;

	UserInfoLoadListener(UserInfoUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(UserInfo user) {
		UserInfoUpdateActivity.setEditable(activity, user != null);
		if (user != null) {
			activity.userInfo = user;
			UserInfoUpdateActivity.setView(activity, user);
		}
	}
}
