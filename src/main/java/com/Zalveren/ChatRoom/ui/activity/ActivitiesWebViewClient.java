/*
 * Keeps navigation inside one web view and shows the activity's loading dialog from each page
 * start until that page finishes.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;

/** Keeps the activity page's links in its web view, with the loading dialog while one loads. */
class ActivitiesWebViewClient extends WebViewClient {
	final ActivitiesActivity activity;

	ActivitiesWebViewClient(ActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps links out of any outside browser.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Built once on the first page start, then reused for every later page.
		if (activity.loadingDialog == null) {
			activity.loadingDialog = LoadingDialog.create(activity);
		}
		activity.loadingDialog.setMessage(activity.getString(R.string.string_doing));
		activity.loadingDialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dismissLoading();
	}
}
