/*
 * Opens AccountRechargeActivity with the user's current VIP level in the "rechargevip" extra.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

import com.dorraro.activity.AccountRechargeActivity;

/** Renew the VIP: the recharge page, at the user's VIP level. */
class RenewClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	RenewClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// If the details have not loaded yet, userDetail is null and level 0 is sent instead of
		// failing.
		int vip = activity.userDetail == null ? 0 : activity.userDetail.vipLevel;
		activity.startActivity(new Intent(activity, AccountRechargeActivity.class).putExtra("rechargevip", vip));
	}
}
