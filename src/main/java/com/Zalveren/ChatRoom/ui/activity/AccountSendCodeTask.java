package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.net.HttpUtil;

/** Sends the SMS code to the phone number of the login being switched to. */
class AccountSendCodeTask implements Runnable {
	final AccountManageActivity activity;

	AccountSendCodeTask(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			HttpUtil.httpGet("http://mobile.chathall.example/ajax/SendMessage.ashx?phonenum="
					+ AccountManageActivity.selectedAccount.loginName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
