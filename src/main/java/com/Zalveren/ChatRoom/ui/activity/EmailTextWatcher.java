/*
 * Copies the e-mail box into RegisterActivity.email after each edit, so the field always holds the
 * latest text.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the typed e-mail address for the e-mail registration. */
class EmailTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	EmailTextWatcher(RegisterActivity activity) {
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
		// Leading and trailing spaces are cut, so a box holding only spaces leaves email as an
		// empty string, not null.
		activity.email = s.toString().trim();
	}
}
