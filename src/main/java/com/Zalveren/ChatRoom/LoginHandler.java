package com.Zalveren.ChatRoom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

import share.LoginRequest;
import share.LoginType;

/**
 * A login's answer (0 with the server's reply, -1 when it failed). AccountManage's phone login
 * (PhoneLoginTask): the one account bound to the number logs in, by its idx, with the password
 * given; else why not. UserInfoActivity's account sync (SyncTask): its details load again.
 */
class LoginHandler extends Handler {
	final AccountManage manage;
	final UserInfoActivity userInfo;

	LoginHandler(AccountManage manage) {
		super(Looper.getMainLooper());
		this.manage = manage;
		this.userInfo = null;
	}

	LoginHandler(UserInfoActivity userInfo) {
		super(Looper.getMainLooper());
		this.manage = null;
		this.userInfo = userInfo;
	}

	@Override
	public void handleMessage(Message msg) {
		if (userInfo != null) {
			if (msg.what == 0) {
				userInfo.loadUserInfo();
			}
			return;
		}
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
