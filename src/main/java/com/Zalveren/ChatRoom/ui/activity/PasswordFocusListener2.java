package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

import com.Zalveren.ChatRoom.R;

/** Leaving the password box with a password of the wrong length shows the password hint. */
class PasswordFocusListener2 implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	PasswordFocusListener2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int length = activity.passwordInput.getText().length();
		if (!hasFocus && (length < 6 || length > 15)) {
			activity.hintText.setText(activity.getString(R.string.string_password_hint));
		}
	}
}
