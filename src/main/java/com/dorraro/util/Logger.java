/*
 * Thin wrappers over android.util.Log: the tagged methods forward to the level they name (v, d, i,
 * e and their long spellings, with log going to debug), while the Throwable methods write the full
 * stack trace at error level under a fixed tag.
 */
package com.dorraro.util;

import android.util.Log;

/** The oldest app's log: each level goes to android.util.Log under the caller's tag. */
public class Logger {
	/**
	 * Used only by the Throwable methods; every other method logs under the caller's tag.
	 */
	private static final String TAG = "ChatRoom";

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(Throwable e) {
		Log.e(TAG, Log.getStackTraceString(e));
	}

	public static void exception(Throwable e) {
		Log.e(TAG, Log.getStackTraceString(e));
	}

	public static void printStackTrace(Throwable e) {
		Log.e(TAG, Log.getStackTraceString(e));
	}
}
