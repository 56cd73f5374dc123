package stream;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A little-endian byte stream of a socket packet, read and written at a position; it grows as it
 * is written.
 */
public class PacketStream {
    private ByteBuffer buffer;

    public PacketStream() {
        this(new byte[64]);
        buffer.limit(0);
    }

    public PacketStream(byte[] data) {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public int position() {
        return buffer.position();
    }

    public void setPosition(int position) {
        ensure(position - buffer.position());
        buffer.position(position);
    }

    public int remaining() {
        return buffer.remaining();
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public short readShort() {
        return buffer.getShort();
    }

    public byte readByte() {
        return buffer.get();
    }

    /** length bytes in the charset (UTF-8 when none is named), up to the first zero byte. */
    public String readString(int length, String charset) {
        byte[] bytes = new byte[Math.min(length, buffer.remaining())];
        buffer.get(bytes);
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        try {
            return new String(bytes, 0, end, charset == null || charset.isEmpty() ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(charset, e);
        }
    }

    public void writeInt(int v) {
        ensure(4);
        buffer.putInt(v);
    }

    public void writeLong(long v) {
        ensure(8);
        buffer.putLong(v);
    }

    public void writeShort(short v) {
        ensure(2);
        buffer.putShort(v);
    }

    public void writeByte(byte v) {
        ensure(1);
        buffer.put(v);
    }

    /** The string's bytes in the charset (UTF-8 when none is named). */
    public void writeString(String value, String charset) {
        byte[] bytes;
        try {
            bytes = value.getBytes(charset == null || charset.isEmpty() ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(charset, e);
        }
        ensure(bytes.length);
        buffer.put(bytes);
    }

    /** Makes room for n more bytes at the position, growing the written length. */
    private void ensure(int n) {
        int end = buffer.position() + n;
        if (end > buffer.capacity()) {
            int position = buffer.position();
            int limit = buffer.limit();
            buffer = ByteBuffer.wrap(Arrays.copyOf(buffer.array(), Math.max(end, buffer.capacity() * 2))).order(ByteOrder.LITTLE_ENDIAN);
            buffer.limit(limit);
            buffer.position(position);
        }
        if (end > buffer.limit()) buffer.limit(end);
    }
}
