/*
 * Once the about page has finished loading, the app's version name is passed into the page's
 * insertVersion JavaScript function, so the page can display it.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Zalveren.ChatRoom.util.AppUtils;

class AboutPageClient extends WebViewClient {

	final AboutActivity activity;

	AboutPageClient(AboutActivity a) {
		this.activity = a;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.webView.loadUrl("javascript: insertVersion('"
				+ AppUtils.getVersionName(activity) + "')");
		super.onPageFinished(view, url);
	}

}
