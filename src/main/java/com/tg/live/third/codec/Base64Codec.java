package com.tg.live.third.codec;

import android.util.Base64;

/** Base64 (default alphabet) of the texts the servers send: names, titles, links. */
public class Base64Codec {
    public static byte[] decode(String text) {
        return decode(text == null ? new byte[0] : text.getBytes());
    }

    public static byte[] decode(byte[] text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
