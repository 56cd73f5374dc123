package com.Zalveren.ChatRoom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Opens the links of the browser page in the page itself. */
class BrowseWebViewClient extends WebViewClient {
	final SimpleBrowse browse;

	BrowseWebViewClient(SimpleBrowse browse) {
		this.browse = browse;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		browse.loadUrl(url);
		return true;
	}
}
