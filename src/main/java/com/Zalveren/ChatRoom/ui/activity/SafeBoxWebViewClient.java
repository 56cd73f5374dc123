package com.Zalveren.ChatRoom.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the safe box page's links in its web view. */
class SafeBoxWebViewClient extends WebViewClient {
	final SafeBoxActivity activity;

	SafeBoxWebViewClient(SafeBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
