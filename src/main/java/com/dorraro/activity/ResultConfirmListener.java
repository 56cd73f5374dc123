package com.dorraro.activity;

import android.view.View;

/** Confirms the result: back where the recharge came from. */
class ResultConfirmListener implements View.OnClickListener {
	final RechargeResultActivity activity;

	ResultConfirmListener(RechargeResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.navigateAfterResult();
	}
}
