/*
 * Handles a tap on the saved-account list: a tapped account becomes the shared static
 * AccountManage.userInfo that the login uses.
 */
package com.Zalveren.ChatRoom;

import android.view.View;
import android.widget.AdapterView;

import com.dorraro.model.UserInfo;

/** Picks a saved account (the footer row is not one). */
class AccountItemClickListener implements AdapterView.OnItemClickListener {
	final AccountManage manage;

	AccountItemClickListener(AccountManage manage) {
		this.manage = manage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof UserInfo) {
			AccountManage.userInfo = (UserInfo) item;
			// Recording the position lets the login and delete buttons act on this row;
			// notifyDataSetChanged redraws the mark.
			manage.adapter.selected = position;
			manage.adapter.notifyDataSetChanged();
		}
	}
}
