/*
 * Shows the add-account dialog when the list's footer row is tapped.
 */
package com.Zalveren.ChatRoom;

import android.view.View;

/** The list's footer row: another account. */
class FooterClickListener implements View.OnClickListener {
	final AccountManage manage;

	FooterClickListener(AccountManage manage) {
		this.manage = manage;
	}

	@Override
	public void onClick(View v) {
		AddAccountClickListener.askAccount(manage);
	}
}
