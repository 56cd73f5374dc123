package com.Zalveren.ChatRoom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

import share.LoginRequest;
import share.LoginType;

/**
 * The phone login's answer (PhoneLoginTask: 0 with the server's reply, -1 when it failed): the one
 * account bound to the number logs in, by its idx, with the password given; else why not.
 */
class LoginHandler extends Handler {
	final AccountManage manage;

	LoginHandler(AccountManage manage) {
		super(Looper.getMainLooper());
		this.manage = manage;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			if (msg.what == 0) {
				JSONObject data = new JSONObject((String) msg.obj).getJSONObject("data");
				if (data.getInt("totalNumber") == 1) {
					String idx = data.getJSONArray("results").getJSONObject(0).getString("userIdx");
					manage.loginTask.login(new LoginRequest(LoginType.NORMAL, idx, AccountManage.userInfo.password));
					return;
				}
			}
		} catch (Exception e) {
			// an unreadable reply fails as the login does
		}
		if (manage.dialog != null) {
			manage.dialog.dismiss();
			manage.dialog = null;
		}
		Toast.makeText(manage, "登录失败", Toast.LENGTH_SHORT).show();
	}
}
