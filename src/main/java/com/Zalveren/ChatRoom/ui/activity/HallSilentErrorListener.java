package com.Zalveren.ChatRoom.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A banner picture that fails to load leaves the icon as it was. */
class HallSilentErrorListener implements Response.ErrorListener {
	final HallActivity activity;

	HallSilentErrorListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
