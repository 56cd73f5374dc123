/*
 * Opens RechargeActivity with recharge_vip set to 1 and sets the static FavoriteType.TYPE_MULTI to
 * 3. It then finishes the host activity and cancels the fragment's dialog field rather than the
 * dialog passed in.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.Zalveren.ChatRoom.entity.FavoriteType;
import com.Zalveren.ChatRoom.ui.activity.RechargeActivity;

// 进入充值界面
class RechargeDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final ChatRoomFragment fragment;

	RechargeDialogClickListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("recharge_vip", 1);
		intent.setClass(fragment.activity, RechargeActivity.class);
		fragment.startActivity(intent);
		FavoriteType.TYPE_MULTI = 3;
		fragment.activity.finish();
		fragment.dialog.cancel();
	}
}
