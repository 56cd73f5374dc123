package com.Zalveren.ChatRoom.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.entity.event.EventUpdate;

import org.greenrobot.eventbus.EventBus;

/**
 * The update notice of the start page (UserStatus.updateMessage). "Update" opens the app's store
 * page; "later", offered unless the update is forced (UserStatus.isForceUpdate 1), lets the start go
 * on by posting EventUpdate.
 */
public class UpdateHelper {
	private final Activity activity;

	private UpdateHelper(Activity activity) {
		this.activity = activity;
	}

	public static UpdateHelper with(Activity activity) {
		return new UpdateHelper(activity);
	}

	public void showUpdate() {
		boolean forced = UserStatus.isForceUpdate == 1;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setMessage(UserStatus.updateMessage)
				.setCancelable(false)
				.setPositiveButton(R.string.update, (dialog, which) -> {
					try {
						activity.startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
					} catch (ActivityNotFoundException ignored) {
					}
				});
		if (!forced) {
			builder.setNegativeButton(R.string.cancel, (dialog, which) -> EventBus.getDefault().post(new EventUpdate()));
		}
		builder.show();
	}
}
