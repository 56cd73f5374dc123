/*
 * Handles the start's token-login result on the main thread. MSG_OK stores the returned idx and
 * nick with the saved account name and password, and marks the user initialized. Any other message
 * marks the user not initialized and clears the saved account. Both paths then call
 * startBackgroundTask.
 */
package com.Zalveren.ChatRoom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Global.UserStatus;
import com.dorraro.util.AccountSaver;

import org.json.JSONObject;

import share.ShareTask;

/** The answer of the token login at start: logged in again or not, the start goes on. */
class StartRetryHandler extends Handler {
	final StartPage page;

	StartRetryHandler(StartPage page) {
		super(Looper.getMainLooper());
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		UserStatus us = (UserStatus) page.getApplicationContext();
		if (msg.what == ShareTask.MSG_OK) {
			JSONObject data = (JSONObject) msg.obj;
			us.settings.setLogin(us.settings.getAccountName(), us.settings.getPassword(), data.optString("idx"), data.optString("nick"));
			us.setInitialized(true);
		} else {
			us.setInitialized(false);
			AccountSaver.clear(page);
		}
		page.startBackgroundTask();
	}
}
