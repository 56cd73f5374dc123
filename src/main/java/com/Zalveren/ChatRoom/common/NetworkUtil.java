/*
 * Asks the connectivity service for the active network and reports whether it is connected, or
 * connected over Wi-Fi. A missing service or no active network counts as offline. The one-argument
 * isNetworkAvailable, the two-argument form and isAvailable all reduce to isConnected. The
 * two-argument forms also show a short no-network toast when showTip is true.
 */
package com.Zalveren.ChatRoom.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;

/** Whether the device has a network (and whether it is Wi-Fi); the two-argument forms can say "no network". */
public class NetworkUtil {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null service gives null, which both callers treat as no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context);
	}

	/** showTip: toast "no network" when there is none. */
	public static boolean isNetworkAvailable(Context context, boolean showTip) {
		boolean connected = isConnected(context);
		if (!connected && showTip) {
			Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
		}
		return connected;
	}

	public static boolean isAvailable(Context context, boolean showTip) {
		return isNetworkAvailable(context, showTip);
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Only the Wi-Fi type counts, so a connected mobile network gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
