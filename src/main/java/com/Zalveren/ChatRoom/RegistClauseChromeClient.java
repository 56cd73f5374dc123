package com.Zalveren.ChatRoom;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Takes the loading dialog down once the clause page has loaded. */
class RegistClauseChromeClient extends WebChromeClient {
	final RegistClauseActivity activity;

	RegistClauseChromeClient(RegistClauseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100 && activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}
