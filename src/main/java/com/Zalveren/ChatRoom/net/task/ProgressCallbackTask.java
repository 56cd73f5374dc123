/*
 * Fetches the signed-in user's UserDetail from the mobile API on a background thread, keyed by the
 * session id and the given type. The callback gets the result on the main thread, or null when
 * anything fails.
 */
package com.Zalveren.ChatRoom.net.task;

import android.content.Context;
import android.os.AsyncTask;

import com.Zalveren.ChatRoom.entity.UserDetail;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.util.ApiUrls;

import rxhttp.wrapper.param.RxHttp;

/** Loads the signed-in user's details (type 0: the profile) and hands them to the callback. */
public class ProgressCallbackTask extends AsyncTask<Void, Void, Object> {
	private final Context context;
	private final int type;
	private final TaskCallback callback;

	public ProgressCallbackTask(Context context, int type, TaskCallback callback) {
		this.context = context;
		this.type = type;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			// The application context must be a UserStatus; otherwise the cast throws and the
			// callback receives null.
			long userId = ((UserStatus) context.getApplicationContext()).userSession.getId();
			return RxHttp.get(ApiUrls.buildMobileUrl(ApiUrls.userInfoPath)).add("useridx", userId).add("type", type)
					.asResponse(UserDetail.class).blockingFirst();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		callback.onTaskComplete(result);
	}
}
