/*
 * Reads and writes single values in the context's default shared preferences. Writes use apply, so
 * the in-memory value changes at once and reaches disk in the background.
 */
package com.Zalveren.ChatRoom.common;

import android.content.Context;
import android.preference.PreferenceManager;

/** The older screens' switches and times, kept in the app's default preferences. */
public class PrefUtils {

	/**
	 * Returns defValue when the key has never been written.
	 */
	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static void putLong(Context context, String key, long value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
	}
}
