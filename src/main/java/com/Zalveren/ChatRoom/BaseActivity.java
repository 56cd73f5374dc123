package com.Zalveren.ChatRoom;

import android.app.Activity;

/** The base of the oldest app's pages (StartPage, AreaList, the recharge and account pages): a log tag of the page's name. */
public class BaseActivity extends Activity {
	protected String tag = getClass().getSimpleName();
	protected static final String TAG = "ChatRoom";
}
