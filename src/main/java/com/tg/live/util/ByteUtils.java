/*
 * Packs and unpacks little-endian integers, floats and doubles in byte arrays at a given offset,
 * copies strings and arrays into buffers, and decodes byte ranges to strings. Writers return false
 * and readers return 0 instead of throwing when the value would not fit before the array's end.
 */
package com.tg.live.util;

import java.io.UnsupportedEncodingException;

/**
 * Little-endian helpers for reading and writing values in byte arrays.
 */
public class ByteUtils {
    /**
     * Copies at most length bytes of the string in the platform default charset and writes no
     * padding or terminator. For "abc" with length 2 only "ab" is written; the method returns
     * false if those bytes would pass the end of byteArray.
     */
    public static boolean writeString(String strValue, byte[] byteArray, int offset, int length) {
        if (strValue == null) return false;
        byte[] pByte = strValue.getBytes();
        int len = pByte.length;
        if ((len <= length ? len : length) + offset > byteArray.length)
            return false;
        System.arraycopy(pByte, 0, byteArray, offset, len <= length ? len : length);
        return true;
    }

    public static boolean writeBytes(byte[] sByte, byte[] dByte, int offset) {
        if (sByte == null) return false;
        if (sByte.length + offset > dByte.length)
            return false;
        System.arraycopy(sByte, 0, dByte, offset, sByte.length);
        return true;
    }

    /**
     * The caller must make sure sByte holds ss + length bytes; only the destination side is
     * clamped.
     */
    public static boolean copyBytes(byte[] sByte, int ss, byte[] dByte, int ds, int length) {
        if (sByte == null || dByte == null) return false;
        // clamp the copy to the space left in the destination
        if (length + ds > dByte.length) {
            // With a 10-byte destination, ds 8 and length 5, the copy shrinks to 2 bytes; with ds
            // at or past the end, nothing is copied and false is returned.
            length = dByte.length - ds;
            if (length <= 0) return false;
        }
        System.arraycopy(sByte, ss, dByte, ds, length);
        return true;
    }

    public static boolean writeInt(int intValue, byte[] byteArray, int offset) {
        if (offset + 4 - 1 >= byteArray.length) return false;
        // The lowest byte goes first, so 0x12345678 is stored as 78 56 34 12.
        byteArray[offset + 3] = (byte) ((intValue >> 24) & 0xFF);
        byteArray[offset + 2] = (byte) ((intValue >> 16) & 0xFF);
        byteArray[offset + 1] = (byte) ((intValue >> 8) & 0xFF);
        byteArray[offset + 0] = (byte) (intValue & 0xFF);
        return true;
    }

    public static long readLong(byte[] ptr, int pos) {
        // A range past the end yields 0, which callers cannot tell apart from a stored zero;
        // readInt and readShort behave the same way.
        if (pos + 8 - 1 >= ptr.length) return 0;
        long result = 0;
        result = (ptr[pos + 7] & 0xFF);
        result = (result << 8) | (ptr[pos + 6] & 0xFF);
        result = (result << 8) | (ptr[pos + 5] & 0xFF);
        result = (result << 8) | (ptr[pos + 4] & 0xFF);
        result = (result << 8) | (ptr[pos + 3] & 0xFF);
        result = (result << 8) | (ptr[pos + 2] & 0xFF);
        result = (result << 8) | (ptr[pos + 1] & 0xFF);
        result = (result << 8) | (ptr[pos + 0] & 0xFF);
        return result;
    }

    public static double readDouble(byte[] ptr, int pos) {
        return Double.longBitsToDouble(readLong(ptr, pos));
    }

    public static int readInt(byte[] ptr, int pos) {
        if (pos + 4 - 1 >= ptr.length) return 0;
        int result = 0;
        result = (ptr[pos + 3] & 0xFF);
        result = (result << 8) | (ptr[pos + 2] & 0xFF);
        result = (result << 8) | (ptr[pos + 1] & 0xFF);
        result = (result << 8) | (ptr[pos + 0] & 0xFF);
        return result;
    }


