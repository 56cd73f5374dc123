/*
 * Handles taps on the room's gallery items. The first three positions are selected directly, while
 * later positions require a logged-in user whose level allows that position.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.util.ToastUtils;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
	final ChatRoomActivity activity;

	RoomItemClickListener(ChatRoomActivity o) {
		this.activity = o;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 前三项以外需要登录并检查等级
		if (position > 2) {
			if (!activity.appState.isLoggedIn) {
				ToastUtils.showConfirmDialog(activity,
						activity.getString(R.string.needpass),
						"请先登录或注册！", new LoginDialogClickListener(this));
				// Setting the gallery back to the fragment's selectedPosition undoes the rejected
				// tap, so the highlighted item matches the actual selection.
				activity.galleryView
						.setSelection(activity.chatFragment.selectedPosition);
				return;
			}

			if (!activity.canUseLevel(position)) {
				activity.showMicPopup(position);
				activity.galleryView
						.setSelection(activity.chatFragment.selectedPosition);
				return;
			}
		}
		activity.chatFragment.selectPosition(position);
	}
}
