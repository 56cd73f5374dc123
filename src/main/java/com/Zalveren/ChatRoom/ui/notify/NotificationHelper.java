/*
 * Builds and posts one status-bar notification that lights the LED, can play the default sound and
 * vibrate, shows the title and text, and opens StartPageActivity when tapped. It always uses the
 * same notification id, so each show call replaces the previous notification instead of adding
 * another.
 */
package com.Zalveren.ChatRoom.ui.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.activity.StartPageActivity;

/**
 * The Class NotificationHelper.
 * 
 */
public class NotificationHelper {

	private NotificationManager notificationManager;
	private Context context;

	/**
	 * This fixed id is shared by every show call, so posting again under it updates the single
	 * visible notification.
	 */
	private final static int NOTIFICATION_ID = 9;

	/**
	 * Instantiates a new notification helper.
	 * 
	 * @param context
	 *            the context
	 */
	public NotificationHelper(Context context) {
		super();
		this.context = context;

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Show notification.
	 * 
	 * @param playSound
	 *            the sound flag
	 * @param vibrate
	 *            the vibrate flag
	 * @param notificationId
	 *            the notification id
	 * @param title
	 *            the event title
	 * @param tickerText
	 *            the event content
	 */
	public void show(boolean playSound, boolean vibrate,
			final String notificationId, final String title, final String tickerText) {

		Notification notification = new Notification();
		notification.icon = R.drawable.logo;

		notification.defaults |= Notification.DEFAULT_LIGHTS;

		if (playSound) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		if (vibrate) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}

		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notification.when = System.currentTimeMillis();
		notification.tickerText = tickerText;

		Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent.setClass(context, StartPageActivity.class);
		// SINGLE_TOP reuses StartPageActivity if it is already on top instead of stacking another
		// copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
		// refresh its contents.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, tickerText,
				pendingIntent);

		notificationManager.notify(NOTIFICATION_ID, notification);
	}
}
