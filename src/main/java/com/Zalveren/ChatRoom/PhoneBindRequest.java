package com.Zalveren.ChatRoom;

import android.app.Activity;

import com.Zalveren.ChatRoom.net.HttpUtil;
import com.tg.live.util.ApiUrls;

import org.json.JSONObject;

/** The phone binding's request (pType 2 sends a code to the number, 3 binds it with the code), off the main thread; done is told on it. */
final class PhoneBindRequest {

	interface Done {
		void run(boolean ok, String msg);
	}

	private PhoneBindRequest() {
	}

	static void send(final Activity activity, final String query, final Done done) {
		new Thread(() -> {
			boolean ok;
			String msg;
			try {
				JSONObject reply = new JSONObject(HttpUtil.get(ApiUrls.mobileHost + ApiUrls.verifyPhonePath + "?" + query));
				ok = reply.optInt("code", 1) == 0;
				msg = reply.optString("msg");
			} catch (Exception e) {
				ok = false;
				msg = "网络连接失败";
			}
			final boolean result = ok;
			final String text = msg;
			activity.runOnUiThread(() -> done.run(result, text));
		}).start();
	}
}
