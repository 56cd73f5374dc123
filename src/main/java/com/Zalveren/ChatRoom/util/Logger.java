/*
 * Forwards each call to android.util.Log, and d and printDebug do the same thing. Most methods
 * take the caller's tag, but logInfo and logException use the fixed tag ChatRoom. logException
 * writes the throwable's whole stack trace as one error entry.
 */
package com.Zalveren.ChatRoom.util;

import android.util.Log;

/** The app's log: each level goes to android.util.Log under the caller's tag. */
public class Logger {
	private static final String TAG = "ChatRoom";

	public static void printDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void printInfo(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void printVerbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void printWarn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void printError(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logException(Throwable e) {
		Log.e(TAG, Log.getStackTraceString(e));
	}
}
