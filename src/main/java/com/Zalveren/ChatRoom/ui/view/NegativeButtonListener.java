/*
 * Click handler for the negative button of a dialog built by AlertDialogBuilder. It calls the
 * builder's negativeListener with the dialog and BUTTON_NEGATIVE, then dismisses the dialog.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
	final AlertDialogBuilder builder;
	final CustomDialog dialog;

	NegativeButtonListener(AlertDialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
