/*
 * Clears the error line on every edit of a watched box, in onTextChanged, so a stale message
 * disappears once the user types. The other two callbacks do nothing.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Typing in the register page's password boxes clears the error line. */
class PasswordTextWatcher implements TextWatcher {
	final PhoneRegisterActivity activity;

	PasswordTextWatcher(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.errorView.setText("");
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