    public static float readFloat(byte[] ptr, int pos) {
        int result = 0;
        // Builds the same little-endian int as readInt, then reinterprets its bits as an IEEE
        // float.
        result = (ptr[pos + 0] & 0xff) << 0 | result;
        result = (ptr[pos + 1] & 0xff) << 8 | result;
        result = (ptr[pos + 2] & 0xff) << 16 | result;
        result = (ptr[pos + 3] & 0xff) << 24 | result;
        System.out.println(result);
        return Float.intBitsToFloat(result);
    }

    /**
     * Reads length bytes as an unsigned little-endian value. For bytes 34 12 and length 2, the
     * loop leaves 0x1200 and the final OR gives 0x1234; with length 1 the loop is skipped and only
     * the first byte is returned.
     */
    public static int readVarInt(byte[] ptr, int pos, int length) {
        if (pos + length - 1 >= ptr.length) return 0;
        int result = 0;
        for (int i = length - 1; i > 0; i--) {
            result = (ptr[pos + i] & 0xFF) | result;
            result <<= 8;
        }
        result = (ptr[pos + 0] & 0xFF) | result;
        return result;
    }

    public static int readShort(byte[] ptr, int pos) {
        if ((pos + 2 - 1) >= ptr.length) return 0;
        int result = 0;
        // Yields an unsigned value from 0 to 65535, because each byte is masked before it is
        // combined.
        result = (ptr[pos + 1] & 0xFF) | result;
        result <<= 8;
        result = (ptr[pos + 0] & 0xFF) | result;
        return result;
    }

    public static boolean writeShort(int shortValue, byte[] byteArray, int offset) {
        if ((offset + 2 - 1) >= byteArray.length) return false;
        // Only the low 16 bits of shortValue are stored.
        byteArray[offset + 1] = (byte) ((shortValue >> 8) & 0xFF);
        byteArray[offset + 0] = (byte) (shortValue & 0xFF);
        return true;
    }

    public static boolean writeLong(long longValue, byte[] byteArray, int offset) {
        if ((offset + 8 - 1) >= byteArray.length) return false;
        byteArray[offset + 7] = (byte) ((longValue >> 56) & 0xFF);
        byteArray[offset + 6] = (byte) ((longValue >> 48) & 0xFF);
        byteArray[offset + 5] = (byte) ((longValue >> 40) & 0xFF);
        byteArray[offset + 4] = (byte) ((longValue >> 32) & 0xFF);
        byteArray[offset + 3] = (byte) ((longValue >> 24) & 0xFF);
        byteArray[offset + 2] = (byte) ((longValue >> 16) & 0xFF);
        byteArray[offset + 1] = (byte) ((longValue >> 8) & 0xFF);
        byteArray[offset + 0] = (byte) (longValue & 0xFF);
        return true;
    }

    public static boolean writeDouble(double doubleValue, byte[] byteArray, int offset) {
        if (offset + 7 > byteArray.length) return false;
        long value = Double.doubleToLongBits(doubleValue);
        // writeLong does its own bounds check and supplies the final result.
        return ByteUtils.writeLong(value, byteArray, offset);
    }

    public static String decodeUtf8(byte[] bytes) {
        return decodeUtf8(bytes, 0, bytes.length);
    }

    public static String decodeUtf8(byte[] bytes, int offset, int byteCount) {
        return decodeString(bytes, offset, byteCount, "UTF-8");
    }

    public static String decodeString(byte[] bytes, int offset, int byteCount, String charsetName) {
        // Null, empty or out-of-range input yields an empty string instead of an exception.
        if (bytes == null || bytes.length <= 0 || bytes.length < offset || bytes.length < offset + byteCount)
            return "";
        String info;
        try {
            // Leading and trailing whitespace and control characters, NUL padding included, are
            // trimmed from the decoded text.
            info = new String(bytes, offset, byteCount, charsetName).trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to the platform default charset when charsetName is not supported.
            info = new String(bytes, offset, byteCount).trim();
        }
        return info;
    }

    public static String decodeSwappedUnicode(byte[] buffer) throws Exception {
        byte[] singleByte = new byte[buffer.length];
        // Swaps every byte pair, so little-endian UTF-16 becomes big-endian before the "Unicode"
        // charset decodes it. With an odd length, the copy's last byte stays 0.
        for (int i = 0; i <= buffer.length - 2; i += 2) {
            singleByte[i] = buffer[i + 1];
            singleByte[i + 1] = buffer[i];
        }
        return new String(singleByte, "Unicode");
    }
}
