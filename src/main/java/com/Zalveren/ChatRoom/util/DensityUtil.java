package com.Zalveren.ChatRoom.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The older screens' device and input helpers: device id (sent as pkey), input rules, screen size, double-click guard. */
public class DensityUtil {
	private static long lastClickTime;

	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getPkey(Context context) {
		return getImei(context);
	}

	public static boolean isValidEmail(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	public static boolean isValidUsername(String username) {
		return username.matches("^[A-Za-z0-9_\\u4e00-\\u9fa5]+$");
	}

	public static boolean isNumericOnly(String text) {
		return text.matches("^[0-9]+$");
	}

	public static int dip2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** True when called again within half a second of the last call. */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}

	/** True when the device shows a navigation bar on screen (no hardware keys). */
	public static boolean hasNavigationBar() {
		return !android.view.ViewConfiguration.get(com.Zalveren.ChatRoom.entity.UserStatus.getInstance()).hasPermanentMenuKey();
	}

	public static int getNavigationBarHeight(Context context) {
		int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
