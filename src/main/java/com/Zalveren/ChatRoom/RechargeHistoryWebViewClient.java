package com.Zalveren.ChatRoom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the recharge history's links in the page's web view. */
class RechargeHistoryWebViewClient extends WebViewClient {
	final RechargeHistoryPage page;

	RechargeHistoryWebViewClient(RechargeHistoryPage page, byte unused) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
