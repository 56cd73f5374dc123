/*
 * Methods that page JavaScript can call, annotated for the WebView bridge; Html5GameView registers
 * an instance under the name "game". Only changeOrientation has a body, and it records the
 * orientation on the owning activity, then applies it on the UI thread.
 */
package com.zalveren.jsframework.activity;

import android.webkit.JavascriptInterface;

final class GameJavaScriptInterface {
	Html5GameView gameView;

	GameJavaScriptInterface(Html5GameView activity) {
		this.gameView = activity;
	}

	@JavascriptInterface
	public void addSender(String uid, String sid) {

	}

	@JavascriptInterface
	public void openGame(String game_id, int screen_orientation) {

	}

	@JavascriptInterface
	public void goPay() {

	}

	@JavascriptInterface
	public void close() {

	}

	@JavascriptInterface
	public void clickOnAndroid() {

	}

	/**
	 * Called from JavaScript off the UI thread, so the orientation change is
	 * posted to the UI thread.
	 */
	@JavascriptInterface
	public void changeOrientation(final int orientation) {
		// The value is stored on the activity first, and the posted runnable reads it back from
		// there, so the last call before the runnable runs wins.
		gameView.screenOrientation = orientation;
		gameView.webView.post(new Runnable() {
			public void run() {
				gameView.setRequestedOrientation(gameView.screenOrientation);
			}
		});
	}

	@JavascriptInterface
	public void htmlReady() {
	}
}
