package com.Zalveren.ChatRoom.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows or hides the clear icon of a DelEditText as its text changes. */
class ClearButtonWatcher implements TextWatcher {

	final DelEditText editText;

	ClearButtonWatcher(DelEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		editText.updateClearIcon();
	}
}
