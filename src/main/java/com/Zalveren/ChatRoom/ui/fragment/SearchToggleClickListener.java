package com.Zalveren.ChatRoom.ui.fragment;

import android.view.View;

/** The search button reads the list again from the room, the search kept. */
class SearchToggleClickListener implements View.OnClickListener {
	final UsersFragment fragment;

	SearchToggleClickListener(UsersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.reloadList();
	}
}
