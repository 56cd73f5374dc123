package com.dorraro.activity;

import android.view.View;

/** The title's back button: closes the history. */
class HistoryBackListener implements View.OnClickListener {
	final RechargeHistoryActivity activity;

	HistoryBackListener(RechargeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
