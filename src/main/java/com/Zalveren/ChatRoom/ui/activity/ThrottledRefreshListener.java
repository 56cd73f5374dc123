package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;

import com.Zalveren.ChatRoom.util.DensityUtil;

/** Takes the contribution pay shown; a second tap right after the first is ignored. */
class ThrottledRefreshListener implements DialogInterface.OnClickListener {
	final ChatRoomActivity activity;

	ThrottledRefreshListener(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (DensityUtil.isFastDoubleClick()) {
			return;
		}
		dialog.dismiss();
	}
}
