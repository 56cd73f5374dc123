package com.Zalveren.ChatRoom.ui.activity;

import android.os.AsyncTask;

import com.Zalveren.ChatRoom.net.HttpUtil;

import java.net.URLEncoder;

/** Registers with the typed e-mail address; the server's JSON reply goes to the screen as message 2, as the phone registration's does. */
class VerifyPhoneTask extends AsyncTask<Void, Void, String> {
	final RegisterActivity activity;

	VerifyPhoneTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return HttpUtil.get("http://mobile.chathall.example/ajax/EmailRegister.ashx?email="
					+ URLEncoder.encode(activity.email, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		activity.handler.sendMessage(activity.handler.obtainMessage(2, result));
	}
}
