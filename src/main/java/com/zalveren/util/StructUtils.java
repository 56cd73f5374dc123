/*
 * Builds objects from packed little-endian records by reflection. layout gathers a class's
 * instance fields into slots sorted by position, sizeOf turns each slot into a byte width, and
 * fromBytes walks the slots from an offset, reading each field and moving on by its width.
 * listFromBytes repeats fromBytes at multiples of the record size that the same layout gives.
 */
package com.zalveren.util;

import com.tg.live.util.ByteUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Fills objects from packed little-endian records. The fields are laid out one after another in
 * the order of their FieldPosition (any of its three forms), or, in a class without it, in the
 * order of declaration. byte 1, short/char 2, int/float 4, long/double 8, boolean 1; a String
 * takes its declared length and is read as zero-padded UTF-8.
 */
public class StructUtils {

    /**
     * A field with its sort position and its declared byte length; only String and byte[] fields
     * use the length.
     */
    private static final class Slot {
        final Field field;
        final int order;
        final int length;

        Slot(Field field, int order, int length) {
            this.field = field;
            this.order = order;
            this.length = length;
        }
    }

    /**
     * Static and synthetic fields are skipped. For an annotated field the util annotation wins
     * over the packet one, which wins over the plain one, and the plain one gives no length.
     * Unannotated fields are used, in the order getDeclaredFields returns them, only when no field
     * at all is annotated; otherwise they are left out of the record.
     */
    private static List<Slot> layout(Class<?> type) {
        List<Slot> slots = new ArrayList<>();
        List<Field> plain = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
            FieldPosition util = field.getAnnotation(FieldPosition.class);
            com.zalveren.packet.FieldPosition packet = field.getAnnotation(com.zalveren.packet.FieldPosition.class);
            com.zalveren.annotation.FieldPosition plainPos = field.getAnnotation(com.zalveren.annotation.FieldPosition.class);
            if (util != null) {
                slots.add(new Slot(field, util.index(), util.length()));
            } else if (packet != null) {
                slots.add(new Slot(field, packet.order(), packet.length()));
            } else if (plainPos != null) {
                slots.add(new Slot(field, plainPos.value(), 0));
            } else {
                plain.add(field);
            }
        }
        if (slots.isEmpty()) {
            for (int i = 0; i < plain.size(); i++) {
                slots.add(new Slot(plain.get(i), i, 0));
            }
        }
        // List.sort is stable, so two slots with the same index keep the order in which they were
        // found.
        slots.sort(Comparator.comparingInt(s -> s.order));
        return slots;
    }

    private static int sizeOf(Slot slot) {
        Class<?> t = slot.field.getType();
        if (t == byte.class || t == boolean.class) return 1;
        if (t == short.class || t == char.class) return 2;
        if (t == int.class || t == float.class) return 4;
        if (t == long.class || t == double.class) return 8;
        // A String or byte[] without a declared length takes zero bytes, so the read position does
        // not move past it.
        if (t == String.class || t == byte[].class) return slot.length;
        // Any other field type, boxed numbers included, makes both sizeOf(Class) and fromBytes
        // fail with this exception.
        throw new IllegalArgumentException("no packed size for " + slot.field);
    }

    /** The bytes one record of this class takes. */
    public static int sizeOf(Class<?> type) {
        // Example: fields int, short and a String of length 10 give 4 + 2 + 10 = 16 bytes.
        int size = 0;
        for (Slot slot : layout(type)) {
            size += sizeOf(slot);
        }
        return size;
    }

    public static <T> T fromBytes(byte[] data, Class<T> type) {
        return fromBytes(data, 0, type);
    }

    /** One record read from data at offset; a record cut short leaves its last fields unset. */
    public static <T> T fromBytes(byte[] data, int offset, Class<T> type) {
        try {
            // The class needs a no-argument constructor, which may be private; without one the
            // NoSuchMethodException is rewrapped by the catch below.
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T item = constructor.newInstance();
            int pos = offset;
            for (Slot slot : layout(type)) {
                int size = sizeOf(slot);
                // Reading stops at the first field that would run past the end of data, so every
                // later field keeps its default even if it would fit. Example: with 6 bytes and
                // fields int then long, the int is set and the long stays 0.
                if (pos + size > data.length) break;
                Field f = slot.field;
                f.setAccessible(true);
                Class<?> t = f.getType();
                // float is rebuilt from its int bits, and a byte[] field gets a copy of its slice,
                // so the object does not share the record's array.
                if (t == byte.class) f.setByte(item, data[pos]);
                else if (t == boolean.class) f.setBoolean(item, data[pos] != 0);
                else if (t == short.class) f.setShort(item, (short) ByteUtils.readShort(data, pos));
                else if (t == char.class) f.setChar(item, (char) ByteUtils.readShort(data, pos));
                else if (t == int.class) f.setInt(item, ByteUtils.readInt(data, pos));
                else if (t == float.class) f.setFloat(item, Float.intBitsToFloat(ByteUtils.readInt(data, pos)));
                else if (t == long.class) f.setLong(item, ByteUtils.readLong(data, pos));
                else if (t == double.class) f.setDouble(item, ByteUtils.readDouble(data, pos));
                else if (t == String.class) f.set(item, ByteUtils.decodeUtf8(data, pos, size));
                else f.set(item, Arrays.copyOfRange(data, pos, pos + size));
                pos += size;
            }
            return item;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure comes out as IllegalArgumentException naming the class.
            throw new IllegalArgumentException("cannot fill " + type.getName(), e);
        }
    }

    /** Up to count records that follow each other from the start of data. */
    public static <T> List<T> listFromBytes(int count, byte[] data, Class<T> type) {
        // The loop stops at count or when the next whole record would not fit, and a record size
        // of zero yields an empty list. Example: size 16, 40 bytes and count 5 give 2 items,
        // because 3 × 16 = 48 is more than 40.
        int size = sizeOf(type);
        List<T> items = new ArrayList<>();
        for (int i = 0; i < count && size > 0 && (i + 1) * size <= data.length; i++) {
            items.add(fromBytes(data, i * size, type));
        }
        return items;
    }
}
