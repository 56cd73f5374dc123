package com.dorraro.activity;

import android.view.View;

/** After the result: back where the recharge came from. */
class ResultHomeListener implements View.OnClickListener {
	final RechargeResultActivity activity;

	ResultHomeListener(RechargeResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.navigateAfterResult();
	}
}
