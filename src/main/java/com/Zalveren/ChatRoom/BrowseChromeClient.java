package com.Zalveren.ChatRoom;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the browser page's progress view while a page loads. */
class BrowseChromeClient extends WebChromeClient {
	final SimpleBrowse browse;

	BrowseChromeClient(SimpleBrowse browse) {
		this.browse = browse;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		browse.progressView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
	}
}
