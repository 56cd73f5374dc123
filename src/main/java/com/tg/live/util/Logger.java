/*
 * A static logging front with a fixed TAG, plus string helpers for arrays, placeholder
 * substitution and timestamps. The one-argument log methods forward to the two-argument ones with
 * TAG. Those have empty bodies, so no message is written anywhere, and DEBUG only feeds isEnabled.
 * The helpers depend only on their arguments and do not log.
 */
package com.tg.live.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/*
 * 日志类
 */
public class Logger {
    //是否开启日志
    private static final boolean DEBUG = false;

    private static final String TAG = "DemoLive";

    private static Logger instance;

    /**
     * Creates the instance on first call. An instance is only needed to create the inner
     * ElementJoiner.
     */
    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public static boolean isEnabled() {
        return DEBUG;
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void verbose(String msg) {
        verbose(TAG, msg);
    }

    /**
     * TAG here is the parameter and hides the class constant.
     */
    public static void info(String TAG, String msg) {
    }

    public static void debug(String TAG, String msg) {
    }

    public static void warn(String TAG, String msg) {
    }

    public static void error(String TAG, String msg) {
    }

    public static void verbose(String TAG, String msg) {
    }

    public static void logException(Exception e) {
        // Only a null argument leads to a call, verbose(null), which does nothing.
        if (e == null)
            verbose(null);
    }

    public static void logOutOfMemory(OutOfMemoryError e) {
        if (e == null)
            verbose(null);
    }

    /**
     * A non-static inner class, so it is created through a Logger instance, e.g.
     * Logger.getInstance().new ElementJoiner<>().
     */
    public class ElementJoiner<T> {
        public String join(T[] array) {
            if (array == null)
                return "null";
            if (array.length == 0)
                return "";
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < array.length; i++) {
                // append(Object) goes through String.valueOf, so a null element prints as "null".
                buffer.append(array[i]);
                buffer.append(",");
            }
            // Drops the comma after the last element: {1,2,3} builds "1,2,3," and ends as "1,2,3".
            // The early returns guarantee the buffer is not empty here.
            buffer.delete(buffer.length() - 1, buffer.length());
            return buffer.toString();
        }

        public String join(List<T> list) {
            if (list == null)
                return "null";
            if (list.isEmpty())
                return "";
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i));
                buffer.append(",");
            }
            buffer.delete(buffer.length() - 1, buffer.length());
            return buffer.toString();
        }
    }

    /**
     * A null array gives "null" and an empty one "", the same as ElementJoiner.
     */
    public static String arrayToString(int[] values) {
        if (values == null)
            return "null";
        if (values.length == 0)
            return "";

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            buffer.append("");
            buffer.append(values[i]);
            buffer.append(",");
        }
        buffer.delete(buffer.length() - 1, buffer.length());

        return buffer.toString();
    }

    public static String arrayToString(byte[] values) {
        if (values == null)
            return "null";
        if (values.length == 0)
            return "";

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            buffer.append(values[i]);
            buffer.append(",");
        }
        buffer.delete(buffer.length() - 1, buffer.length());

        return buffer.toString();
    }

    public static String arrayToString(float[] values) {
        if (values == null)
            return "null";
        if (values.length == 0)
            return "";

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            buffer.append("");
            buffer.append(values[i]);
            buffer.append(",");
        }
        buffer.delete(buffer.length() - 1, buffer.length());

        return buffer.toString();
    }

    public static String formatArgs(String value, String[] args) {
        if (value == null || value.length() <= 0 || args == null || args.length <= 0)
            return value;

        for (int i = 0; i < args.length; i++) {
            // Replaces every literal $1s, $2s and so on with the argument at that position: "$1s
            // of $2s" with {"3","5"} gives "3 of 5". Replacements run in order, so an argument
            // that contains a later placeholder such as "$2s" is substituted too. A null element
            // throws NullPointerException.
            value = value.replace(("$" + (i + 1) + "s"), args[i]);
        }
        return value;
    }

    public static String formatArgs(String value, int[] args) {
        if (value == null || value.length() <= 0 || args == null || args.length <= 0)
            return value;

        for (int i = 0; i < args.length; i++) {
            value = value.replace(("$" + (i + 1) + "s"), String.valueOf(args[i]));
        }
        return value;
    }

    public static String formatTime(long time) {
        return formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(long time, String pattern) {
        // A zero or negative time, or a null or empty pattern, gives "".
        if (time <= 0 || TextUtils.isEmpty(pattern))
            return "";
        String value = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // An invalid pattern throws here; the catch swallows it and "" is returned. The
            // default time zone is used, and the English locale fixes month and day names whatever
            // the device language is.
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
            value = formatter.format(calendar.getTime());
        } catch (Exception e) {
        }
        return value;
    }

}
