package com.Zalveren.ChatRoom.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date helpers of the message list and the profile. */
public class DateUtils2 {

	public static Date formatTimestamp(long millis) {
		return new Date(millis);
	}

	public static String formatTimestamp(Date date) {
		return formatDateWithPattern(date, "yyyy-MM-dd HH:mm");
	}

	public static String formatDateWithPattern(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/** The day of a date, e.g. a VIP's expiry. */
	public static String formatDate(Date date) {
		return formatDateWithPattern(date, "yyyy-MM-dd");
	}
}
