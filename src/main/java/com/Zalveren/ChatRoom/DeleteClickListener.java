/*
 * Removes the selected saved account from the database and the list.
 */
package com.Zalveren.ChatRoom;

import com.dorraro.db.DataHelper;

import android.view.View;

/** Forgets the picked account. */
class DeleteClickListener implements View.OnClickListener {
	final AccountManage manage;

	DeleteClickListener(AccountManage manage) {
		this.manage = manage;
	}

	@Override
	public void onClick(View v) {
		// With nothing selected (-1) the tap does nothing.
		if (manage.adapter.selected < 0) {
			return;
		}
		Object account = manage.adapter.getItem(manage.adapter.selected);
		manage.db = DataHelper.getInstance(manage);
		manage.db.open();
		manage.db.deleteAccount(((com.dorraro.model.UserInfo) account).userIdx);
		manage.db.close();
		manage.adapter.remove(account);
		// Clearing the shared account stops a later login from using the deleted one.
		AccountManage.userInfo = null;
	}
}
