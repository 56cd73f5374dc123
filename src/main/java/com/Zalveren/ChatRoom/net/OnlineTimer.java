package com.Zalveren.ChatRoom.net;

import android.content.Context;
import android.os.SystemClock;

/** Adds up the time the room is on screen and keeps the total in the preferences ("online_time", seconds). */
public class OnlineTimer {
    private static long resumedAt;
    private static long pending;

    public static void onActivityResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onActivityPause(Context context) {
        if (resumedAt != 0) {
            pending += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    public static void saveOnlineTime(Context context) {
        onActivityPause(context);
        android.content.SharedPreferences sp = context.getSharedPreferences("online", Context.MODE_PRIVATE);
        sp.edit().putLong("online_time", sp.getLong("online_time", 0) + pending / 1000).apply();
        pending %= 1000;
    }
}
