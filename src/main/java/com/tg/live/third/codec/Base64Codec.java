package com.tg.live.third.codec;

import android.util.Base64;

/** Base64 (default alphabet) of the texts the servers send: names, titles, links. */
public class Base64Codec {
    public static byte[] decode(String text) {
        return Base64.decode(text == null ? "" : text, Base64.DEFAULT);
    }

    /** The Base64 bytes of a stored text, decoded as UTF-8 text. */
    public static String decode(byte[] text) {
        return new String(Base64.decode(text, Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
    }
}
