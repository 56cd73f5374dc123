/*
 * A background service that fetches push messages for a user each time it is started, as long as
 * the stored network flag says the device is online. Creating it registers DataConnectionListener
 * and ConnectivityReceiver to keep that flag current; destroying it unregisters them and shuts the
 * executor down. Each start hands a PushMessageTask to TaskExecutor. The task calls back into
 * allStored and insertMessages and reads the package-visible notifyIntent, notificationGate,
 * packageName and notified members.
 */
package com.Zalveren.ChatRoom.ui.notify;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.Zalveren.ChatRoom.database.ChatDatabase;
import com.Zalveren.ChatRoom.entity.PushMessage;
import com.Zalveren.ChatRoom.util.ProcessChecker;

import java.util.List;

/**
 * The Class NotificationService manages the push messages.
 * 
 */
public class NotificationService extends Service {
	/**
	 * PushMessageTask broadcasts this intent whenever new messages were stored.
	 */
	Intent notifyIntent = new Intent(
			"com.dorraro.message.push.Notification_Receiver");

	private DataConnectionListener phoneListener;
	private ConnectivityReceiver connectivityReceiver;
	private TaskExecutor taskExecutor = new TaskExecutor();
	private String deviceId;
	private TelephonyManager telephonyManager;

	ProcessChecker notificationGate = null;

	boolean notified = false;
	SharedPreferences prefs;
	String packageName;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.i("NotificationService", "NotificationService onCreate~");
		startListening();
		notificationGate = new ProcessChecker(this);
		packageName = getPackageName();
	}

	@Override
	public void onDestroy() {
		Log.i("NotificationService", "NotificationService onDestroy~");
		stopListening();
		taskExecutor.shutdown();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("NotificationService", "NotificationService onStart~");
		// These defaults apply when the intent or its extras are missing. If the extras exist but
		// lack a key, Bundle returns 0 or false instead.
		boolean sound = true;
		boolean vibrate = true;
		long userid = -1;
		try {
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					userid = bundle.getLong("userid");
					sound = bundle.getBoolean("msgsound");
					vibrate = bundle.getBoolean("msgvibrate");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		checkAndPush(userid, sound, vibrate);
	}

	/**
	 * Start listening for data connection state changes
	 */
	private void startListening() {
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		phoneListener = new DataConnectionListener(this);
		telephonyManager.listen(phoneListener,
				PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);

		// Retrieve the unique identifier for the device.
		deviceId = telephonyManager.getDeviceId();
		// A null, blank or all-zero id is replaced with a prefix plus the current time in
		// milliseconds, so that id changes every time the service is created.
		if (deviceId == null || "".equals(deviceId.trim())
				|| deviceId.matches("0+")) {
			deviceId = "EMULATOR_DEVICE_ID"
					+ String.valueOf(System.currentTimeMillis());
		}

		// Register connectivity receiver
		connectivityReceiver = new ConnectivityReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);
	}

	/**
	 * Stop listening for data connection state changes
	 */
	private void stopListening() {
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		unregisterReceiver(connectivityReceiver);
	}

	private void checkAndPush(long userid, boolean msgSound, boolean msgVibrate) {
		prefs = getSharedPreferences("push_preferences",Context.MODE_PRIVATE);
		// The flag defaults to false, so nothing is fetched until a receiver or listener has
		// recorded a connection.
		if (prefs.getBoolean("NETWORK_IS_CONNECTED", false)) {
			taskExecutor.submit(new PushMessageTask(this, userid, msgSound,
					msgVibrate));
			// If submit started the task at once, runNext finds the queue empty and only clears
			// running. If the task was queued behind another one, runNext starts the head of the
			// queue.
			taskExecutor.runNext();
		}
	}

	/**
	 * Stores the given messages in the database.
	 * 
	 * @param messages
	 *            the messages
	 * @return true, if at least one message was stored
	 */
	final boolean insertMessages(List<PushMessage> messages) {
		ChatDatabase database = ChatDatabase.getInstance(this);
		database.open();
		int count = 0;
		database.beginTransaction();

		if (!messages.isEmpty()) {
			for (PushMessage message : messages) {
				try {
					// Each insert has its own try, so one failing message does not stop the rest.
					// A non-negative result counts as stored.
					if (database.insertMessage(message) >= 0) {
						count++;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		database.commitTransaction();
		database.close();
		// An empty list still opens and commits an empty transaction, and returns false.
		return count > 0;
	}

	/**
	 * Check if the messages are already stored in the database.
	 * @param messages
	 *            the messages
	 * @return true, if all of them are stored
	 */
	final boolean allStored(List<PushMessage> messages) {
		// The check stops at the first message id that is not found. An empty list counts as all
		// stored.
		boolean exists = true;
		ChatDatabase database = ChatDatabase.getInstance(this);
		database.open();
		for (PushMessage message : messages) {
			if (!database.existsMessage(message.getMessageId())) {
				exists = false;
				break;
			}
		}
		database.close();
		return exists;
	}
}
