package com.dorraro.activity;

import com.dorraro.task.InfoCallback;

/** The recharge page's account-info callback. */
class RechargeCallback implements InfoCallback {
	final AccountRechargeActivity activity;

	RechargeCallback(AccountRechargeActivity activity) {
		this.activity = activity;
	}
}
