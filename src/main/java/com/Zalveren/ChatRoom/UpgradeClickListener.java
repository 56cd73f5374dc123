package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

import com.dorraro.activity.AccountRechargeActivity;

/** Upgrade the VIP: the recharge page, from no VIP level. */
class UpgradeClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UpgradeClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AccountRechargeActivity.class).putExtra("rechargevip", 0));
	}
}
