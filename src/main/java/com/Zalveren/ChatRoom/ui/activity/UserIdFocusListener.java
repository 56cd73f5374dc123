package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.util.DensityUtil;

/** Leaving the account box with a name that is too short or not allowed shows the account hint. */
class UserIdFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	UserIdFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String name = activity.usernameInput.getText().toString();
		if (!hasFocus && (name.length() < 5 || !DensityUtil.isValidUsername(name))) {
			activity.hintText.setText(activity.getString(R.string.string_login_hint_userId));
		}
	}
}
