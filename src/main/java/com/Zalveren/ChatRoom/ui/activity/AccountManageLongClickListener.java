package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.R;

/** A long press on a saved login enters select mode and shows that row's delete button only. */
class AccountManageLongClickListener implements AdapterView.OnItemLongClickListener {
	final AccountManageActivity activity;

	AccountManageLongClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		AccountManageActivity.callRefreshItems(activity, position, false);
		activity.selectMode = true;
		View delete = view.findViewById(R.id.btn_account_delete);
		delete.setTag("delete");
		delete.setVisibility(View.VISIBLE);
		return true;
	}
}
