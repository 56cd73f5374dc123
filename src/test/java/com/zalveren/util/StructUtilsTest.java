/*
 * Tests StructUtils, which fills annotated fields from little-endian bytes in the order of their
 * FieldPosition index rather than declaration order, and MessageCodec's argument packing. A helper
 * builds each record by hand to match that layout.
 */
package com.zalveren.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class StructUtilsTest {

    /**
     * By index, id takes 2 bytes, name a fixed 8 and count 4: 2 + 8 + 4 = 14, the size sizeOf must
     * report.
     */
    public static class Record {
        @FieldPosition(index = 1, length = 8)
        String name;
        @FieldPosition(index = 0)
        short id;
        @FieldPosition(index = 2)
        int count;
    }

    private static byte[] record(int id, String name, int count) {
        ByteBuffer b = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) id);
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        // Jumps to offset 10 after the name, so a short name leaves its 8-byte slot padded with
        // the buffer's zero bytes.
        b.put(text).position(2 + 8);
        b.putInt(count);
        return b.array();
    }

    @Test
    public void fieldsAreReadInTheirIndexOrder() {
        Record r = StructUtils.fromBytes(record(7, "abc", 300), Record.class);
        assertEquals(7, r.id);
        assertEquals("abc", r.name);
        assertEquals(300, r.count);
        assertEquals(14, StructUtils.sizeOf(Record.class));
    }

    @Test
    public void aListStopsAtTheCountOrAtTheEndOfTheData() {
        byte[] two = new byte[28];
        System.arraycopy(record(1, "a", 10), 0, two, 0, 14);
        System.arraycopy(record(2, "b", 20), 0, two, 14, 14);
        // Asking for 5 records gives only the 2 that fit in 28 bytes; asking for 1 stops at the
        // count.
        List<Record> all = StructUtils.listFromBytes(5, two, Record.class);
        assertEquals(2, all.size());
        assertEquals("b", all.get(1).name);
        assertEquals(1, StructUtils.listFromBytes(1, two, Record.class).size());
    }

    @Test
    public void argumentsArePackedLittleEndian() {
        // 258 is 0x0102, so the little-endian int starts with bytes 2 then 1; four int bytes, two
        // bytes of "ok" and a trailing zero byte make 7.
        byte[] packed = MessageCodec.encodeArgs(258, "ok");
        assertEquals(7, packed.length);
        assertEquals(2, packed[0]);
        assertEquals(1, packed[1]);
        assertEquals('o', packed[4]);
        assertEquals(0, packed[6]);
    }
}
