package com.Zalveren.ChatRoom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import share.LoginRequest;
import share.LoginType;
import share.ShareTask;

/** The phone login's answer: the account of the number logs in with the password given; or why not. */
class LoginHandler extends Handler {
	final AccountManage manage;

	LoginHandler(AccountManage manage) {
		super(Looper.getMainLooper());
		this.manage = manage;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ShareTask.MSG_OK) {
			manage.loginTask.login(new LoginRequest(LoginType.NORMAL, (String) msg.obj, AccountManage.userInfo.password));
			return;
		}
		if (manage.dialog != null) {
			manage.dialog.dismiss();
			manage.dialog = null;
		}
		Toast.makeText(manage, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
	}
}
