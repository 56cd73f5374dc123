package com.Zalveren.ChatRoom;

import android.view.View;

/** The browser page's back button: closes the page. */
class BrowseBackClick implements View.OnClickListener {
	final SimpleBrowse browse;

	BrowseBackClick(SimpleBrowse browse) {
		this.browse = browse;
	}

	@Override
	public void onClick(View v) {
		browse.finish();
	}
}
