package com.Zalveren.ChatRoom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** The menu panel's item: closes the panel and leaves the app for the home screen. */
class HallDismissWithContextListener implements View.OnClickListener {
	final HallActivity activity;
	final Context context;

	HallDismissWithContextListener(HallActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(home);
	}
}
