/*
 * Opens the game page in a full-screen WebView with JavaScript and DOM storage on, fitted to the
 * page's wide viewport, with zoom off. The inner interface turns each call into a script string,
 * quoting its text arguments with quote, and callPage posts that script to the UI thread.
 */
package com.zalveren.jsframework.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows an H5 game page (extra game_url) in the orientation given by extra screen_orientation.
 * ChatView hands its chat lines to the page through GameJavaScriptInterface.
 */
public class Html5WebView extends Activity {

	WebView webView;
	int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String gameUrl = getIntent().getStringExtra(Html5GameView.GAME_URL);
		screenOrientation = getIntent().getIntExtra(Html5GameView.SCREEN_ORIENTATION, screenOrientation);
		// The default, SCREEN_ORIENTATION_UNSPECIFIED, is negative, so a missing extra gives
		// portrait.
		setRequestedOrientation(screenOrientation < 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : screenOrientation);
		RelativeLayout root = new RelativeLayout(this);
		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(false);
		root.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
		if (gameUrl != null) {
			webView.loadUrl(gameUrl);
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	/** Runs a script in the page on the UI thread. */
	void callPage(final String script) {
		// Posting lets the interface methods be called from any thread while the script still runs
		// on the view's thread.
		webView.post(new Runnable() {
			public void run() {
				webView.evaluateJavascript(script, null);
			}
		});
	}

	static String quote(String s) {
		// Backslashes are doubled first so the escapes added afterwards are not doubled again; for
		// example, it's becomes 'it\'s'.
		return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r") + "'";
	}

	/** Calls the page's chat functions. */
	public class GameJavaScriptInterface {

		public void sendChatData(String packet) {
			callPage("sendChatData(" + quote(packet) + ");");
		}

		public void gameAlert(String text) {
			callPage("gameAlert(" + quote(text) + ");");
		}

		public void connectChatSocket(String host, int port) {
			// String.valueOf turns a null host into the text null instead of throwing.
			callPage("connectChatSocket(" + quote(String.valueOf(host)) + "," + port + ");");
		}

	}
}
