/*
 * Records whether the active network is connected as the NETWORK_IS_CONNECTED flag in the private
 * push_preferences file. DataConnectionListener writes the same flag, and NotificationService
 * reads it before fetching messages.
 */
package com.Zalveren.ChatRoom.ui.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The Class ConnectivityReceiver is called when network connectivity changes to
 * update the state of the network connection within the application.
 * 
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		prefs = context.getSharedPreferences("push_preferences",Context.MODE_PRIVATE);
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A null result means there is no active network, which is stored as disconnected, just
		// like a network that exists but is not connected.
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null) {
			if (info.isConnected()) {
				prefs.edit().putBoolean("NETWORK_IS_CONNECTED",true).commit();
			} else {
				prefs.edit().putBoolean("NETWORK_IS_CONNECTED",false).commit();
			}
		} else {
			prefs.edit().putBoolean("NETWORK_IS_CONNECTED",false).commit();
		}
	}

}
