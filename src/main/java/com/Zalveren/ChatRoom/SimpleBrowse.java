/*
 * Simple in-app browser with a back button that opens one fixed recommendation page when created.
 * The WebView's page, chrome and download events go to separate client and listener classes that
 * receive this activity. Those classes can use loadUrl, progressView and trackDownload.
 */
package com.Zalveren.ChatRoom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class SimpleBrowse extends BaseActivity {

	private Button backButton;
	private WebView webView;
	View progressView;
	private String currentUrl = "";

	final void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * Case-insensitive check using the default locale. A URL such as ".../SinaVoice.APK" records a
	 * DownloadSinaVoice analytics event, while ".../sinavoice.zip" or any URL without "sinavoice"
	 * records nothing. Null or empty URLs are ignored.
	 */
	static void trackDownload(SimpleBrowse browse, String url) {
		if (!TextUtils.isEmpty(url)) {
			String lowerUrl = url.toLowerCase(Locale.getDefault());
			if (lowerUrl.contains("sinavoice") && lowerUrl.endsWith(".apk")) {
				MobclickAgent.onEvent(browse, "DownloadSinaVoice");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse);
		backButton = (Button) findViewById(R.id.prvLeftBtn);
		webView = (WebView) findViewById(R.id.browser);
		progressView = findViewById(R.id.progress);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings settings = webView.getSettings();
		// Scripts may open windows and zoom controls are on. Multiple-window support is off, so
		// the chrome client is not asked to create separate windows.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginsEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportMultipleWindows(false);

		backButton.setOnClickListener(new BrowseBackClick(this));
		webView.setWebViewClient(new BrowseWebViewClient(this));
		webView.setWebChromeClient(new BrowseChromeClient(this));
		webView.setDownloadListener(new BrowseDownloadListener(this));

		// The start address is kept in currentUrl as well as being loaded.
		currentUrl = "http://ktvapi.sample.example/web/app/recommendsample";
		loadUrl(currentUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
