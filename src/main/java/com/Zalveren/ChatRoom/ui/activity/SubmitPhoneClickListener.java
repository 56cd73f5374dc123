/*
 * Checks the entered SMS code. An empty field shows a toast; otherwise the code is stored in
 * pendingCode and a new ValidateCodeTask is started, which reports back through the activity's
 * handler.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.net.task.ValidateCodeTask;
import com.Zalveren.ChatRoom.util.AppUtils;

class SubmitPhoneClickListener implements View.OnClickListener {

	final CheckPhoneActivity activity;

	SubmitPhoneClickListener(CheckPhoneActivity o) {
		this.activity = o;
	}

	@Override
	public void onClick(View v) {
		// 隐藏软键盘
		AppUtils.hideSoftInput(activity);

		if (TextUtils.isEmpty(activity.codeEdit.getText())) {
			Toast.makeText(activity, R.string.sms_code_empty,
					Toast.LENGTH_SHORT).show();
		} else {
			activity.pendingCode = activity.codeEdit.getText()
					.toString();
			// A still-running earlier validation is cancelled before a fresh task is created,
			// since an AsyncTask instance can execute only once.
			if (activity.requestTask != null
					&& activity.requestTask.getStatus() == AsyncTask.Status.RUNNING) {
				activity.requestTask.cancel(true);
			}
			activity.requestTask = new ValidateCodeTask(
					activity, activity.handler, activity.phoneNum,
					activity.pendingCode);
			activity.requestTask.execute();
		}

	}

}
