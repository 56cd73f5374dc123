/*
 * Handles the login result on the main thread. On success it saves the login and account, loads
 * the user's settings, closes any room session and finishes the page. On failure it shows the
 * error text.
 */
package com.Zalveren.ChatRoom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.Global.UserStatus;
import com.dorraro.util.AccountSaver;

import org.json.JSONObject;

import share.ShareTask;

/** The login's answer: the user is logged in (saved, options loaded, the room kept open closed) and the page closes; or why not. */
class DataHandler extends Handler {
	final AccountManage manage;

	DataHandler(AccountManage manage) {
		super(Looper.getMainLooper());
		this.manage = manage;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed first, whatever the outcome.
		if (manage.dialog != null) {
			manage.dialog.dismiss();
			manage.dialog = null;
		}
		// On failure obj is shown as text, so it is expected to be an error message.
		if (msg.what != ShareTask.MSG_OK) {
			Toast.makeText(manage, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject data = (JSONObject) msg.obj;
		UserStatus us = (UserStatus) manage.getApplication();
		// The password comes from AccountManage.userInfo, not the reply, so that object must be
		// set before the login starts.
		us.settings.setLogin(data.optString("account"), AccountManage.userInfo.password, data.optString("idx"), data.optString("nick"));
		us.setInitialized(true);
		AccountSaver.save(manage);
		AccountManage.rememberAccount(manage);
		// parseLong throws if the stored userId is not numeric.
		AccountManage.userInfo.id = Long.parseLong(us.settings.userId);
		AccountManage.loadUserSettings(manage);
		AccountManage.closeRoomSession();
		manage.finish();
	}
}
