/*
 * Sends the three string arguments to the user-cash endpoint as useridx, userid and pwd. A
 * non-empty reply, trimmed, is written into the profile's coin label after the coin title and a
 * full-width colon.
 */
package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.net.task.RemoteQueryTask;
import com.tg.live.util.ApiUrls;

import android.net.Uri;

/** The signed-in user's coins (arguments: id, account, password), shown on the profile. */
class ProfileInfoTask extends RemoteQueryTask {
	final ProfileActivity activity;

	ProfileInfoTask(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String buildUrl(String... params) {
		// Only the account and password are URL-encoded; params[0] goes into the query as given.
		return ApiUrls.buildMobileUrl(ApiUrls.userCashPath) + "?useridx=" + params[0] + "&userid=" + Uri.encode(params[1])
				+ "&pwd=" + Uri.encode(params[2]);
	}

	@Override
	protected void onResult(String cash) {
		// An empty reply leaves the coin label unchanged.
		if (cash.length() > 0) {
			activity.coinView.setText(activity.getString(R.string.title_coin) + "\uff1a" + cash.trim());
		}
	}
}
