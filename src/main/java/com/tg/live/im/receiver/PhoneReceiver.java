/*
 * Reacts to any broadcast it receives by querying the current phone call state. When a call is
 * ringing or in progress, it posts ActionEvent(1) on the default EventBus.
 */
package com.tg.live.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.tg.live.im.entity.event.ActionEvent;

import org.greenrobot.eventbus.EventBus;

public class PhoneReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The intent itself is ignored, and the idle state falls through the switch without
        // posting anything.
        int state = tManager.getCallState();
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                EventBus.getDefault().post(new ActionEvent(1));
                break;
        }
    }

}
