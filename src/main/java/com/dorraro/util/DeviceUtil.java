package com.dorraro.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** Channel and device identity of the oldest app. */
public class DeviceUtil {

	/** The UMENG_CHANNEL meta-data of the manifest, "" when there is none. */
	public static String getChannelCode(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
				return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** The device id (ANDROID_ID; the IMEI is no longer readable). */
	public static String getPhoneImei(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getImei(Context context) {
		return getPhoneImei(context);
	}

	/** Whether time a ("yyyy-MM-dd HH:mm:ss") is later than time b; false when either can't be read. */
	public static boolean isLaterThan(String a, String b) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return f.parse(a).after(f.parse(b));
		} catch (java.text.ParseException e) {
			return false;
		}
	}
}
