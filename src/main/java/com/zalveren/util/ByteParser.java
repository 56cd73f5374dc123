package com.zalveren.util;

import com.tg.live.util.ByteUtils;

/** Little-endian values at fixed offsets of a packed record. */
public class ByteParser {
    public static int getInt(byte[] data, int offset) {
        return ByteUtils.readInt(data, offset);
    }

    public static long getUnsignedInt(byte[] data, int offset) {
        return ByteUtils.readInt(data, offset) & 0xFFFFFFFFL;
    }

    public static long getLong(byte[] data, int offset) {
        return ByteUtils.readLong(data, offset);
    }

    public static float getFloat(byte[] data, int offset) {
        return ByteUtils.readFloat(data, offset);
    }

    /** A zero-padded UTF-8 text of a fixed width. */
    public static String getString(byte[] data, int offset, int length) {
        return ByteUtils.decodeUtf8(data, offset, length);
    }
}
