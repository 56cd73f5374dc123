package com.Zalveren.ChatRoom.ui.view;

import android.app.Dialog;
import android.content.Context;

/** The dialog that AlertDialogBuilder fills from its alertdialog layout, in the given theme. */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
