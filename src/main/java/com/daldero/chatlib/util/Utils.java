/*
 * Checks for an active network connection and returns true if one is found. Otherwise it shows a
 * dialog offering to open the system wireless settings and returns false.
 */
package com.daldero.chatlib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;

public class Utils {
	/**
	 * These paths are fixed once, at class load, from the external storage root.
	 */
	private static String SDCARD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	private static String CACHE_PATH = SDCARD_PATH + "/9158Chat/";

	public static boolean CheckConnectionOther(final Activity act) {
		ConnectivityManager cm =  ((ConnectivityManager) act
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo info = cm.getActiveNetworkInfo();
		
		// A null result means there is no active network at all, while isAvailable false covers a
		// network that exists but cannot connect.
		if ((info==null)||(info.isAvailable()==false)) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(act);
			dialog.setTitle("设置网络").setMessage(
					"无可用网络连接，请检查手机网络设置或尝试重启手机！");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Open the system wireless settings
							Intent mIntent = new Intent(
									Settings.ACTION_WIRELESS_SETTINGS);
							act.startActivity(mIntent);

							dialog.dismiss();
						}
					});
			dialog.setNeutralButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog.create().show();
			// The dialog does not block, so false is returned before the user picks either button.
			return false;
		} else {
			return true;
		}
	}
}
