/*
 * Records VIP level 2 on the recharge activity, then opens the payment choice, which passes that
 * level on.
 */
package com.dorraro.activity;

import android.view.View;

/** Buys VIP level 2. */
class VipLayoutListener2 implements View.OnClickListener {
	final AccountRechargeActivity activity;

	VipLayoutListener2(AccountRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.vipLevel = 2;
		AccountRechargeActivity.startRechargeWay(activity);
	}
}
