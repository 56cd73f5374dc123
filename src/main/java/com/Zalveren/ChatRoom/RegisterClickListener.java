/*
 * Opens RegistClauseActivity from the account screen, with AccountManage as the intent's context,
 * on each click.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

/** Register: the terms come first. */
class RegisterClickListener implements View.OnClickListener {
	final AccountManage manage;

	RegisterClickListener(AccountManage manage) {
		this.manage = manage;
	}

	@Override
	public void onClick(View v) {
		manage.startActivity(new Intent(manage, RegistClauseActivity.class));
	}
}
