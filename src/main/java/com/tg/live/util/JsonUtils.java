package com.tg.live.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** JSON to objects and back, with Gson. Bad JSON gives null. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A JSON array read as an array type (Item[].class) and given back as a list; empty for none. */
    public static <T> List<T> fromJsonToList(String json, Class<T[]> arrayClass) {
        return fromJsonToArrayList(json, arrayClass);
    }

    public static <T> ArrayList<T> fromJsonToArrayList(String json, Class<T[]> arrayClass) {
        T[] items = fromJson(json, arrayClass);
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
