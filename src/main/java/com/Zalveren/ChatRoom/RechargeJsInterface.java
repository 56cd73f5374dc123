package com.Zalveren.ChatRoom;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.dorraro.common.config.AppConfig;

/** What the payment page tells the app ("RechargeJavaScriptInterface"): the payment's outcome, and closing. */
class RechargeJsInterface {
	final RechargePage page;
	final Activity activity;

	RechargeJsInterface(RechargePage page, Activity activity) {
		this.page = page;
		this.activity = activity;
	}

	/** 1 paid, 0 failed; the page closes. */
	@JavascriptInterface
	public void rechargeResult(int result) {
		AppConfig.rechargeResult = result;
		activity.finish();
	}
}
