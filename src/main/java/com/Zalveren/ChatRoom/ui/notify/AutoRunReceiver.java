/*
 * On any broadcast it receives, schedules a repeating wake-up alarm that sends PushAlarmReceiver a
 * broadcast right away and then every hour.
 */
package com.Zalveren.ChatRoom.ui.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoRunReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent piIntent = new Intent(context,PushAlarmReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, piIntent, 0);
		// 3600000 ms is one hour, and RTC_WAKEUP wakes the device when the alarm fires.
		am.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),3600000, pi);
    }
}
