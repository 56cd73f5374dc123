/*
 * Sends an HTTP GET request carrying the activity's phoneNum, off the UI thread; any exception is
 * caught and its stack trace printed.
 */
package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.net.HttpUtil;

class SendCodeTask implements Runnable {
	final SendCodeClickListener listener;

	SendCodeTask(SendCodeClickListener o) {
		this.listener = o;
	}

	@Override
	public void run() {
		try {
			HttpUtil.httpGet("http://mobile.chathall.example/ajax/SendMessage.ashx?phonenum="
					+ listener.activity.phoneNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
