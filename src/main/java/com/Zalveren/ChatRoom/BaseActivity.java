package com.Zalveren.ChatRoom;

import android.app.Activity;

/** The base of the oldest app's pages (StartPage, AreaList, the recharge and account pages). */
public class BaseActivity extends Activity {
}
