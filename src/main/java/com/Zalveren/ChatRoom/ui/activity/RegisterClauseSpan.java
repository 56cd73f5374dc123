package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/** The 《...》 part of the agreement line opens the registration terms. */
class RegisterClauseSpan extends ClickableSpan {
	final RegisterActivity activity;

	RegisterClauseSpan(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		activity.startActivity(new Intent(activity, RegisterClauseActivity.class));
	}
}
