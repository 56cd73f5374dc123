/*
 * Records VIP level 4 on the recharge activity, then opens the payment choice, which passes that
 * level on.
 */
package com.dorraro.activity;

import android.view.View;

/** Buys VIP level 4. */
class VipLayoutListener4 implements View.OnClickListener {
	final AccountRechargeActivity activity;

	VipLayoutListener4(AccountRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.vipLevel = 4;
		AccountRechargeActivity.startRechargeWay(activity);
	}
}
