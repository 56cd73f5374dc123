package com.tg.live.common.time;

import java.util.Locale;

/** Durations as clock text. */
public class TimeFormatter {
    /** "mm:ss", or "HH:mm:ss" when withHours; minutes go past 59 without hours. */
    public static String format(long seconds, boolean withHours) {
        if (withHours) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
