/*
 * After each edit, sets the share page's counter to the characters left, which is maxLength minus
 * the text length. The other two callbacks do nothing.
 */
package com.Zalveren.ChatRoom;

import android.text.Editable;
import android.text.TextWatcher;

/** Counts down the characters left as the share text is typed. */
class ShareTextWatcher implements TextWatcher {
	final Share activity;

	ShareTextWatcher(Share activity) {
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
		// Past the limit the count goes negative. For example, a limit of 140 with 150 characters
		// typed shows -10.
		activity.countView.setText(Share.toCountText(activity.maxLength - s.length()));
	}
}
