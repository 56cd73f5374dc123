package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

import com.Global.UserStatus;

/** Binds a phone to the account; the answer comes back as the result of UserStatus.bindPhoneRequestCode. */
class BindClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	BindClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, PhoneBindActivity.class).putExtra("user", activity.userDetail),
				UserStatus.bindPhoneRequestCode);
	}
}
