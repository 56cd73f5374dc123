/*
 * Shows a two-item dialog and stores the pick in the shared change map under gender as the list
 * index plus one. The first item gives 1 and the second gives 2.
 */
package com.Zalveren.ChatRoom;

import android.app.AlertDialog;
import android.view.View;

/** Picks the sex (gender 1 male, 2 female) to save. */
class SexClickListener implements View.OnClickListener {
	final UserInfoUpdateActivity activity;

	SexClickListener(UserInfoUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("性别")
				.setItems(new String[]{"男", "女"}, (d, which) -> UserInfoUpdateActivity.updateParams.put("gender", which + 1))
				.show();
	}
}
