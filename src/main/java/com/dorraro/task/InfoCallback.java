package com.dorraro.task;

import com.dorraro.model.UserInfo;

/** Told of the user's details when PayInfoTask has loaded them (null when it could not). */
public interface InfoCallback {
	void onInfo(UserInfo user);
}
