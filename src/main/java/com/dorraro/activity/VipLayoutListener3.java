/*
 * Records VIP level 3 on the recharge activity, then opens the payment choice, which passes that
 * level on.
 */
package com.dorraro.activity;

import android.view.View;

/** Buys VIP level 3. */
class VipLayoutListener3 implements View.OnClickListener {
	final AccountRechargeActivity activity;

	VipLayoutListener3(AccountRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.vipLevel = 3;
		AccountRechargeActivity.startRechargeWay(activity);
	}
}
