package com.zalveren.packet;

import java.nio.charset.StandardCharsets;

/** A text field of fixed size in a room message: the UTF-8 text, cut or padded with zeros to its length. */
public class TextPacket {
    private final byte[] bytes;

    public TextPacket(String text, int length) {
        bytes = new byte[length];
        byte[] source = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(source, 0, bytes, 0, Math.min(source.length, length));
    }

    public byte[] getBytes() {
        return bytes;
    }
}
