package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the app's room server protocol (the servers can't be had): one frame is a 4-byte
 * length and a UTF-8 JSON object {"m": name, "a": [args]}; a byte[] goes as {"b": base64}, an int[]
 * as an array. Client to server, "m" names a BaseSocket native method; server to client, an on* method.
 */
public final class RoomProtocol {

    private RoomProtocol() {
    }

    public static void write(DataOutputStream out, String name, Object... args) throws IOException {
        JsonArray a = new JsonArray();
        for (Object o : args) {
            a.add(toJson(o));
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("m", name);
        frame.add("a", a);
        byte[] bytes = frame.toString().getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    public static JsonObject read(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonElement toJson(Object o) {
        if (o == null) {
            return com.google.gson.JsonNull.INSTANCE;
        } else if (o instanceof byte[]) {
            JsonObject b = new JsonObject();
            b.addProperty("b", Base64.getEncoder().encodeToString((byte[]) o));
            return b;
        } else if (o instanceof int[]) {
            JsonArray a = new JsonArray();
            for (int i : (int[]) o) {
                a.add(i);
            }
            return a;
        } else if (o instanceof Boolean) {
            return new JsonPrimitive((Boolean) o);
        } else if (o instanceof Number) {
            return new JsonPrimitive((Number) o);
        }
        return new JsonPrimitive(o.toString());
    }

    /** Converts an argument of a frame to the type a method parameter takes. */
    public static Object fromJson(JsonElement e, Class<?> type) {
        if (e == null || e.isJsonNull()) {
            return type.isPrimitive() ? fromJson(new JsonPrimitive(0), type) : null;
        } else if (type == byte[].class) {
            return Base64.getDecoder().decode(e.getAsJsonObject().get("b").getAsString());
        } else if (type == int[].class) {
            JsonArray a = e.getAsJsonArray();
            int[] r = new int[a.size()];
            for (int i = 0; i < r.length; i++) {
                r[i] = a.get(i).getAsInt();
            }
            return r;
        } else if (type == int.class || type == Integer.class) {
            return e.getAsInt();
        } else if (type == long.class || type == Long.class) {
            return e.getAsLong();
        } else if (type == boolean.class || type == Boolean.class) {
            return e.getAsBoolean();
        } else if (type == double.class || type == Double.class) {
            return e.getAsDouble();
        } else if (type == float.class || type == Float.class) {
            return e.getAsFloat();
        }
        return e.getAsString();
    }
}
