/*
 * Builds a "more" screen that on creation stores the app's version code and name in static fields
 * and gives each of eight menu rows its own click listener built with this activity. Whether the
 * bind row or the logout row is shown depends on whether the application object, cast to
 * UserStatus, reports itself initialized. updateVisibility applies that rule in onCreate and again
 * in every onResume. The class also acts as the feedback listener and attaches the user id as
 * contact data whenever feedback is submitted.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.Global.UserStatus;
import com.umeng.fb.UMFeedbackService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MorePage extends BaseActivity implements com.umeng.fb.util.FeedBackListener {
	/**
	 * This hard-coded name is the key for both package-info lookups in onCreate.
	 */
	public static String packageName = "com.Zalveren.ChatRoom";
	public static int versionCode;
	public static String versionName;

	long clickInterval;
	long lastClickTime;

	private ArrayList items = new ArrayList();

	private RelativeLayout logoutItem;
	private RelativeLayout aboutItem;
	private RelativeLayout feedbackItem;
	private RelativeLayout updateItem;
	private RelativeLayout rateItem;
	private RelativeLayout shareItem;
	private RelativeLayout helpItem;
	private RelativeLayout bindItem;
	private TextView titleView; 

	private SimpleAdapter adapter = null;

	public MorePage() {
		lastClickTime = 0L;
		clickInterval = 5000L;
	}

	/**
	 * Exactly one of the bind and logout rows is visible. Bind shows when the user is not
	 * initialized and logout shows when they are. The help row is hidden in both cases.
	 */
	private void updateVisibility() {
		if (isLoggedIn()) {
			bindItem.setVisibility(View.GONE);
			logoutItem.setVisibility(View.VISIBLE);
		} else {
			bindItem.setVisibility(View.VISIBLE);
			logoutItem.setVisibility(View.GONE);
		}
		helpItem.setVisibility(View.GONE);
	}

	final boolean isLoggedIn() {
		return ((UserStatus) getApplication()).isInitialized();
	}

	@Override
	public final void onSubmitFB() {
		// When initialized, the id comes from the stored settings; otherwise getUserIdString
		// supplies it. The map holds a single entry under the label 用户ID ("user ID").
		Log.v("shou", "onSubmitFB");
		String userId = (((UserStatus) getApplicationContext())
				.isInitialized()) ? ((UserStatus) getApplicationContext()).settings.userId
				: ((UserStatus) getApplicationContext()).getUserIdString();
		Map contactMap = new HashMap();
		contactMap.put("用户ID", userId);
		UMFeedbackService.setContactMap(contactMap);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		// If the package lookup throws, the stack trace is printed and versionCode and versionName
		// keep their earlier static values, which are 0 and null on a first run.
		try {
			versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;
			versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		titleView = (TextView) findViewById(R.id.more_title);
		aboutItem = (RelativeLayout) findViewById(R.id.more_about_Layout);
		feedbackItem = (RelativeLayout) findViewById(R.id.more_feedingback_Layout);
		updateItem = (RelativeLayout) findViewById(R.id.more_checkupdate_Layout);
		rateItem = (RelativeLayout) findViewById(R.id.more_rate_Layout);
		shareItem = (RelativeLayout) findViewById(R.id.more_share_Layout);
		logoutItem = (RelativeLayout) findViewById(R.id.more_exit_Layout);
		helpItem = (RelativeLayout) findViewById(R.id.more_help_Layout);
		bindItem = (RelativeLayout) findViewById(R.id.more_bind_Layout);

		// This call must come after the row lookups because it dereferences bindItem, logoutItem
		// and helpItem.
		updateVisibility();

		aboutItem.setOnClickListener(new MorePageAboutListener(this));
		feedbackItem.setOnClickListener(new MorePageFeedbackListener(this));
		updateItem.setOnClickListener(new MorePageUpdateListener(this));
		rateItem.setOnClickListener(new MorePageRateListener(this));
		shareItem.setOnClickListener(new MorePageShareListener(this));
		logoutItem.setOnClickListener(new MorePageLogoutListener(this));
		helpItem.setOnClickListener(new MorePageHelpListener(this));
		bindItem.setOnClickListener(new MorePageBindListener(this));

	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checks the login state again each time the screen returns to the foreground.
		updateVisibility();
	}
}
