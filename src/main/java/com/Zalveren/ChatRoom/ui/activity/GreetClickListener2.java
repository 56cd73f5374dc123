/*
 * Follow button on the anchor page. Guests get a login toast and no request is sent. Logged-in
 * users send a follow request, and the page changes only when the callback reports success.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.net.ApiClient;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.util.ToastUtils;

/** Follows the anchor; the button then shows it followed. */
class GreetClickListener2 implements View.OnClickListener {
	final AnchorShowActivity activity;

	GreetClickListener2(AnchorShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.userStatus.isLoggedIn()) {
			ToastUtils.showToast(activity, activity.getString(R.string.chat_room_login_first));
			return;
		}
		// On success the cached anchorInfo and the button are updated together. Disabling the
		// button keeps a second follow from being sent from this page. On failure the callback's
		// message is shown as a toast.
		ApiClient.getInstance().changeFollow(activity.userStatus.getUserIdx(), activity.anchorInfo.getAnchorId(), 1,
				new ResponseCallback() {
					@Override
					public void onSuccess(Object result) {
						activity.anchorInfo.setFollowed(true);
						activity.followButton.setImageResource(R.drawable.btn_followed);
						activity.followButton.setEnabled(false);
					}

					@Override
					public void onFailure(String message) {
						ToastUtils.showToast(activity, message);
					}
				});
	}
}
