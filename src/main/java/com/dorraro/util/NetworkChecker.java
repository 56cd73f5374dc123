/*
 * Turns connectivity broadcasts into handler messages, sent only when the state really changes.
 * start() records the current state and registers for CONNECTIVITY_ACTION; each broadcast rechecks
 * through NetworkUtil and, when the result differs from the stored flag, updates it and sends
 * MSG_BACK or MSG_LOST. stop() unregisters, so it must follow start().
 */
package com.dorraro.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.Zalveren.ChatRoom.common.NetworkUtil;

/** Watches the connection and tells the handler: 1146 when it is lost, 1147 when it comes back. */
public class NetworkChecker extends BroadcastReceiver {
	public static final int MSG_LOST = 1146;
	public static final int MSG_BACK = 1147;
	private final Context context;
	private final Handler handler;
	private boolean connected;

	public NetworkChecker(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.isConnected(context);
	}

	public static boolean isConnected(Context context) {
		return NetworkUtil.isConnected(context);
	}

	public void start() {
		// Taken before registering, so a broadcast that reports the same state sends nothing.
		connected = isConnected(context);
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void stop() {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		boolean now = isConnected(context);
		if (now != connected) {
			connected = now;
			handler.sendEmptyMessage(now ? MSG_BACK : MSG_LOST);
		}
	}
}
