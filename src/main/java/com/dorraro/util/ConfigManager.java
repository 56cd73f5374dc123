/*
 * Lazily created singleton holding a SharedPreferences handle; prefs stays null until
 * init(context) runs, so getInstance() alone is not enough.
 */
package com.dorraro.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The oldest app's settings file, opened once at start. */
public class ConfigManager {
	private static ConfigManager instance;
	private SharedPreferences prefs;

	/**
	 * Synchronized so concurrent first calls still create one instance.
	 */
	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public void init(Context context) {
		prefs = context.getSharedPreferences("9158Properties", Context.MODE_PRIVATE);
	}
}
