package com.tg.live.util;

/** The byte helper under the name some payloads use: see {@link ByteUtils}. */
public class ByteReader extends ByteUtils {
    public static String readString(byte[] bytes, int offset, int length) {
        return decodeUtf8(bytes, offset, length);
    }

    public static String readString(byte[] bytes, int offset, int length, String charsetName) {
        return decodeString(bytes, offset, length, charsetName);
    }
}
