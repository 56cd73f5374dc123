package com.dorraro.util;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinning progress dialog with one message, shown while a page or a login loads. */
public class LoadingDialog {
	public ProgressDialog progressDialog;

	public LoadingDialog(Context context, String message) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
	}

	public void dismiss() {
		progressDialog.dismiss();
	}
}
