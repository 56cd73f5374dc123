/*
 * MD5 of a text's UTF-8 bytes, with each of the 16 digest bytes written as two hex digits, 32
 * characters in all; encode does the same.
 */
package com.tg.live.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as upper-case hex text. */
public class Md5Utils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask after the shift undoes sign extension. For byte 0xA7, which is -89: -89
                // >> 4 is -6, and -6 & 0x0F is 10, giving 'A'; 0xA7 & 0x0F is 7, giving '7'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encode(String text) {
        return md5(text);
    }
}
