package com.tg.live.util;

/** The byte helper under the name some payloads use: see {@link ByteUtils}. */
public class BytesUtil extends ByteUtils {
}
