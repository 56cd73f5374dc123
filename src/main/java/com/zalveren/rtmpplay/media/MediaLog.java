package com.zalveren.rtmpplay.media;

import android.util.Log;

/** The player's log, under the tag "IJKMEDIA". */
public class MediaLog {
    private static final String TAG = "IJKMEDIA";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
