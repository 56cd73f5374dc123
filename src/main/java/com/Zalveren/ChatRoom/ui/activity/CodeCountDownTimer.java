package com.Zalveren.ChatRoom.ui.activity;

import android.os.CountDownTimer;

/** Locks the register page's resend button with the seconds left, and frees it at the end. */
class CodeCountDownTimer extends CountDownTimer {
	final PhoneRegisterActivity activity;

	CodeCountDownTimer(PhoneRegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.setResendState(true, millisUntilFinished / 1000);
	}

	@Override
	public void onFinish() {
		activity.setResendState(false, 0);
		activity.cancelCountDown();
	}
}
