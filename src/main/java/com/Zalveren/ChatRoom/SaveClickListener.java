/*
 * Rejects a blank nick with a toast. Otherwise it builds a GET URL from the user's id, the
 * URL-encoded nick and every entry of the activity's shared change map, and sends it on a new
 * thread. A reply code of 0 means the save worked. The result is toasted on the UI thread, and a
 * successful save closes the page.
 */
package com.Zalveren.ChatRoom;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.Global.UserStatus;
import com.Zalveren.ChatRoom.net.HttpUtil;
import com.tg.live.util.ApiUrls;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

/** Saves the nick and what was changed (sex, birthday, province, city) to the account server. */
class SaveClickListener implements View.OnClickListener {
	final UserInfoUpdateActivity activity;

	SaveClickListener(UserInfoUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String nick = activity.nicknameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nick)) {
			Toast.makeText(activity, "昵称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		final StringBuilder url = new StringBuilder(ApiUrls.mobileHost).append("v2_5_7/user/updateUserInfo.aspx?uid=")
				.append(((UserStatus) activity.getApplicationContext()).settings.idx).append("&name=").append(enc(nick));
		// Keys go in as they are and only values are encoded, so a stored gender of 2 adds
		// &gender=2.
		for (Object e : UserInfoUpdateActivity.updateParams.entrySet()) {
			Map.Entry entry = (Map.Entry) e;
			url.append('&').append(entry.getKey()).append('=').append(enc(String.valueOf(entry.getValue())));
		}
		new Thread(() -> {
			boolean saved;
			try {
				// A reply without a code counts as failed, since the default is 1. Any network or
				// JSON error also counts as failed.
				saved = new JSONObject(HttpUtil.get(url.toString())).optInt("code", 1) == 0;
			} catch (Exception e) {
				saved = false;
			}
			final boolean ok = saved;
			activity.runOnUiThread(() -> {
				Toast.makeText(activity, ok ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
				if (ok) {
					activity.finish();
				}
			});
		}).start();
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}
}
