// Stand-in for RxHttp, which no registry serves: parses the whole body with Gson into the given type (the body itself for String).
package rxhttp.wrapper.parse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class SimpleParser<T> implements Parser<T> {
    static final Gson GSON = new Gson();
    protected final Type type;

    /** For an anonymous subclass: the type is its type argument. */
    protected SimpleParser() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public SimpleParser(Type type) {
        this.type = type;
    }

    @Override
    public T onParse(okhttp3.Response response) throws IOException {
        return convert(body(response), type);
    }

    /** The body of a successful response; any other status is an error. */
    public static String body(okhttp3.Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.request().url());
        return body;
    }

    @SuppressWarnings("unchecked")
    public static <T> T convert(String json, Type type) throws IOException {
        if (type == String.class) return (T) json;
        try {
            T value = GSON.fromJson(json, type);
            if (value == null) throw new IOException("empty body");
            return value;
        } catch (JsonSyntaxException e) {
            throw new IOException(e);
        }
    }
}
