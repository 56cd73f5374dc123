/*
 * Sends a phone number and an SMS code to the check endpoint on a background thread. The trimmed
 * reply goes to the handler as message 1, or null if the request throws.
 */
package com.Zalveren.ChatRoom.net.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.Zalveren.ChatRoom.net.HttpUtil;

/** Checks an SMS code sent to a phone; the server's answer ("1" = accepted) goes to the handler as message 1. */
public class ValidateCodeTask extends AsyncTask<Void, Void, String> {
	private final Context context;
	private final Handler handler;
	private final String phoneNum;
	private final String code;

	public ValidateCodeTask(Context context, Handler handler, String phoneNum, String code) {
		this.context = context;
		this.handler = handler;
		this.phoneNum = phoneNum;
		this.code = code;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// Both values are URL-encoded, so characters such as + or & in them cannot split or
			// change the query; trim removes whitespace around the reply, such as a trailing
			// newline.
			return HttpUtil.get("http://mobile.chathall.example/ajax/CheckMessage.ashx?phonenum="
					+ Uri.encode(phoneNum) + "&code=" + Uri.encode(code)).trim();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		Message msg = handler.obtainMessage(1, result);
		handler.sendMessage(msg);
	}
}
