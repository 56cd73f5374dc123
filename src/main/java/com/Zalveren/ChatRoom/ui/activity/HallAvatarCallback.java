package com.Zalveren.ChatRoom.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.Response;

/** Puts the signed-in user's avatar on the hall's person menu item. */
class HallAvatarCallback implements Response.Listener<Bitmap> {
	final HallActivity activity;

	HallAvatarCallback(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		if (activity.menuLogin != null) {
			activity.menuLogin.setIcon(new BitmapDrawable(activity.getResources(), bitmap));
		}
	}
}
