package com.Zalveren.ChatRoom.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Zalveren.ChatRoom.R;

/** The signed-in user's recharges: the pay site's history page, as the oldest app's RechargeHistoryPage shows it. */
public class RechargeHistoryActivity extends BaseActivity {

	@Override
	public String getPageTitle() {
		return getString(R.string.recharge_history);
	}

	@Override
	public void initView() {
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl("http://www.chatroom.example/v2_5/pay/szxpay/pay_new2.aspx");
	}
}
