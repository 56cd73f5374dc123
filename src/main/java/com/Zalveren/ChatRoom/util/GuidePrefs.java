/*
 * Keeps one boolean per screen name in the private "guide" preferences. isGuideShown answers false
 * until markGuideShown stores true, which apply saves to memory at once and to disk in the
 * background.
 */
package com.Zalveren.ChatRoom.util;

import android.content.Context;

/** Remembers which screens have shown their first-use guide. */
public class GuidePrefs {
    private static final String PREFS = "guide";

    public static boolean isGuideShown(Context context, String screen) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(screen, false);
    }

    public static void markGuideShown(Context context, String screen) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(screen, true).apply();
    }
}
