/*
 * Opens a payment page in a WebView. It reads the charge parameters from the intent extras and
 * chooses one of two payment endpoints by getType. It then appends the user id, charge type,
 * amount, and either the qqNumber extra or the device IMEI as query parameters. A JavaScript
 * bridge named RechargeJavaScriptInterface is registered so page scripts can call into the app. A
 * loading dialog is shown at start and released in onDestroy, and nothing loads if the user is not
 * initialized.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import chatroom.show.ChatRoom;

import com.Global.UserStatus;
import com.dorraro.common.config.AppConfig;
import com.dorraro.util.DeviceUtil;
import com.dorraro.util.LoadingDialog;
import com.dorraro.util.Logger;

public class RechargePage extends BaseActivity {
	Button backButton;
	private int chargeMoney;
	// 充值类型
	private int chargeType;
	private int getType;
	int vip;
	private WebView webView;
	String url;
	int zero;
	private String showMessage;
	TextView titleView;
	private String qqNumber;
	private String phoneImei;
	LoadingDialog loadingDialog;

	public RechargePage() {
		backButton = null;
		zero = 0;
		qqNumber = null;
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.rechargepage);
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(this, "正在加载网页,请稍后...");
		loadingDialog.progressDialog.show();
		webView = (WebView) super.findViewById(R.id.webview_rechargehistory);
		titleView = (TextView) this.findViewById(R.id.rechargehistory_title);
		backButton = (Button) this.findViewById(R.id.rechargehistory_back);
		try {
			Bundle bundle = null;
			Intent intent = super.getIntent();
			bundle = intent.getExtras();
			// If there are no extras, the ints stay 0 and showMessage stays null, while qqNumber
			// keeps the null set in the constructor. A getType of 0 then selects the else
			// endpoint, and a vip of 0 selects the plain recharge title.
			if (bundle != null) {
				chargeType = bundle.getInt("chargeType");
				chargeMoney = bundle.getInt("chargeMoney");
				qqNumber = bundle.getString("getQQNumString");
				getType = bundle.getInt("getType");
				vip = bundle.getInt("vip");
				showMessage = bundle.getString("showMsg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		phoneImei = DeviceUtil.getPhoneImei(this);
		// A vip of 0 sets the title 充值 ("recharge") and 1 sets VIP充值 ("VIP recharge"). Any other
		// value keeps the layout's own title.
		if (vip == 0)// 充值
			titleView.setText("充值");
		else if (vip == 1)// 开通VIP
			titleView.setText("VIP充值");
		if (!((UserStatus) getApplicationContext()).isInitialized()) {
			return;
		}
		String userId = ((UserStatus) getApplicationContext()).settings
				.getUserId();
		// For example, getType 3, userId "42", chargeType 1, chargeMoney 30 and a null qqNumber
		// produce the first endpoint followed by "?userid=42&type=1&mon=30&qq=null". String
		// concatenation turns null into the text "null", and none of the values are URL-encoded.
		if (3 == getType) {
			url = "http://www.chatroom.example/v2_5/pay/szxpay/paySubmit.aspx";
			url += "?userid=" + userId + "&type=" + chargeType + "&mon="
					+ chargeMoney + "&qq=" + qqNumber;
		} else {// 支付宝
			url = "http://www.chatroom.example/v2_5/pay/alipay/clientWeb/AilpaySubmit.aspx";
			url += "?userid=" + userId + "&type=" + chargeType + "&mon="
					+ chargeMoney + "&phoneimei=" + phoneImei;
		}
		Logger.info(tag, "m_sUrl -->" + url);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		// Passwords and form data typed into the payment page are not stored by the WebView.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webView.setScrollBarStyle(0x2000000);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.requestFocusFromTouch();
		// The page's scripts must use the exact name RechargeJavaScriptInterface to reach this
		// bridge object.
		RechargeJsInterface jsInterface = new RechargeJsInterface(this, this);
		webView.addJavascriptInterface(jsInterface,
				"RechargeJavaScriptInterface");
		WebViewClient webViewClient = new RechargeWebViewClient(this, (byte) 0);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new RechargeChromeClient(this));
		webView.loadUrl(url);
		backButton.setOnClickListener(new RechargeBackListener(this));
	}

	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			// When AppConfig.mode is 1, pressing Back with no WebView history starts ChatRoom
			// before finishing this page. In every other mode it only finishes.
			if (AppConfig.mode == 1) {
				Intent intent = new Intent(this, ChatRoom.class);
				startActivity(intent);
			}
			finish();
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
