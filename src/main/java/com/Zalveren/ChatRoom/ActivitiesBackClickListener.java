package com.Zalveren.ChatRoom;

import android.view.View;

/** The activities page's back button: closes the page. */
class ActivitiesBackClickListener implements View.OnClickListener {
	final Activities activities;

	ActivitiesBackClickListener(Activities activities) {
		this.activities = activities;
	}

	@Override
	public void onClick(View v) {
		activities.finish();
	}
}
