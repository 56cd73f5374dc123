package com.dorraro.util;

import android.content.Context;

/** Remembers which screens have shown their first-run guide. */
public class ProcessHelper {

	/** True when the guide of the named screen was shown before; marks it shown. */
	public static boolean isGuideShown(Context context, String name) {
		android.content.SharedPreferences prefs = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
		boolean shown = prefs.getBoolean(name, false);
		if (!shown) {
			prefs.edit().putBoolean(name, true).apply();
		}
		return shown;
	}
}
