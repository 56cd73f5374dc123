/*
 * Turns each URL the WebView is about to follow into events for its registered listeners. It
 * reports page changes, login failures, exit requests, whether the page is a game and the wanted
 * orientation. It returns whether the WebView should be kept from loading the URL. Page-finished
 * and load-error callbacks are forwarded as events too. The only state is the last URL seen, which
 * is used to suppress repeated page-change events.
 */
package com.zalveren.jsframework.activity;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalveren.jsframework.events.Event;
import com.zalveren.jsframework.events.EventDispatcher;
import com.zalveren.jsframework.events.ExEvent;
import com.zalveren.jsframework.events.Html5WebEvent;

public class GameWebViewClient extends WebViewClient implements ExEvent {
	private EventDispatcher eventD = new EventDispatcher();
	/**
	 * Starts empty so the first URL containing "http" always counts as a change.
	 */
	private String lastUrl = "";

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True means the WebView does not load the URL itself; listeners decide what happens next.
		boolean result = true;
		if (url.contains("http")) {
			if (!url.equals(lastUrl)) {
				dispatchEvent(new Html5WebEvent(this,
						"WEB_PAGE_CHANGE", "", url));
			}
		}
		// Updated for every URL, including ones that did not produce a page-change event.
		lastUrl = url;
		if (url.contains("hgame.example/guest/Logining?state=")) {

			// The error code is everything after "state="; the 6 skips those characters, so
			// "...state=42" gives "42".
			String ecode = url.substring(url.indexOf("state=") + 6,
					url.length());
			dispatchEvent(new Html5WebEvent(this, "LOGIN_FAILD",
					ecode, url));
		} else if (url.contains("hp://exit")) {
			dispatchEvent(new Html5WebEvent(this, "HPLANTFORM_EXIT", "", url));
			// An exit request stops here, so no game-start or orientation event follows it.
			return result;
		}
		if (url.contains("isgame=1")) {
			dispatchEvent(new Html5WebEvent(this,
					"WEB_GAME_START", "true", url));
		} else {
			dispatchEvent(new Html5WebEvent(this,
					"WEB_GAME_START", "false", url));
		}
		Log.d("html5game", url);
		// With "isrest=1" no orientation event is sent and the WebView loads the URL; otherwise
		// "isandroid=1" selects "land" and its absence "port", and the URL is withheld.
		boolean isReset = getIsResetOrientation(url);
		if (!isReset) {
			if (getScreenOrientation(url)) {
				dispatchEvent(new Html5WebEvent(this,
						"WEB_ORIENTATION", "land", url));
			} else {
				dispatchEvent(new Html5WebEvent(this,
						"WEB_ORIENTATION", "port", url));
			}
		} else {
			// let the WebView load the page itself
			result = false;
		}

		return result;
	}

	private boolean getScreenOrientation(String url) {
		if (url.indexOf("isandroid=1")>=0) {
			return true;
		} else {
			return false;
		}
	}

	private boolean getIsResetOrientation(String url) {
		if (url.indexOf("isrest=1")>=0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Sent for every finished page, whether or not the URL was intercepted above.
		dispatchEvent(new Html5WebEvent(this, "WEB_LOAD_COMPLETE",
				"", url));
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		dispatchEvent(new Html5WebEvent(this, "WEB_LOAD_ERROR",
				"", failingUrl));
	}

	public void exEvent(Event e) {

	}

	public void addEventListener(String type, ExEvent listener) {
		eventD.addEventListener(type, listener);
	}

	public void removeEventListener(String type, ExEvent listener) {
		eventD.removeEventListener(type, listener);
	}

	public void dispatchEvent(Event e) {
		eventD.dispatchEvent(e);
	}
}
