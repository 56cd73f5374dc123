package com.Zalveren.ChatRoom;

import com.Global.UserStatus;
import com.dorraro.db.DataHelper;

/** Loads the user's options when the start did not (a logged-in user's own, else the defaults). */
class UserInfoLoader implements Runnable {
	private final AreaList list;

	UserInfoLoader(AreaList list) {
		this.list = list;
	}

	@Override
	public void run() {
		if (UserStatus.dataManager == null) {
			UserStatus us = (UserStatus) list.getApplicationContext();
			DataHelper db = DataHelper.getInstance(list);
			db.open();
			UserStatus.dataManager = db.loadUser(us.isInitialized() ? Long.parseLong(us.settings.userId) : 0);
			db.close();
		}
	}
}
