/*
 * Builds a plain alert that reports the coins given for the current sign-in day.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.SignTask;
import com.tg.live.manager.SignManager;

/** After the day's sign-in: the coins it gave. */
public class DayCashDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Read when the dialog is built, so the sign manager must already hold the day's task. The
		// coin shown is the task's coin for its own current day.
		SignTask task = SignManager.getInstance().getSignTask();
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.task_sign_in_success)
				.setMessage(getString(R.string.task_coin, task.getCoin(task.getDay())))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
