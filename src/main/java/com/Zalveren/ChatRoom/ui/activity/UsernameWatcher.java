/*
 * Mirrors each edit of the account box into the register screen's userId and blanks its hint, so
 * an earlier warning disappears as soon as the user types again.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the typed account name and clears the hint. */
class UsernameWatcher implements TextWatcher {
	final RegisterActivity activity;

	UsernameWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every change, so userId always holds the whole current text.
		activity.userId = s.toString();
		activity.hintText.setText("");
	}
}
