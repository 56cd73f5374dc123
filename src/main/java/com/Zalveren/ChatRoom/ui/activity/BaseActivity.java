package com.Zalveren.ChatRoom.ui.activity;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Shared base that registers each activity with UserStatus, styles the action bar and forwards
 * pause and resume to MobclickAgent and TCAgent. It posts an ongoing notification when the app
 * leaves the foreground.
 */
public class BaseActivity extends AppCompatActivity{
	public BaseActivity currentActivity = null;
	public String tag = "BaseActivity";
	private boolean inBackground = false;
	
	protected ActionBar actionBar;
	
	/**
	 * Messages posted here reach handleMessage, which subclasses override. The default ignores
	 * them.
	 */
	protected BaseActivityHandler handler = new BaseActivityHandler(this);
	
	protected void handleMessage(Message msg){
		
	}

	/** Hands each message to the activity's handleMessage while the activity lives. */
	static class BaseActivityHandler extends Handler {
		private final WeakReference<BaseActivity> activity;

		BaseActivityHandler(BaseActivity activity) {
			this.activity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseActivity a = activity.get();
			if (a != null) {
				a.handleMessage(msg);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		UserStatus.addActivity(this);
		currentActivity = this;
		
		// Stays null when the theme has no action bar. Subclasses that use it rely on this running
		// within super.onCreate.
		actionBar = getSupportActionBar();
        if (actionBar != null) {
        	actionBar.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.actionbar_bg));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(R.drawable.app_logo);
            if (getPageTitle() != null) {
                actionBar.setTitle(getPageTitle());
            }
        }
		initView();
	}

	/** The action bar's title; a screen that names none keeps its label. */
	public String getPageTitle() {
		return null;
	}

	/** Screens that lay themselves out here need no onCreate of their own; it runs at the end of onCreate. */
	public void initView() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home hides the keyboard and finishes, so a subclass that calls super after its own home
		// handling finishes too.
		case android.R.id.home:
			AppUtils.hideSoftInput(this);
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentActivity = null;
		
		UserStatus.removeActivity(this);
	}

	/**
	 * Cancels and reposts notification 0 as ongoing and not clearable, opening HallActivity when
	 * tapped. The ticker reflects the logged-in state.
	 */
	private void showNotification() {
        String ticker = ((UserStatus) getApplicationContext()).isLoggedIn ? "Chatly在线中" : "Chatly在线，未登录";

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, HallActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, HallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.notifiction_small_icon)
                .setTicker(ticker).setWhen(System.currentTimeMillis()).setContentTitle(getString(R.string.app_name))
                .setContentText(ticker).setContentIntent(contentIntent).build();
        notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;

        nm.cancel(0);
        nm.notify(0, notification);
    }

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		if (inBackground) {
			inBackground = false;
		}
	}
	
    @Override
    protected void onStart() {
        super.onStart();
        UserStatus.currentActivity = this;
    }
    
	@Override
	protected void onStop() {
		super.onStop();
        // Runs on every stop, and the notification goes up only when no process of this package is
        // in the foreground.
        if (!isAppInForeground()) {
            showNotification();
            inBackground = true;
        }
	}
	
    /**
     * Matches process names against the package name. A null process list counts as not in the
     * foreground.
     */
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String applicationName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(applicationName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
