/*
 * Fetches the user's details over HTTP off the main thread, fills a UserInfo from the reply's data
 * object, and hands it to the callback on the main thread; any failure is logged and the callback
 * receives null instead.
 */
package com.dorraro.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.Global.UserStatus;
import com.Zalveren.ChatRoom.net.HttpUtil;
import com.dorraro.model.UserInfo;
import com.dorraro.util.Logger;
import com.tg.live.util.ApiUrls;

import org.json.JSONObject;

import java.text.SimpleDateFormat;

/** Loads the logged-in user's details (level, VIP, bound phone, profile) for the callback. */
public class PayInfoTask extends AsyncTask<Void, Void, UserInfo> {
	private final Activity activity;
	private final InfoCallback callback;

	public PayInfoTask(Activity activity, InfoCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected UserInfo doInBackground(Void... params) {
		try {
			// The application object must be a UserStatus; its settings give the idx sent in the
			// request.
			String idx = ((UserStatus) activity.getApplicationContext()).settings.idx;
			JSONObject o = new JSONObject(HttpUtil.get(ApiUrls.mobileHost + "chatroom/userinfo.aspx?idx=" + idx)).getJSONObject("data");
			UserInfo u = new UserInfo();
			u.userIdx = o.getLong("idx");
			u.userId = String.valueOf(u.userIdx);
			// The opt calls give empty strings or zeros for missing fields, while a missing idx
			// throws, so the task yields null.
			u.userName = o.optString("account");
			u.nickName = o.optString("nick");
			u.sex = o.optInt("sex");
			u.grade = o.optInt("level");
			u.experience = o.optLong("experience");
			u.upgradeExperience = o.optLong("upgradeExperience");
			u.vipLevel = o.optInt("vipLevel");
			u.bindAccount = o.optString("phone");
			u.province = o.optString("province");
			u.city = o.optString("city");
			String birthday = o.optString("birthday");
			if (!birthday.isEmpty()) {
				// The field is eight digits, year then month then day; an empty field leaves
				// birthday null.
				u.birthday = new SimpleDateFormat("yyyyMMdd").parse(birthday);
			}
			u.createDate = o.optLong("createDate");
			return u;
		} catch (Exception e) {
			Logger.exception(e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(UserInfo user) {
		callback.onInfo(user);
	}
}
