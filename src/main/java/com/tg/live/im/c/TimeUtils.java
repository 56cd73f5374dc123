/*
 * Date and time helpers built on SimpleDateFormat in the default time zone: parsing "yyyy-MM-dd
 * HH:mm:ss" style strings to epoch millis, formatting millis with a pattern, and turning
 * timestamps or second counts into short display strings. formatMessageTime picks a shorter
 * pattern the closer the time is to today, and formatRelativeTime picks a localized string
 * resource from elapsed-time buckets, fetched through the application instance. Formatters are
 * created per call rather than shared.
 */
package com.tg.live.im.c;

import android.content.Context;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static String toChineseMonthDay(String data){
        // Parsing and reformatting with the same pattern normalises the text: "3月5日" parses
        // leniently and comes back as "03月05日", with the year defaulting to 1970.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
        Date d1 = null;
        try {
            d1 = sdf1.parse(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sdf1.format(d1);
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static long nowMillis() {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Formatting now to whole seconds and parsing it back drops the milliseconds, so
            // 12:00:00.750 yields the millis of 12:00:00.000.
            date = simpleDateFormat.parse(formatNow("yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long parseMillis(String time) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            // The dash form is tried first, then the same fields separated by slashes.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            try {
                date = simpleDateFormat1.parse(time);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return date.getTime();
    }

    public static String formatTime(long time, String format) {
        return new SimpleDateFormat(format).format(time);
    }

    public static String formatMessageTime(Context context, long time) {
        // Holds one day in milliseconds, 86,400,000, used to number local days.
        final long oneDaySecond = 24 * 60 * 60 * 1000;

        SimpleDateFormat format;
        long now = System.currentTimeMillis();
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        // Shifting both instants by the zone offset makes integer division by one day yield local
        // day numbers. getOffset includes daylight saving at each instant.
        long newNow = now + timeZone.getOffset(now);
        long newTime = time + timeZone.getOffset(time);
        long newNowDay = newNow / oneDaySecond;
        long newTimeDay = newTime / oneDaySecond;

        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diffMillis = now - time;
        long diffDays = diffMillis / (1000 * 60 * 60 * 24);
        long diffHours = diffMillis % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long diffMinutes = diffMillis % (1000 * 60 * 60) / (1000 * 60);
        long diffSeconds = diffMillis % (1000 * 60) / 1000;

        // Example in UTC+8: a message at 23:00 local and now at 01:00 local the next day get
        // different local day numbers, so the date is shown although only two hours passed. The
        // same local day, including later times today, gives just HH:mm.
        if (newTimeDay - newNowDay == 0) {
            return new SimpleDateFormat("HH:mm").format(time);
        } else {
            Calendar newCalendar = new GregorianCalendar();
            SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
            int calendarYear = newCalendar.get(Calendar.YEAR);
            int timeYear = Integer.parseInt(formatYear.format(time));
            // Year is compared with the current calendar year, so a message from last December is
            // shown with its year even one day later.
            if (calendarYear == timeYear) {
                return new SimpleDateFormat("MM-dd HH:mm").format(time);
            } else {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
            }
        }
    }

    /**
     * Splits a second count into minutes and seconds, each zero-padded to two digits; minutes are
     * not wrapped into hours, so 3725 gives "62:05" and 7 gives "00:07".
     */
    public static String formatDuration(long time) {
        if (time > 59) {
            // 秒数或分钟数小于10时补零
            String seconds = (time % 60 < 10 ? "0" : "") + String.valueOf(time % 60);
            String minutes = (time / 60 < 10 ? "0" : "") + String.valueOf(time / 60);
            return minutes + ":" + seconds;
        }
        return time < 10 ? "00:0" + String.valueOf(time) : "00:" + String.valueOf(time);
    }


    public static String formatRelativeTime(String time, int liveStatus) {
        // Slashes become dashes so both separator styles fit one pattern.
        time = time.replace("/", "-");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Statuses 1 and 2 skip parsing and return the same fixed string; any other value is
            // shown by age.
            if (liveStatus != 1 && liveStatus != 2) {
                long ms = df.parse(time).getTime();
                long current = System.currentTimeMillis();
                long diff = current - ms;
                // Buckets round up: a 90-second age gives ceil(1.5) = 2.0 minutes and 23 h 10 min
                // gives 24.0 hours; the ceilings are passed as doubles into the format arguments.
                if (diff < 30 * 60 * 1000) {
                    return AppHolder.getInstance().getString(R.string.time1, Math.ceil(diff / (60 * 1000.0)));
                } else if (diff < 60 * 60 * 1000) {
                    return AppHolder.getInstance().getString(R.string.time2);
                } else if (diff < 24 * 60 * 60 * 1000) {
                    return AppHolder.getInstance().getString(R.string.time3, Math.ceil(diff / (60 * 60 * 1000.0)));
                } else if (diff < 30L * 24 * 60 * 60 * 1000) {
                    return AppHolder.getInstance().getString(R.string.time4, Math.ceil(diff / (24 * 60 * 60 * 1000.0)));
                } else {
                    return AppHolder.getInstance().getString(R.string.time5);
                }
            } else {
                return AppHolder.getInstance().getString(R.string.status_1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when the time string cannot be parsed.
        return AppHolder.getInstance().getString(R.string.reason_other);
    }

    /**
     * Hours, minutes and seconds come from successive division and subtraction; hours appear when
     * requested or nonzero, so 3725 gives "01:02:05", while 125 gives "02:05", or "00:02:05" with
     * alwaysIncludeHours. Hours are padded but not capped, so 100 hours prints "100:".
     */
    public static String formatElapsed(long secondsElapsed, boolean alwaysIncludeHours) {
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        long remainder = secondsElapsed;
        hours = remainder / (60 * 60);
        remainder = remainder - (hours * 60 * 60);
        minutes = remainder / 60;
        remainder = remainder - (minutes * 60);
        seconds = remainder;
        StringBuilder sb = new StringBuilder();
        if (alwaysIncludeHours || hours > 0) {
            if (hours < 10) {
                sb.append("0");
            }
            sb.append(hours);
            sb.append(":");
        }
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes);
        sb.append(":");
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);
        return sb.toString();
    }

}
