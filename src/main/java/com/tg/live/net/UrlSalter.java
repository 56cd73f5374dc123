/*
 * Adds two random lowercase letters into a URL or its encrypted form, and separately hashes a
 * host, path and uid string with MD5.
 */
package com.tg.live.net;

import android.text.TextUtils;

import com.tg.live.crypto.EncryptUtils;
import com.tg.live.crypto.Md5Utils;

import java.util.Random;

public class UrlSalter {

    // Inserts a random lowercase letter at index 12 and then at index 3.
    public static String obfuscate(String url) {
        if (url == null || "".equals(url)) {
            return "";
        }
        // Example: for "abcdefghijklmn", inserting 'q' at 12 and then 'r' at 3 gives
        // "abcrdefghijklqmn", so the first letter ends up at index 13. Input shorter than 12
        // characters throws on the first insert and comes back unchanged.
        StringBuilder sb = new StringBuilder(url);
        try {
            sb.insert(12, randomLetter());
            sb.insert(3, randomLetter());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String encodeAndObfuscate(String url) {
        if (url == null || "".equals(url)) {
            return "";
        }
        // Encryption happens before the letters are added. If an insert throws, the encrypted
        // string is returned without the letters and without trim.
        String encode = EncryptUtils.encrypt(url);
        StringBuilder sb = new StringBuilder(encode);
        try {
            sb.insert(12, randomLetter());
            sb.insert(3, randomLetter());
            encode = sb.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encode;
    }

    public static String buildSignedUrl(String host, String path, String userId) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(host)) {
            builder.append(host);
        }
        // A null path or userId is appended as the text "null".
        builder.append(path).append("?uid=").append(userId);
        return Md5Utils.md5(builder.toString());
    }

    private static String randomLetter() {
        String[] arrayString = {
                "a", "b", "c", "d", "e", "f", "g", "h", "i", "j",
                "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
                "u", "v", "w", "x", "y", "z"
        };
        int rand = new Random().nextInt(26);
        return "" + arrayString[rand];
    }
}
