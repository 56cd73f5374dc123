package com.Zalveren.ChatRoom.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** An avatar that fails to load leaves the menu's person icon. */
class HallBlankErrorListener implements Response.ErrorListener {
	final HallActivity activity;

	HallBlankErrorListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
