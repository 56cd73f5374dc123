package com.Zalveren.ChatRoom.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserStatus;

/**
 * The older app's toasts: the context-free forms show over the application (UserStatus), the
 * others over the given context; and the log-in-or-register dialog.
 */
public class ToastUtils {

	public static void show(String text) {
		Toast.makeText(UserStatus.getInstance(), text, Toast.LENGTH_SHORT).show();
	}

	public static void show(int resId) {
		Toast.makeText(UserStatus.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}

	public static void showText(String text) {
		show(text);
	}

	public static void showRes(int resId) {
		show(resId);
	}

	public static void showCenter(String text) {
		Toast toast = Toast.makeText(UserStatus.getInstance(), text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
	public static void showWithDuration(String text, int duration) {
		Toast.makeText(UserStatus.getInstance(), text, duration).show();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showToastResId(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** Title and message with "log in" (positive) and "register" (neutral) buttons, both to the listener. */
	public static void showConfirmDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.msg_login, listener)
				.setNeutralButton(R.string.menu_register, listener).show();
	}
}
