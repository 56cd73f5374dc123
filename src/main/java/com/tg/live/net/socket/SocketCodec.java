package com.tg.live.net.socket;

import java.util.Base64;

/**
 * Carries raw (GB2312) text bytes in the room server's XML attributes as Base64.
 */
public class SocketCodec {

    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
