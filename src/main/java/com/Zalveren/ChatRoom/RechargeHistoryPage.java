/*
 * Shows the recharge history page in a WebView, with a loading dialog that appears at once and is
 * dismissed and released in onDestroy. The page loads only when the application's UserStatus
 * reports itself initialized. The Back key steps through the WebView history before it closes the
 * activity.
 */
package com.Zalveren.ChatRoom;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.Global.UserStatus;
import com.dorraro.util.LoadingDialog;

public class RechargeHistoryPage extends BaseActivity {
	String url;
	Button backButton;
	TextView titleView;
	private WebView webView;
	int zero;
	LoadingDialog loadingDialog;

	public RechargeHistoryPage() {
		backButton = null;
		zero = 0;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rechargehistory);
		// The dialog text reads "Loading web page, please wait...". The null check keeps any
		// dialog that already exists instead of creating a second one.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(this, "正在加载网页,请稍后...");
		loadingDialog.progressDialog.show();
		webView = (WebView) super.findViewById(R.id.webview_rechargehistory);
		titleView = (TextView) this.findViewById(R.id.rechargehistory_title);
		backButton = (Button) this.findViewById(R.id.rechargehistory_back);
		// When the user is not initialized, the method returns with the dialog still showing. No
		// URL is loaded and the back button gets no listener.
		if (!((UserStatus) getApplicationContext()).isInitialized())
			return;
		url = "http://www.chatroom.example/v2_5/pay/szxpay/pay_new2.aspx";
		WebSettings webSettings = webView.getSettings();// 获取属性控制器
		webSettings.setJavaScriptEnabled(true);// 使WebView可以执行javascript
		webSettings.setPluginsEnabled(true);// 使WebView支持插件
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webView.setScrollBarStyle(0x2000000);
		webView.getSettings().setSupportMultipleWindows(true);
		WebViewClient webViewClient = new RechargeHistoryWebViewClient(this, (byte) 0);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new RechargeHistoryChromeClient(this));
		webView.loadUrl(url);
		backButton.setOnClickListener(new RechargeHistoryBackListener(this));
	}

	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * When the WebView has history, Back goes back one page and returning true consumes the key.
	 * With no history the activity finishes and the superclass handles the key. Any other key goes
	 * straight to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
