/*
 * Click handler for the neutral button of a dialog built by AlertDialogBuilder. It calls the
 * builder's neutralListener with the dialog and BUTTON_NEUTRAL, then dismisses the dialog.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.DialogInterface;
import android.view.View;

class NeutralButtonListener implements View.OnClickListener {
	final AlertDialogBuilder builder;
	final CustomDialog dialog;

	NeutralButtonListener(AlertDialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
		dialog.dismiss();
	}

}
