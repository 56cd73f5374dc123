/*
 * Converts between Date objects, epoch milliseconds and formatted text, builds today/yesterday
 * labels, renders second counts as durations and tests whether two clock-time ranges overlap.
 * Because SimpleDateFormat holds mutable state, most methods build a fresh formatter per call;
 * parseDate shares cached instances and locks each while parsing, and getChinaFormat keeps one per
 * thread. formatRelativeDay counts days through localDay, so day boundaries follow the device time
 * zone.
 */
package com.tg.live.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.Zalveren.ChatRoom.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 日期处理
 */
public class DateUtils {


    /**
     * 按格式缓存的 SimpleDateFormat
     */
    private static Map<String, SimpleDateFormat> formatCache = new ArrayMap<>();

    /**
     * Returns null when source is null or empty, or when parsing fails, after printing the stack
     * trace. Formatters come from formatCache, one per distinct pattern, built with the default
     * locale and never evicted.
     */
    public static Date parseDate(String source, String pattern) {
        Date date = null;
        if (source != null && !"".equals(source)) {
            SimpleDateFormat format = formatCache.get(pattern);
            if (format == null) {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
                formatCache.put(pattern, format);
            }

            try {
                // The cached formatter may be shared with other callers, so it is parsed only
                // while holding its monitor.
                synchronized (format) {
                    date = format.parse(source);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return date;
    }

    public static String formatDate(Date source, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(source);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateMinute(Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatDateOnly(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }


    public static long getMillis(Date date) {
        return date.getTime();
    }

    public static String formatMinuteSecond(long millis) {
        return new SimpleDateFormat("mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatHourMinute(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatMonthDay(long millis) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }


    /**
     * Formats today's local date as yyyyMMdd and parses the digits, so a later day gives a larger
     * number; returns 0 if the text is empty or has a non-digit.
     */
    public static long getTodayAsNumber() {
        Date data = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String format = dateFormat.format(data);
        if (TextUtils.isEmpty(format) || !TextUtils.isDigitsOnly(format)) {
            return 0;
        }

        return Long.valueOf(format);
    }


    public static String formatTimestamp(String source, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        long time = Long.valueOf(source);

        return sf.format(new Date(time));
    }


    /**
     * Compares both instants as yyyyMMdd integers in the default zone; true only when times falls
     * on an earlier calendar day than now.
     */
    public static boolean isDifferentDay(Context context, long times) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        //当前时间
        Date currentTime = new Date(System.currentTimeMillis());
        //需要比较的消息的时间
        Date messageTime = new Date(times);
        return Integer.parseInt(sf.format(currentTime)) - Integer.parseInt(sf.format(messageTime)) > 0;
    }

    /**
     * 时间转换
     * 1.今天内的记录显示为：“今天”+“时间”如：今天 11:40
     * 2.昨天的显示为：“昨天”+“时间”如：昨天 11:40
     * 3.前天的显示为：“前天”+“时间”如：前天 11:40
     * 4.其他显示月日如：10-15
     */
    public static String formatRelativeDay(Context context, long times) {
        //当前时间
        Date currentTime = new Date(System.currentTimeMillis());
        //需要比较的消息的时间
        Date messageTime = new Date(times);

        // The switch counts calendar days, not 24-hour spans: a message at 23:50 yesterday viewed
        // at 00:10 today differs by 1. Differences above 2, or negative ones from future times,
        // take the month-day form.
        int currentDay = (int) localDay(currentTime.getTime());
        int messageDay = (int) localDay(messageTime.getTime());

        switch (currentDay - messageDay) {
            case 0:
                return context.getString(R.string.today) + " " + formatHourMinute(times);
            case 1:
                return context.getString(R.string.yesterday) + " " + formatHourMinute(times);
            case 2:
                return context.getString(R.string.before_yesterday) + " " + formatHourMinute(times);
            default:
                return formatMonthDay(times);
        }
    }

    private static long localDay(long millis) {
        // Shifts millis by the zone offset at that instant, then integer-divides by 86,400,000 ms.
        // With a +8 h offset, millis 57,600,000 becomes 86,400,000, giving day 1.
        return (millis + TimeZone.getDefault().getOffset(millis)) / (24L * 60 * 60 * 1000);
    }


    /**
     * Returns 0 when source does not match sourceFormat, so a failure looks like the epoch itself.
     */
    public static long parseToMillis(String source, String sourceFormat) {
        SimpleDateFormat sf = new SimpleDateFormat(sourceFormat);
        long milllion = 0;
        try {
            milllion = sf.parse(source).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milllion;
    }


    /**
     * 获取当前时间
     */
    public static String getCurrentDateTimeSlash() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Uses the same spaced pattern as getChinaFormat, so isToday can parse this output; returns
     * the empty string if formatting throws.
     */
    public static String getCurrentDateSpaced() {
        String currentDate = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy - MM - dd");//设置日期格式
            currentDate = df.format(new Date(System.currentTimeMillis()));// 获取当前系统时间
        } catch (Exception e) {
        }

        return currentDate;
    }

    /**
     * 判断时间是否是当天的
     */
    public static boolean isToday(String createTime) throws ParseException {
        //当天时间
        Date now = new Date(System.currentTimeMillis());
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(now);

        //传进来的时间
        Date creatTime = getChinaFormat().parse(createTime);
        Calendar calendarCreat = Calendar.getInstance();
        calendarCreat.setTime(creatTime);

        // createTime must match "yyyy - MM - dd" including its spaces, else ParseException
        // propagates; only year and day of year are compared.
        return calendarCreat.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                && (calendarCreat.get(Calendar.DAY_OF_YEAR) - calendarNow.get(Calendar.DAY_OF_YEAR) == 0);
    }

    /**
     * 每个线程一个的格式 "yyyy - MM - dd"
     */
    public static SimpleDateFormat getChinaFormat() {
        // Lazily creates one formatter per thread, so threads parse without locking; Locale.CHINA
        // ignores device locale settings.
        if (chinaFormat.get() == null) {
            chinaFormat.set(new SimpleDateFormat("yyyy - MM - dd", Locale.CHINA));
        }
        return chinaFormat.get();
    }

    private static ThreadLocal<SimpleDateFormat> chinaFormat = new ThreadLocal<>();


    /**
     * 将秒数格式化为 x小时x分钟
     */
    public static String formatDuration(int times) {
        // times is in seconds and leftover seconds are dropped: 3,720 gives "1小时2分钟", while
        // anything under 60, including 0, returns null.
        final int hour = times / (1 * 60 * 60);
        int minute = (times % (1 * 60 * 60)) / 60;

        if (hour == 0 && minute != 0) {
            return minute + "分钟";
        } else if (hour != 0 && minute == 0) {
            return hour + "小时";
        } else if (hour != 0 && minute != 0) {
            return hour + "小时" + minute + "分钟";
        } else
            return null;
    }


    /**
     * seconds * milliseconds is computed in int before widening, so it is exact only while
     * |seconds| ≤ 2,147,483; the result is the clock time only, with no date.
     */
    public static String getTimeAfterSeconds(int seconds) {
        //得到当时系统的时间（毫秒数）
        final long currentTimeMillis = System.currentTimeMillis();
        // 一秒对应的毫秒数1000毫秒
        final int milliseconds = 1000;

        //seconds秒后的时间
        final long seconds1 = currentTimeMillis + (seconds * milliseconds);
        //将毫秒数转换成日期
        final Date time = new Date(seconds1);

        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
        return sd.format(time);
    }


    /**
     * 判断时间段 [firstStart, firstEnd) 与 [secondStart, secondEnd) 是否有交集
     */
    public static boolean isInTimeRange(String firstStart, String firstEnd,
                                        String secondStart, String secondEnd) {
        boolean booleanValue = false;

        // 定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            // Each HH:mm string parses to an offset within one epoch day, so comparisons reduce to
            // clock minutes; any parse failure returns false.
            Date firstStartDate = sdf.parse(firstStart);
            Date firstEndDate = sdf.parse(firstEnd);
            Date secondStartDate = sdf.parse(secondStart);
            Date secondEndDate = sdf.parse(secondEnd);

            // Overlap holds when one start lies inside the other half-open range: 10:00–11:00 and
            // 10:30–12:00 overlap, but 10:00–11:00 and 11:00–12:00 do not, as 11:00 is not before
            // 11:00.
            if ((firstStartDate.getTime() >= secondStartDate.getTime() && firstStartDate.getTime() < secondEndDate.getTime())
                    || (firstStartDate.getTime() >= secondStartDate.getTime() && firstStartDate.getTime() < secondEndDate.getTime())
                    || (secondStartDate.getTime() >= firstStartDate.getTime() && secondStartDate.getTime() < firstEndDate.getTime())
                    || (secondStartDate.getTime() > firstStartDate.getTime() && secondStartDate.getTime() < firstEndDate.getTime())) {
                booleanValue = true;
            }
        } catch (ParseException e) {
            return booleanValue;
        }
        return booleanValue;
    }

    /**
     * 将秒数格式化为 HH:mm:ss
     */
    public static String formatElapsed(long seconds) {
        String h = "";
        String m = "";
        String s = "";
        // 3,725 seconds gives HH 1, MM 2, SS 5 and "01:02:05"; 125 seconds omits the hour part and
        // gives "02:05"; hours of 10 or more stay unpadded.
        long HH = seconds / 3600;
        long MM = (seconds % 3600) / 60;
        long SS = (seconds % 3600) % 60;

        if (HH < 10 && HH > 0) {
            h = "0" + HH + ":";
        } else if (HH == 0) {
            h = "";
        } else {
            h = HH + ":";
        }

        if (MM < 10) {
            m = "0" + MM + ":";
        } else {
            m = MM + ":";
        }

        if (SS < 10) {
            s = "0" + SS;
        } else {
            s = "" + SS;
        }

        return h + m + s;
    }

}
