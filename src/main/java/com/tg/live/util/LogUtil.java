package com.tg.live.util;

/** Logs a caught exception through {@link Logger}. */
public class LogUtil {
    public static void logException(Exception e) {
        Logger.logException(e);
    }
}
