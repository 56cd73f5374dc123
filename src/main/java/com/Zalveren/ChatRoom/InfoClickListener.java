/*
 * Opens the page for editing the user's details.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

/** The details row: edit them. */
class InfoClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	InfoClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserInfoUpdateActivity.class));
	}
}
