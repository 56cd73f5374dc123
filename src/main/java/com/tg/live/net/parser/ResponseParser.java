package com.tg.live.net.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * The app's response envelope {"code", "msg", "data"}: a success code (0 as in RxHttp's envelope,
 * "A00006" on the mobile API, 100 on the newer APIs) gives "data" in the wanted type; any other
 * code fails with the server's msg. With no data, a String is the msg.
 */
public class ResponseParser<T> implements Parser<T> {
    private final Type type;

    public ResponseParser(Type type) {
        this.type = type;
    }

    public static <T> ResponseParser<T> create(Class<T> type) {
        return new ResponseParser<>(type);
    }

    public static <T> ResponseParser<T> of(Class<T> type) {
        return new ResponseParser<>(type);
    }

    @Override
    public T onParse(okhttp3.Response response) throws IOException {
        String body = SimpleParser.body(response);
        JsonObject envelope;
        try {
            envelope = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("bad response: " + body, e);
        }
        String code = text(envelope.get("code"));
        if (!"0".equals(code) && !"A00006".equals(code) && !"100".equals(code)) {
            String msg = text(envelope.get("msg"));
            throw new IOException(msg != null ? msg : "code " + code);
        }
        JsonElement data = envelope.get("data");
        if (data == null || data.isJsonNull()) {
            // a reply with no data answers a String request with its msg
            String msg = text(envelope.get("msg"));
            if (type == String.class && msg != null) return SimpleParser.convert(msg, type);
            throw new IOException("no data");
        }
        return SimpleParser.convert(data.isJsonPrimitive() ? data.getAsString() : data.toString(), type);
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
