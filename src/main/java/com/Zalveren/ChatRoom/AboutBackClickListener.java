package com.Zalveren.ChatRoom;

import android.view.View;

/** The about page's back button: closes the page. */
class AboutBackClickListener implements View.OnClickListener {
	final AboutPage page;

	AboutBackClickListener(AboutPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.finish();
	}
}
