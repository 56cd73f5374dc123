package com.Zalveren.ChatRoom;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the activity pages' links in the page's web view, with the loading dialog while one loads. */
class ActivityWebViewClient extends WebViewClient {
	final Activities activities;

	ActivityWebViewClient(Activities activities) {
		this.activities = activities;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activities.showProgressDialog("正在加载网页,请稍后...");
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (activities.dialog != null) {
			activities.dialog.dismiss();
		}
	}
}
