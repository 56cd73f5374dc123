/*
 * Watches the picture-code field and empties the register screen's hint after each edit.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Typing the picture code clears the hint. */
class CaptchaWatcher implements TextWatcher {
	final RegisterActivity activity;

	CaptchaWatcher(RegisterActivity activity) {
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
		// Any change, even a deletion, empties the hint.
		activity.hintText.setText("");
	}
}
