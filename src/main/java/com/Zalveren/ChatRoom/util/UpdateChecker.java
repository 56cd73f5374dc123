/*
 * Asks HttpApi for the server's version and closes the given waiting dialog however the answer
 * comes. A newer numeric version stores the force flag and message in UserStatus before calling
 * UpdateHelper.showUpdate, which reads them. Otherwise, or on failure, a toast is shown.
 */
package com.Zalveren.ChatRoom.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.entity.Version;
import com.Zalveren.ChatRoom.net.HttpApi;
import com.Zalveren.ChatRoom.net.HttpCallback;

/** The profile's "check for updates": asks the server, closes the waiting dialog, and offers a newer version. */
public class UpdateChecker {
	private final Activity activity;

	private UpdateChecker(Activity activity) {
		this.activity = activity;
	}

	public static UpdateChecker getInstance(Activity activity) {
		return new UpdateChecker(activity);
	}

	public void checkVersion(UserStatus status, final Dialog dialog) {
		HttpApi.getInstance().checkVersion(new HttpCallback<Version>() {
			@Override
			public void onSuccess(Version data) {
				dialog.dismiss();
				int server = -1;
				try {
					// A version that isn't a plain integer leaves -1, which is never above a
					// version code of zero or more, so the user sees "latest version". Server "12"
					// against local 11 shows the update instead.
					server = Integer.parseInt(data.getVersion());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (server > AppUtils.getVersionCode(activity)) {
					UserStatus.isForceUpdate = data.getUp();
					UserStatus.updateMessage = data.getUpdateMessage();
					UpdateHelper.with(activity).showUpdate();
				} else {
					Toast.makeText(activity, R.string.latest_version, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String error) {
				dialog.dismiss();
				Toast.makeText(activity, R.string.network_connection_timeout, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
