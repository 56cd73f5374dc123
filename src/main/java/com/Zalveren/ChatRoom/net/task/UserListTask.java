package com.Zalveren.ChatRoom.net.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.Zalveren.ChatRoom.net.HttpUtil;

/** Looks up the accounts bound to a phone number; the server's JSON reply goes to the handler as message 0. */
public class UserListTask extends AsyncTask<Void, Void, String> {
	private final Handler handler;
	private final String phone;

	public UserListTask(Handler handler, String phone) {
		this.handler = handler;
		this.phone = phone;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return HttpUtil.get("http://mobile.chathall.example/ajax/GetPhoneUsers.ashx?phone=" + phone);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		handler.sendMessage(handler.obtainMessage(0, result));
	}
}
