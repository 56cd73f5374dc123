/*
 * Opens a payment page for a recharge in a WebView and turns the outcome reported by the page into
 * a result screen. onCreate shows a loading dialog. showNotification then copies the intent extras
 * into fields, and isAppInForeground uses those fields to pick a URL and set up the WebView.
 * RechargeJavaScriptInterface reads the same fields back when a result arrives, sets the shared
 * FavoriteType.TYPE_DOUBLE flag and starts RechargeResultActivity, which reads that flag. Back and
 * home navigation depend on the WebView history and FavoriteType.TYPE_MULTI.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.FavoriteType;
import com.Zalveren.ChatRoom.entity.ProfileInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.Zalveren.ChatRoom.util.DensityUtil;
import android.content.Context;
import android.webkit.JavascriptInterface;
import com.Zalveren.ChatRoom.net.StatisticsReporter;
import com.Zalveren.ChatRoom.util.Logger;
import com.tendcloud.appcpa.TalkingDataAppCpa;

@SuppressLint({"SetJavaScriptEnabled"})
public class RechargePageActivity extends BaseActivity {
	private WebView webView;
	private LoadingDialog loadingDialog;
	// Only its length is used, to pick the label for a successful payment; it stays null when the
	// extra is absent.
	String qqNumber = null;
	int vipLevel;
	int chargeMoney;
	private int chargeType;
	// Selects which URL form isAppInForeground builds: 3, 2, or any other value.
	private int getType;
	// Supplies every parameter of the third URL form; it stays null when the serializable extra is
	// missing.
	private ProfileInfo payOrder;
	String showMsg;
	/**
	 * 网页的URL
	 */
	String rechargeUrl;

	@SuppressLint({ "SetJavaScriptEnabled" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_menu);
		if (this.loadingDialog == null) {
			this.loadingDialog = LoadingDialog.create(this);
		}

		this.loadingDialog.setCancelable(true);
		this.loadingDialog.setMessage(getString(R.string.string_doing));
		// dismissLoading closes this dialog, and onDestroy calls it so the dialog does not outlive
		// the activity.
		this.loadingDialog.show();

		webView = ((WebView) findViewById(R.id.webView));
		// The extras must be in the fields before the next call builds the URL from them.
		showNotification();
		isAppInForeground();
	}

	private void showNotification() {
		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				this.chargeType = bundle.getInt("chargeType");
				this.chargeMoney = bundle.getInt("chargeMoney");
				this.qqNumber = bundle.getString("getQQNumString");
				this.getType = bundle.getInt("getType");
				this.vipLevel = bundle.getInt("vip");

				this.showMsg = bundle.getString("showMsg");
				this.payOrder = (ProfileInfo) bundle.getSerializable("mo9");
			}
		} catch (Exception e) {
			// A failure while reading the extras is only printed, so the fields keep 0 or null.
			e.printStackTrace();
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled" })
	private void isAppInForeground() {
		final String pkey = DensityUtil.getImei(this);

		// Only levels 0 and 1 have titles; any other level keeps the default title.
		if (vipLevel == 0) {
			actionBar.setTitle(getString(R.string.string_recharge_red));
		} else if (vipLevel == 1) {
			actionBar.setTitle(getString(R.string.string_recharge_blue));
		}
		// When no user is logged in, nothing is configured or loaded, and the cancelable loading
		// dialog stays up.
		if (((UserStatus) getApplicationContext()).isLoggedIn()) {
			String user = ((UserStatus) getApplicationContext()).userSession
					.getName();
			int useridx = (int) ((UserStatus) getApplicationContext()).userSession.getId();
			// Values are joined without URL encoding, so each must already be URL-safe.
			if (3 == getType) {
				rechargeUrl = "http://mobile.chatpay.example/PayCenter/Android/19pay/v2/createOrder.aspx?userid="
						+ user
						+ "&paytype="
						+ chargeType
						+ "&amount="
						+ chargeMoney
						+ "&pkey="
						+ pkey
						+ "&useridx="
						+ useridx;
			} else if (2 == getType) {
				rechargeUrl = "http://mobile.chatpay.example/v2_5/pay/alipay/clientWeb/AlipaySubmit.aspx?userid="
						+ user
						+ "&type="
						+ chargeType
						+ "&mon="
						+ chargeMoney
						+ "&phoneimei=" + pkey;
			} else {
				// Each parameter comes from a ProfileInfo getter whose name differs from it, for
				// example amount from getIntro and sign from getSchool. This branch needs payOrder
				// to be non-null.
				rechargeUrl = "https://www.mo9.com/gateway/mobile.shtml?m=mobile"
						+ "&amount="
						+ payOrder.getIntro()
						+ "&app_id="
						+ payOrder.getPhone()
						+ "&currency="
						+ payOrder.getCurrency()
						+ "&invoice="
						+ payOrder.getCompany()
						+ "&item_name="
						+ payOrder.getHobby()
						+ "&lc="
						+ payOrder.getAvatar()
						+ "&notify_url="
						+ payOrder.getAddress()
						+ "&pay_to_email="
						+ payOrder.getName()
						+ "&payer_id="
						+ payOrder.getNickname()
						+ "&version="
						+ payOrder.getEmail()
						+ "&sign="
						+ payOrder.getSchool();
			}

			WebSettings webSettings = this.webView.getSettings();

			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(false);
			webSettings.setBuiltInZoomControls(false);

			// The WebView does not store passwords or form data typed into the payment page.
			webSettings.setSavePassword(false);
			webSettings.setSaveFormData(false);
			webView.setScrollBarStyle(33554432);

			webView.getSettings().setSupportMultipleWindows(true);

			webView.requestFocusFromTouch();
			// Exposes the bridge to page scripts under this name, with the activity passed both as
			// owner and as Context.
			webView.addJavascriptInterface(new RechargePageActivity.RechargeJavaScriptInterface(
					this, this), "RechargeJavaScriptInterface");

			RechargePageWebViewClient client = new RechargePageWebViewClient(
					this);
			webView.setWebViewClient(client);

			webView.setWebChromeClient(new RechargePageChromeClient(this));
			webView.loadUrl(rechargeUrl);
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing RechargeWayActivity in
		// the task, this page included, instead of stacking a new one.
		case android.R.id.home: {
			Intent intent = new Intent(this, RechargeWayActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", FavoriteType.TYPE_SINGLE);

			bundle.putInt("vip", vipLevel);
			intent.putExtras(bundle);
			startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		}
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onDestroy() {
		dismissLoading();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back first steps through the WebView history and consumes the key; the page is left only
		// when no history remains.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (this.webView.canGoBack()) {
				this.webView.goBack();
				return flag;
			}
			// When TYPE_MULTI is 1, the chat room opens and this page finishes, and the key is
			// still passed to the superclass afterwards.
			if (FavoriteType.TYPE_MULTI == 1) {
				startActivity(new Intent(this, ChatRoomActivity.class));
				finish();
			}
		}
		flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	// Does nothing when the dialog was never created or is already hidden.
	final void dismissLoading() {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
			this.loadingDialog.dismiss();
	}

	public static class RechargeJavaScriptInterface
	{
		Context mContext;
	
		/**
		 * The callbacks read and finish this owning activity.
		 */
		final RechargePageActivity activity;
	
		public RechargeJavaScriptInterface(	RechargePageActivity paramRechargePageActivity,
																																					Context paramContext)
		{
			this.activity = paramRechargePageActivity;
			this.mContext = paramContext;
		}
	
		// js调用的时候回传支付结果
		public void rechargeResult(int orderstatus, String orderid, int ordermon)
		{
			// Status 1 means success and -2 means a failed order submission; any other status does
			// nothing.
			Logger.printInfo(this.activity.tag, "RechargeByPageResult 的js调用了");
			if (orderstatus == 1)
			{
				// A qqNumber longer than five characters gives the phone-card label: "123456" (6
				// characters) gives phonecardspage, while null or "12345" gives the other label.
				if ((this.activity.qqNumber != null)
					&& (this.activity.qqNumber.length() > 5))
					TalkingDataAppCpa.onPay(orderid, "phonecardspage",
						this.activity.chargeMoney, String.valueOf(ordermon));
				else
				{
					TalkingDataAppCpa.onPay(orderid, "alipaypage",
						this.activity.chargeMoney, String.valueOf(ordermon));
				}
			
				Logger.printInfo(this.activity.tag, " RechargeByPageResult 恭喜成功支付");
				StatisticsReporter.reportAdConversion(this.activity);
			
				// The flag must be set before startUserActivity, because RechargeResultActivity
				// reads it while setting up its views.
				FavoriteType.TYPE_DOUBLE = 1;
				startUserActivity("恭喜成功支付");
			}
		
			if (orderstatus == -2)
			{
				FavoriteType.TYPE_DOUBLE = 0;
				startUserActivity("提交订单失败");
			}
		}
	
		public void rechargeByPageResult(int result)
		{
			// Only 0 is handled, and it is treated as a payment failure.
			if (result == 0)
			{
				Logger.printInfo(this.activity.tag, " RechargeByPageResult 支付失败");
				FavoriteType.TYPE_DOUBLE = 0;
				startUserActivity("支付失败");
			}
		}
	
		public void rechargeResultFromAlipay(int flag)
		{
			// Flag 2 closes the page without a result screen.
			if (flag == 2)
			{
				finish();
			}
		}
	
		/**
		 * Passes the result text, showMsg and vipLevel to the result screen, then finishes this
		 * page so that back does not return to it.
		 */
		private void startUserActivity(String result)
		{
			Intent intent = new Intent(this.activity,
				RechargeResultActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("fromWhere", 1);
			bundle.putString("chargeResult", result);
			bundle.putString("showMsg", this.activity.showMsg);
			bundle.putInt("vip", this.activity.vipLevel);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	
		@JavascriptInterface
		public void finish()
		{
			this.activity.finish();
		}
	}
}
