package com.zalveren.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** The payloads of room-server messages: packed records in, packed arguments out. */
public class MessageCodec {
    public static <T> T fromBytes(byte[] data, Class<T> type) {
        return StructUtils.fromBytes(data, type);
    }

    /**
     * The arguments packed little-endian one after another: Integer 4 bytes, Long 8, Short 2,
     * Byte 1, Boolean 1, a String as UTF-8 with a closing zero byte, a byte[] as it is.
     */
    public static byte[] encodeArgs(Object... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object arg : args) {
            if (arg instanceof Integer) {
                out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((Integer) arg).array(), 0, 4);
            } else if (arg instanceof Long) {
                out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong((Long) arg).array(), 0, 8);
            } else if (arg instanceof Short) {
                out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((Short) arg).array(), 0, 2);
            } else if (arg instanceof Byte) {
                out.write((Byte) arg);
            } else if (arg instanceof Boolean) {
                out.write((Boolean) arg ? 1 : 0);
            } else if (arg instanceof com.zalveren.packet.TextPacket) {
                byte[] bytes = ((com.zalveren.packet.TextPacket) arg).getBytes();
                out.write(bytes, 0, bytes.length);
            } else if (arg instanceof byte[]) {
                byte[] bytes = (byte[]) arg;
                out.write(bytes, 0, bytes.length);
            } else {
                byte[] text = String.valueOf(arg).getBytes(StandardCharsets.UTF_8);
                out.write(text, 0, text.length);
                out.write(0);
            }
        }
        return out.toByteArray();
    }
}
