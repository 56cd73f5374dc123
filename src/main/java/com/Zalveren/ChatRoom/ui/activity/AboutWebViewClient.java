/*
 * Injects the app's version name into the About page after it loads. On each page-finished event
 * it calls the page's insertVersion JavaScript function through the owning activity's WebView.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Zalveren.ChatRoom.util.AccountUtil;

class AboutWebViewClient extends WebViewClient {
    final AboutActivity aboutActivity;

    AboutWebViewClient(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        aboutActivity.webView
                .loadUrl("javascript: insertVersion('"
                        + AccountUtil.getVersionName(aboutActivity)
                        + "')");
        super.onPageFinished(view, url);
    }
}
