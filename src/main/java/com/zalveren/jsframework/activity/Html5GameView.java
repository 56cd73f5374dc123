/*
 * Hosts an HTML5 game in a full-screen WebView, started through CreateActivity with a URL and a
 * requested orientation. onCreate applies the orientation, configures the WebView, attaches a
 * GameWebViewClient and the "game" JavaScript bridge, then loads the URL. The client's
 * WEB_ORIENTATION events set the orientation and load the URL themselves, while its
 * HPLANTFORM_EXIT event closes the activity. The screenOrientation field is shared with
 * GameJavaScriptInterface, which also changes it.
 */
package com.zalveren.jsframework.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zalveren.jsframework.events.Event;
import com.zalveren.jsframework.events.ExEvent;
import com.zalveren.jsframework.events.Html5WebEvent;

@SuppressLint("SetJavaScriptEnabled")
public class Html5GameView extends Activity {

	WebView webView;
	private String gameurl = null;
	public static final String SCREEN_ORIENTATION = "screen_orientation";
	public static final String GAME_URL = "game_url";
	/**
	 * Starts unspecified and is replaced by the launch extra, by orientation events from the
	 * client and by calls from the JavaScript bridge.
	 */
	int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	/**
	 * Packs the URL and orientation into the extras that onCreate reads back under the same keys.
	 */
	public static void CreateActivity(Context context, String gameurl,
			int screen_orientation) {
		Intent in1 = new Intent();
		in1.setClass(context, Html5GameView.class);
		in1.putExtra(SCREEN_ORIENTATION, screen_orientation);
		in1.putExtra(GAME_URL, gameurl);
		context.startActivity(in1);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it runs this early.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			screenOrientation = bundle.getInt(SCREEN_ORIENTATION);
			gameurl = bundle.getString(GAME_URL);
		}
		// A negative value, such as the unspecified default of -1, falls back to portrait; any
		// other value is passed on unchanged.
		if (screenOrientation < 0) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(screenOrientation);
		}
		webView = new WebView(this.getBaseContext());
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(ll);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setDomStorageEnabled(true);
		GameWebViewClient webViewClient = new GameWebViewClient();
		// Only the two event types registered below reach this listener, so every event that is
		// not an orientation change is the exit request.
		ExEvent pageListener = new ExEvent() {
			public void exEvent(Event event) {
				Html5WebEvent webEvent = (Html5WebEvent) event;
				if ("WEB_ORIENTATION".equals(webEvent.type)) {
					// The client leaves the link to this activity: it opens in the orientation the
					// link asks for, and a restart for that orientation opens it again.
					screenOrientation = "land".equals(webEvent.value) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
							: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					// Writing the choice into the intent means that if the activity is recreated
					// for the new orientation, onCreate finds this URL and orientation and reopens
					// the same page.
					getIntent().putExtra(SCREEN_ORIENTATION, screenOrientation).putExtra(GAME_URL, webEvent.url);
					setRequestedOrientation(screenOrientation);
					// The client withheld this URL, so the activity loads it here after setting
					// the orientation.
					webView.loadUrl(webEvent.url);
				} else {
					finish();
				}
			}
		};
		webViewClient.addEventListener("WEB_ORIENTATION", pageListener);
		webViewClient.addEventListener("HPLANTFORM_EXIT", pageListener);
		webView.setWebViewClient(webViewClient);
		webView.addJavascriptInterface(new GameJavaScriptInterface(this),
				"game");
		webView.setVerticalScrollBarEnabled(false);
		setContentView(webView);
		// With no URL in the extras the WebView stays blank.
		if (null != gameurl) {
			webView.loadUrl(gameurl);
		}
	}
}
