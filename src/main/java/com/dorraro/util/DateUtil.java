package com.dorraro.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/** A time in milliseconds as "yyyy-MM-dd HH:mm". */
	public static String formatTime(long time) {
		return format(new Date(time), "yyyy-MM-dd HH:mm");
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
