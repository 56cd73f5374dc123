/*
 * On each alarm, looks up the last logged-in user and that user's settings in ChatDatabase and
 * copies the user id and the sound and vibrate flags into the service intent. It then starts
 * NotificationService if receiveMsg is set, and stops it otherwise.
 */
package com.Zalveren.ChatRoom.ui.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.Zalveren.ChatRoom.database.ChatDatabase;
import com.Zalveren.ChatRoom.entity.AlarmSettings;
import com.Zalveren.ChatRoom.entity.UserDetail;
import com.Zalveren.ChatRoom.util.Logger;

public class PushAlarmReceiver extends BroadcastReceiver{

	private Intent serviceIntent = new Intent("com.dorraro.message.push.Notification_Service");
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("PushAlarmReceiver", "PushAlarmReceiver onReceive~");
		AlarmSettings mAlarmSettings = null;
		ChatDatabase database = null;
		try{
		Logger.printInfo("PushAlarmReceiver", "try");
		database = new ChatDatabase(context).open();
		UserDetail lastLogin = database.getLastLogin();
		// Without a user whose id is above 0, no extras are added, and default AlarmSettings
		// decide whether the service runs.
		if (lastLogin != null && lastLogin.id > 0) {
			Logger.printInfo("PushAlarmReceiver", "lastLogin");
	        mAlarmSettings = database.getSetting(lastLogin.id);
	        Bundle bundle = new Bundle();
	        bundle.putLong("userid", lastLogin.id);
	        bundle.putBoolean("msgsound", mAlarmSettings.msgSound);
	        bundle.putBoolean("msgvibrate", mAlarmSettings.msgShake);
	        serviceIntent.putExtras(bundle);
		} else {
			mAlarmSettings = new AlarmSettings();
		}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (database != null) {
				database.close();
			}
		}
		// If the database access threw before the settings were read, default settings are used.
		AlarmSettings settings = mAlarmSettings == null ? new AlarmSettings() : mAlarmSettings;
		if(settings.receiveMsg)
		{
			// Starting a service that is already running delivers another onStart, which triggers
			// a new fetch.
			context.startService(serviceIntent);
		}
		else
		{
			context.stopService(serviceIntent);
		}
	}
}
