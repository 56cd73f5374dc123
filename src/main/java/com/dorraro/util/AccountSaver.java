/*
 * Persists the logged-in account in the private "account" preferences and loads it back into the
 * application's UserStatus. save() copies the name, enciphered password, idx and nickname from
 * us.settings; restore() hands them to setLogin and marks the app initialized; clear() wipes the
 * file.
 */
package com.dorraro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.Global.UserStatus;
import com.Zalveren.ChatRoom.crypto.PasswordCipher;

/** Keeps the logged-in account across restarts (the password enciphered): saved at login, restored at start. */
public class AccountSaver {
	private static final String PREFS = "account";

	public static void save(Context context) {
		// The application context must be the UserStatus application, or this cast throws
		// ClassCastException.
		UserStatus us = (UserStatus) context.getApplicationContext();
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("name", us.settings.getAccountName())
				.putString("pass", PasswordCipher.encrypt(us.settings.getPassword(), ""))
				.putString("idx", us.settings.idx)
				.putString("nick", us.settings.getUserName())
				.apply();
	}

	public static void clear(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
	}

	public static void restore(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String idx = prefs.getString("idx", null);
		// The idx key alone decides whether an account was saved; without it nothing is read and
		// setInitialized is not called.
		if (idx != null) {
			UserStatus us = (UserStatus) context.getApplicationContext();
			us.settings.setLogin(prefs.getString("name", null), PasswordCipher.decrypt(prefs.getString("pass", null), ""), idx, prefs.getString("nick", null));
			us.setInitialized(true);
		}
	}
}
