/*
 * Puts the form back to the loaded user details and clears the pending changes. Before the details
 * have loaded, a tap does nothing.
 */
package com.Zalveren.ChatRoom;

import android.view.View;

/** Puts the loaded details back into the form. */
class ResetClickListener implements View.OnClickListener {
	final UserInfoUpdateActivity activity;

	ResetClickListener(UserInfoUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.userInfo != null) {
			UserInfoUpdateActivity.updateParams.clear();
			UserInfoUpdateActivity.setView(activity, activity.userInfo);
		}
	}
}
