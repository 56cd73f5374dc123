package com.Zalveren.ChatRoom;

import android.view.View;

/** The register clause page's back button: closes the page. */
class RegistClauseBackListener implements View.OnClickListener {
	final RegistClauseActivity activity;

	RegistClauseBackListener(RegistClauseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
