package com.zalveren.codec;

import com.zalveren.util.StructUtils;

import java.util.List;

/** Lists of packed records: see {@link StructUtils}. */
public class StructDecoder {
    /** count records of the type, one after another from the start of data. */
    public static <T> List<T> decodeList(int count, byte[] data, Class<T> type) {
        return StructUtils.listFromBytes(count, data, type);
    }
}
