/*
 * Opens RechargeActivity with recharge_vip set to 1, sets the static FavoriteType.TYPE_MULTI to 1
 * and cancels the fragment's dialog field, not the dialog passed in. The host activity is left
 * running.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.Zalveren.ChatRoom.entity.FavoriteType;
import com.Zalveren.ChatRoom.ui.activity.RechargeActivity;

/** 充值处理 */
class RechargeVipClickListener implements DialogInterface.OnClickListener {

	final ChatRoomFragment fragment;

	RechargeVipClickListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("recharge_vip", 1);
		intent.setClass(fragment.activity, RechargeActivity.class);
		fragment.startActivity(intent);
		FavoriteType.TYPE_MULTI = 1;
		fragment.dialog.cancel();
	}
}
