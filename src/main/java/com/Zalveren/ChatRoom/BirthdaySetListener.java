/*
 * Receives the date picked in the birthday dialog, shows it, and stores it in the shared update
 * parameters sent later.
 */
package com.Zalveren.ChatRoom;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/** A birthday picked: shown, and saved as yyyyMMdd. */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
	final UserInfoUpdateActivity activity;

	BirthdaySetListener(UserInfoUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months count from 0, so 1 is added: year 2001, month 0, day 5 shows
		// "2001-01-05" and saves "20010105". Locale.US keeps the digits ASCII.
		activity.birthdayView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
		UserInfoUpdateActivity.updateParams.put("birthday", String.format(Locale.US, "%04d%02d%02d", year, month + 1, day));
	}
}
