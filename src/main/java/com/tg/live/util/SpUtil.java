/*
 * Keeps the app's settings in one private SharedPreferences file, reached through the AppHolder
 * context unless a context is passed in. put() picks the editor call from the value's runtime type
 * and stores any other object as Base64 text of its Java serialization. get() picks the matching
 * getter from the default's type and decodes other objects through getObject(). The typed getters
 * and setters each touch one key without that dispatch.
 */
package com.tg.live.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tg.live.AppHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's settings, kept in the "mb_data" preferences. Objects are stored serialized, as Base64.
 */
public class SpUtil {
    public static final String FILE_NAME = "mb_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(AppHolder.getInstance());
    }

    /** Stores a value by its type: String, Integer, Boolean, Float, Long, else a Serializable object. */
    public static void put(String key, Object value) {
        put(AppHolder.getInstance(), key, value);
    }

    /**
     * The type checks run in order, so a boxed value gets its own typed store. For example,
     * put(ctx, "k", 5) goes to putInt, while 5.0, a Double, falls through to the serialized
     * branch.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            // A null value deletes the key, so a later get() returns its default.
            editor.remove(key);
        } else {
            editor.putString(key, serialize((Serializable) value));
        }
        // apply() writes to disk in the background, but reads see the new values at once.
        editor.apply();
    }

    /** Reads a value of the type of its default. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        SharedPreferences sp = prefs();
        Object value;
        if (defValue instanceof String) {
            value = sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else {
            // Any other default, including null, reads the key as a serialized object. The default
            // is used only when the key is absent, so a stored value that fails to decode gives
            // null.
            value = sp.contains(key) ? getObject(AppHolder.getInstance(), key) : defValue;
        }
        return (T) value;
    }

    /** Reads an object stored by {@link #put(String, Object)}; null when none. */
    public static Object get(Context context, String key) {
        return getObject(context, key);
    }

    public static Object getObject(Context context, String key) {
        String data = prefs(context).getString(key, null);
        if (data == null) {
            return null;
        }
        // Reverses serialize(): Base64 text to bytes, then bytes to an object. Any decoding or
        // class error is printed and gives null.
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String serialize(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Base64.DEFAULT breaks long output into lines, and decode() with the same flag accepts
        // them.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** Also reads a number stored under another type ("font_size" is stored as an int). */
    public static float getFloat(String key, float defValue) {
        // getAll() returns the stored value whatever its type, so an int or long converts to float
        // instead of failing. A missing key or a non-number gives the default.
        Object value = prefs().getAll().get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defValue;
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
