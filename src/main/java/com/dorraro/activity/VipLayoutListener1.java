/*
 * Records VIP level 1 on the recharge activity, then opens the payment choice, which passes that
 * level on.
 */
package com.dorraro.activity;

import android.view.View;

/** Buys VIP level 1. */
class VipLayoutListener1 implements View.OnClickListener {
	final AccountRechargeActivity activity;

	VipLayoutListener1(AccountRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.vipLevel = 1;
		AccountRechargeActivity.startRechargeWay(activity);
	}
}
