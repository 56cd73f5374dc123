package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.net.HttpUtil;

/** Sends the SMS code again to the register page's phone. */
class SendCodeTask2 implements Runnable {
	final PhoneRegisterActivity activity;

	SendCodeTask2(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			HttpUtil.httpGet("http://mobile.chathall.example/ajax/SendMessage.ashx?phonenum="
					+ activity.phoneNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
