package com.Zalveren.ChatRoom;

import android.widget.Toast;

import share.ShareCallback;
import share.ShareState;

/** A sent share closes the ShareList page; a failure says so and re-reads the bind state. */
class ShareListCallbackImpl implements ShareCallback {
	final ShareList activity;

	ShareListCallbackImpl(ShareList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onFailure(ShareState state, String message) {
		Toast.makeText(activity, R.string.share_fail, Toast.LENGTH_SHORT).show();
		activity.refreshBindState();
	}
}
