package com.tg.live.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The symmetric stream cipher (RC4) of the tokens the app hands to its web pages and of the
 * passwords it keeps. An empty key means the app's own key.
 */
public class CryptoUtil {
    private static final byte[] APP_KEY = "com.Zalveren.ChatRoom".getBytes(StandardCharsets.UTF_8);

    /** Enciphers data; the same call with the same key deciphers it. */
    public static byte[] encrypt(byte[] key, byte[] data) {
        if (key == null || key.length == 0) {
            key = APP_KEY;
        }
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return out;
    }

    public static byte[] decrypt(byte[] key, byte[] data) {
        return encrypt(key, data);
    }

    /** Enciphers text with the app's key, as Base64; null for null. */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(encrypt(null, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Reverses {@link #encrypt(String)}; null when the text is no such cipher text. */
    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(encrypt(null, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
