package com.zalveren.util;

import com.tg.live.util.ByteUtils;

/** Little-endian values at fixed offsets of a packed record. */
public class PacketParser {
    public static short readShort(byte[] data, int offset) {
        return (short) ByteUtils.readShort(data, offset);
    }

    public static int readInt(byte[] data, int offset) {
        return ByteUtils.readInt(data, offset);
    }

    /** A zero-padded UTF-8 text of a fixed width. */
    public static String readString(byte[] data, int offset, int length) {
        return ByteUtils.decodeUtf8(data, offset, length);
    }
}
