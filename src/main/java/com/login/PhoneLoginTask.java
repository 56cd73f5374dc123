package com.login;

import android.os.AsyncTask;
import android.os.Handler;

import com.Zalveren.ChatRoom.net.HttpUtil;
import com.tg.live.util.ApiUrls;

import org.json.JSONObject;

import java.util.HashMap;

import share.ShareTask;

/** A login by phone number: asks which account the number is bound to; the handler gets MSG_OK with its name, or MSG_FAILED. */
public class PhoneLoginTask extends AsyncTask<HashMap, Void, String> {
	private final Handler handler;
	private final String phone;

	public PhoneLoginTask(Handler handler, String phone) {
		this.handler = handler;
		this.phone = phone;
	}

	@Override
	protected String doInBackground(HashMap... params) {
		try {
			JSONObject reply = new JSONObject(HttpUtil.get(ApiUrls.mobileHost + "chatroom/phoneaccount.aspx?phone=" + phone));
			return reply.optInt("code", 1) == 0 ? reply.getJSONObject("data").getString("account") : null;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String account) {
		handler.sendMessage(account == null ? handler.obtainMessage(ShareTask.MSG_FAILED, "该手机号未绑定账号")
				: handler.obtainMessage(ShareTask.MSG_OK, account));
	}
}
