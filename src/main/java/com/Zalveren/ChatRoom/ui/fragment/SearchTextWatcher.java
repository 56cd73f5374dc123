/*
 * Runs the search filter on every text change, then redraws the list.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Filters the user list as the search text changes; empty text ends the search. */
class SearchTextWatcher implements TextWatcher {
	/**
	 * This is the fragment whose user list is filtered and redrawn.
	 */
	final UsersFragment fragment;

	SearchTextWatcher(UsersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text is passed as null, which ends the search.
		UsersFragment.filterUsers(fragment, TextUtils.isEmpty(s) ? null : s.toString());
		// The adapter may not exist yet, for example before the list is shown. In that case only
		// the filter runs.
		if (fragment.userAdapter != null) {
			fragment.userAdapter.notifyDataSetChanged();
		}
	}
}
