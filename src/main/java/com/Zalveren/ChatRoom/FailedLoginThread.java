package com.Zalveren.ChatRoom;

import android.content.Context;

import com.Global.UserStatus;
import com.dorraro.util.AccountSaver;

/** The last login failed (faillogin/flag_login): starts as a guest, clearing the flag and the saved account. */
class FailedLoginThread extends Thread {
	final StartPage page;

	FailedLoginThread(StartPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.getSharedPreferences("faillogin", Context.MODE_PRIVATE).edit().putBoolean("flag_login", false).commit();
		AccountSaver.clear(page);
		((UserStatus) page.getApplicationContext()).setInitialized(false);
		new StartBackgroundThread(page).run();
	}
}
