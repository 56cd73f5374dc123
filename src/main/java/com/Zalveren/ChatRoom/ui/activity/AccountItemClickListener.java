package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.entity.UserDetail;
import com.Zalveren.ChatRoom.entity.UserStatus;

/**
 * A tap on a saved login: in select mode it only leaves select mode; on another account than the
 * signed-in one it leaves the room and switches to that account. The blank separator row does nothing.
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener {
	final AccountManageActivity activity;

	AccountItemClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.selectMode) {
			AccountManageActivity.callRefreshItems(activity, 0, true);
			return;
		}
		UserDetail account = (UserDetail) parent.getItemAtPosition(position);
		long current = ((UserStatus) activity.getApplication()).userSession.getId();
		if (account.loginName.length() == 0 || account.id == current) {
			return;
		}
		activity.logoutUser();
		AccountManageActivity.selectedAccount = account;
		activity.switchAccount();
	}
}
