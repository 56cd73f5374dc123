/*
 * Keeps every link the history page follows inside its own WebView.
 */
package com.Zalveren.ChatRoom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the history's pages in its WebView. */
class RechargeHistoryWebViewClient extends WebViewClient {
	final RechargeHistoryPage page;

	RechargeHistoryWebViewClient(RechargeHistoryPage page, byte unused) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loading the link in this view stops the system from handing it to
		// an outside browser.
		return true;
	}
}
