package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

import com.dorraro.activity.AccountRechargeActivity;

/** The running activity's entry: it is a recharge offer, so the recharge page. */
class ActiveClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	ActiveClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AccountRechargeActivity.class).putExtra("rechargevip", 0));
	}
}
