package com.Zalveren.ChatRoom.util;

import android.content.Context;

/** Remembers which screens have shown their first-use guide. */
public class GuidePrefs {

	public static void markGuideShown(Context context, String screen) {
		context.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putBoolean(screen, true).apply();
	}
}
