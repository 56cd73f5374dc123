/*
 * Android service that, while it exists, registers a PhoneEventListener for call-state changes and
 * unregisters it when destroyed.
 */
package com.dorraro.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneListenerService extends Service {

	boolean started=false;
	private TelephonyManager telephony;
	int stateCode=3;
	private PhoneEventListener phoneListener;
	@Override
	public IBinder onBind(Intent intent) {
		// Null means clients cannot bind, so the service runs only when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		 
		telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	    
		phoneListener = new PhoneEventListener(this);
	    telephony.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
	    
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// LISTEN_NONE stops call-state callbacks to the listener once the service is gone.
		telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
	}
}
