/*
 * Volley success callback that puts a decoded avatar bitmap into the view it was given.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

/** Shows the loaded avatar on the profile. */
class AvatarListener implements Response.Listener<Bitmap> {
	final ProfileActivity activity;
	final ImageView avatarView;

	AvatarListener(ProfileActivity activity, ImageView avatarView) {
		this.activity = activity;
		this.avatarView = avatarView;
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		// The bitmap replaces whatever the view showed before.
		avatarView.setImageBitmap(bitmap);
	}
}
