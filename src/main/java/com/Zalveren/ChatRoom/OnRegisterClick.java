/*
 * Opens RegistClauseActivity from the lobby on each click, with the lobby as the intent's context.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

/** Register: the terms come first. */
class OnRegisterClick implements View.OnClickListener {
	private final AreaList list;

	OnRegisterClick(AreaList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.startActivity(new Intent(list, RegistClauseActivity.class));
	}
}
