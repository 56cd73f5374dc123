package com.Zalveren.ChatRoom.ui.activity;

import android.os.CountDownTimer;

import com.Zalveren.ChatRoom.R;

/** Keeps the check page's send button locked with the seconds left, and frees it at the end. */
class ResendCountdownTimer extends CountDownTimer {
	final CheckPhoneActivity activity;

	ResendCountdownTimer(CheckPhoneActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.submitButton.setEnabled(false);
		activity.submitButton.setText(activity.getString(R.string.count_down_resend, millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		activity.submitButton.setEnabled(true);
		activity.submitButton.setBackgroundResource(R.drawable.btn_resend);
		activity.submitButton.setText(R.string.resend);
	}
}
