/*
 * Sets the VIP level to 0, so the recharge buys coins only, then opens the payment choice through
 * the activity.
 */
package com.dorraro.activity;

import android.view.View;

/** Recharge coins (no VIP level). */
class RechargeButtonListener implements View.OnClickListener {
	final AccountRechargeActivity activity;

	RechargeButtonListener(AccountRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.vipLevel = 0;
		AccountRechargeActivity.startRechargeWay(activity);
	}
}
