/*
 * On click, the submit button is restyled, the countdown starts, and the SMS code request is sent
 * on a new background thread through SendCodeTask.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

import com.Zalveren.ChatRoom.R;

class SendCodeClickListener implements View.OnClickListener {

	final CheckPhoneActivity activity;

	SendCodeClickListener(CheckPhoneActivity o) {
		this.activity = o;
	}

	@Override
	public void onClick(View v) {
		activity.submitButton.setBackgroundResource(R.drawable.send_code_bg);
		activity.submitButton.setTextColor(0xFF444444);
		// 开始倒计时
		activity.countDown.start();
		{
			// 发送短信
			new Thread(new SendCodeTask(this)).start();
		}
	}

}
