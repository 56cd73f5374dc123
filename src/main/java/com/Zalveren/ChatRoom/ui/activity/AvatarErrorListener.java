package com.Zalveren.ChatRoom.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** An avatar that fails to load leaves the layout's picture. */
class AvatarErrorListener implements Response.ErrorListener {
	final ProfileActivity activity;

	AvatarErrorListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
