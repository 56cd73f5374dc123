package com.Zalveren.ChatRoom.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the H5 app's page loads and links inside its web view. */
class H5WebViewClient extends WebViewClient {
	final H5Activity activity;

	H5WebViewClient(H5Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
