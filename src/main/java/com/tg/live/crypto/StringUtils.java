package com.tg.live.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Names and titles come from the servers as Base64 of UTF-8. A text that is not Base64 stays as it
 * is; null becomes "".
 */
public class StringUtils {
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public static String decrypt(String text) {
        return decode(text);
    }

    public static String format(String text) {
        return decode(text);
    }

    public static String formatText(String text) {
        return decode(text);
    }

    public static String formatNickname(String text) {
        return decode(text);
    }

    public static String toDisplayText(String text) {
        return decode(text);
    }

    public static String normalizeName(String text) {
        return decode(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
