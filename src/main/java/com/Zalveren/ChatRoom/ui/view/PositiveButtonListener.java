/*
 * Click handler for the positive button of a dialog built by AlertDialogBuilder. It calls the
 * builder's positiveListener with the dialog and BUTTON_POSITIVE, then dismisses the dialog.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
	final AlertDialogBuilder builder;
	final CustomDialog dialog;

	PositiveButtonListener(AlertDialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}

}
