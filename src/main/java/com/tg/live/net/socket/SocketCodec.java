package com.tg.live.net.socket;

import android.util.Base64;

/** The room server's XML carries names and texts as Base64 of GB2312 bytes. */
public class SocketCodec {
    public static byte[] decode(String text) {
        return Base64.decode(text == null ? "" : text, Base64.DEFAULT);
    }

    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }
}
