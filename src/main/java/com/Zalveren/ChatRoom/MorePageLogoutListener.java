/*
 * Resets the user to a fresh guest state and sends them to the account screen.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

import com.Global.UserInfo;
import com.Global.UserStatus;
import com.dorraro.util.AccountSaver;

/** Logout: the user becomes a guest again and the login opens. */
class MorePageLogoutListener implements View.OnClickListener {
	final MorePage page;

	MorePageLogoutListener(MorePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// The application object is cast to UserStatus, so the app must be declared with that
		// class; in-memory state is reset before the saved account is cleared and the login opens.
		UserStatus us = (UserStatus) page.getApplicationContext();
		us.setInitialized(false);
		us.settings = new UserInfo();
		AccountSaver.clear(page);
		// The more page itself is not finished here, so it stays on the back stack.
		page.startActivity(new Intent(page, AccountManage.class));
	}
}
