package com.tg.live.util;

import java.util.ArrayList;

/** JSON arrays to lists, over JsonUtils. */
public class JsonUtil {
    /** A JSON array read as an array type (Item[].class) and given back as a list; empty for none. */
    public static <T> ArrayList<T> fromJsonArray(String json, Class<T[]> arrayClass) {
        return JsonUtils.fromJsonToArrayList(json, arrayClass);
    }
}
