package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

import com.Zalveren.ChatRoom.R;

/** Leaving the password box with fewer than 6 characters shows the short-password hint. */
class PasswordFocusListener implements View.OnFocusChangeListener {
	final PhoneRegisterActivity activity;

	PasswordFocusListener(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && activity.passwordEdit.getText().length() < 6) {
			activity.errorView.setText(activity.getString(R.string.register_password_short));
		}
	}
}
