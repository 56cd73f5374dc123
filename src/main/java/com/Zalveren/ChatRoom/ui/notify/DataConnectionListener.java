/*
 * Copies mobile data connection state changes into the NETWORK_IS_CONNECTED flag in
 * push_preferences. Only DATA_CONNECTED counts as connected, and every other state stores false.
 */
package com.Zalveren.ChatRoom.ui.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * The Class DataConnectionListener listens for changes of the data connection.
 * 
 */
public class DataConnectionListener extends PhoneStateListener {

	private Context context = null;
	private int lastState = 0;
	private SharedPreferences prefs;

	/**
	 * 
	 * @param context
	 *            its context
	 */
	public DataConnectionListener(Context context) {
		super();
		this.context = context;
		prefs = context.getSharedPreferences("push_preferences",
				Context.MODE_PRIVATE);
	}

	@Override
	public void onDataConnectionStateChanged(int state) {

		super.onDataConnectionStateChanged(state);

		// avoid the repetition
		if (context != null && state != lastState) {
			// lastState starts at 0, the value of DATA_DISCONNECTED, so a first report of that
			// state is skipped, and a repeated report of any state writes nothing.
			lastState = state;
			if (state == TelephonyManager.DATA_CONNECTED) {
				prefs.edit().putBoolean("NETWORK_IS_CONNECTED", true).commit();
			} else {
				prefs.edit().putBoolean("NETWORK_IS_CONNECTED", false).commit();
			}
		}
	}

}
