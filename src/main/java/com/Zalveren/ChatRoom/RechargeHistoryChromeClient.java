package com.Zalveren.ChatRoom;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Takes the loading dialog down once the history page has loaded. */
class RechargeHistoryChromeClient extends WebChromeClient {
	final RechargeHistoryPage page;

	RechargeHistoryChromeClient(RechargeHistoryPage page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100 && page.loadingDialog != null) {
			page.loadingDialog.dismiss();
		}
	}
}
