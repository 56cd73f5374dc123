/*
 * Wraps android.util.Log so every level passes through one switch, and the one-argument overloads
 * log under a fixed default tag.
 */
package com.daldero.chatlib.util;

import android.util.Log;

public class DebugLog {
	private static final String TAG = "CHATSDK";
	/**
	 * This is a compile-time false, so every method here does nothing and no output reaches
	 * Logcat.
	 */
	private static final boolean showLog = false;

	/**
	 * The TAG parameter shadows the class field, so the caller's tag is used.
	 */
	public static void v(String TAG, String msg) {
		if (showLog)
			Log.v(TAG, msg);
	}

	public static  void i(String TAG, String msg) {
		if (showLog)
			Log.i(TAG, msg);
	}

	public static  void d(String TAG, String msg) {
		if (showLog)
			Log.d(TAG, msg);
	}

	public static void w(String TAG, String msg) {
		if (showLog)
			Log.w(TAG, msg);
	}

	public static void e(String TAG, String msg) {
		if (showLog)
			Log.e(TAG, msg);
	}

	public static void v(String msg){
		v(TAG, msg);
	}
	public static void i(String msg){
		i(TAG, msg);
	}
	public static void d(String msg){
		d(TAG, msg);
	}
	public static void w(String msg){
		w(TAG, msg);
	}
	public static void e(String msg){
		e(TAG, msg);
	}
}
