package com.dorraro.activity;

import com.dorraro.model.UserInfo;
import com.dorraro.task.InfoCallback;

/** Keeps the user's details for the recharge page. */
class RechargeCallback implements InfoCallback {
	final AccountRechargeActivity activity;

	RechargeCallback(AccountRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(UserInfo user) {
		activity.rechargeRecord = user;
	}
}
