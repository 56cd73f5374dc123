/*
 * Copies every call-state change into the service's stateCode field, where the service reads the
 * latest state; the incoming number is dropped.
 */
package com.dorraro.util;

import android.telephony.PhoneStateListener;

/** Keeps the service's last call state (TelephonyManager.CALL_STATE_*). */
class PhoneEventListener extends PhoneStateListener {

	final PhoneListenerService service;

	PhoneEventListener(PhoneListenerService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		service.stateCode = state;
	}
}
