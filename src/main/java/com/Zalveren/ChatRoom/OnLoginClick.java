/*
 * Opens the AccountManage screen from the lobby when the login view is tapped.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

/** Login: the saved accounts. */
class OnLoginClick implements View.OnClickListener {
	private final AreaList list;

	OnLoginClick(AreaList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.startActivity(new Intent(list, AccountManage.class));
	}
}
