/*
 * Stores and shows the loaded user details. A null result, or a page already finishing, leaves the
 * page and userDetail unchanged.
 */
package com.Zalveren.ChatRoom;

import com.dorraro.model.UserInfo;
import com.dorraro.task.InfoCallback;

/** Shows the user's details once loaded. */
class UserInfoCallbackImpl implements InfoCallback {
	final UserInfoActivity activity;

	UserInfoCallbackImpl(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(UserInfo user) {
		if (user != null && !activity.isFinishing()) {
			activity.userDetail = user;
			UserInfoActivity.showUserInfo(activity, user);
		}
	}
}
