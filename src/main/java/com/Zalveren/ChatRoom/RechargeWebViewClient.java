package com.Zalveren.ChatRoom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the payment pages in the recharge page's WebView. */
class RechargeWebViewClient extends WebViewClient {
	final RechargePage page;

	RechargeWebViewClient(RechargePage page, byte unused) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
