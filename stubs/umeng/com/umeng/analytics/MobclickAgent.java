// Stand-in for the Umeng analytics SDK, which no registry serves: events and errors are written to the log, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void reportError(Context context, String error) {
        Log.d(TAG, "error " + error);
    }

    public static void reportError(Context context, Throwable error) {
        Log.d(TAG, "error", error);
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    /** With no server, no online parameter was ever fetched, so it is empty. */
    public static String getConfigParams(Context context, String key) {
        return "";
    }

    /** A no-argument setting call of the old agent (its real name unknown). */
    public static void a() {
    }
}
