package com.tg.live.common.time;

import com.tg.live.util.DateUtils;

import java.util.Date;

/**
 * Server times ("yyyy-MM-dd HH:mm:ss") as the screens show them.
 */
public class LoginTimeFormatter {

    /** The day of a server time, as "yyyy.MM.dd"; a text that is no such time is kept as it is. */
    public static String format(String time) {
        Date date = DateUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss");
        return date == null ? (time == null ? "" : time) : DateUtils.formatDate(date, "yyyy.MM.dd");
    }
}
