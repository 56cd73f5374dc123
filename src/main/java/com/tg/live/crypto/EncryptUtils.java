package com.tg.live.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Texts sent to the servers (names, keywords, answers, parameters) travel as Base64 of UTF-8. */
public class EncryptUtils {
    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        return StringUtils.decode(text);
    }

    public static String format(String text) {
        return StringUtils.decode(text);
    }
}
