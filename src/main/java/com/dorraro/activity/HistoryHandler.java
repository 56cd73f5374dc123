/*
 * Runs on the main looper so the records a RechargeHistoryTask posts are shown in the activity;
 * any message other than MSG_RECORDS is ignored.
 */
package com.dorraro.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorraro.task.RechargeHistoryTask;

import java.util.List;

/** Shows the recharges the task loaded. */
class HistoryHandler extends Handler {
	final RechargeHistoryActivity activity;

	HistoryHandler(RechargeHistoryActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RechargeHistoryTask.MSG_RECORDS) {
			// obj is null when the request failed.
			RechargeHistoryActivity.showRecords(activity, (List) msg.obj);
		}
	}
}
