package com.Zalveren.ChatRoom.ui.activity;

import android.graphics.Bitmap;

import com.android.volley.Response;

/** Shows the current room's picture in the hall's "back to the room" banner. */
class HallBannerImageListener implements Response.Listener<Bitmap> {
	final HallActivity activity;

	HallBannerImageListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		activity.adIcon.setImageBitmap(bitmap);
	}
}
