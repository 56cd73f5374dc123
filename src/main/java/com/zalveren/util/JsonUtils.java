/*
 * Converts objects to and from JSON text through one shared Gson instance. The byte form decodes
 * UTF-8 and trims before parsing, which drops trailing zero bytes and whitespace, since trim
 * removes every character up to a space.
 */
package com.zalveren.util;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/** JSON with Gson. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** A message body: UTF-8 JSON, zero padding trimmed. */
    public static <T> T fromJson(byte[] json, Class<T> type) {
        return GSON.fromJson(new String(json, StandardCharsets.UTF_8).trim(), type);
    }
}
