package com.Zalveren.ChatRoom.net.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.Zalveren.ChatRoom.net.HttpUtil;

/** Registers by phone with the query it is given; the server's JSON reply goes to the handler as message 2. */
public class RegisterTask extends AsyncTask<String, Void, String> {
	private final Handler handler;

	public RegisterTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			return HttpUtil.get("http://mobile.chathall.example/ajax/PhoneRegister.ashx" + params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		handler.sendMessage(handler.obtainMessage(2, result));
	}
}
