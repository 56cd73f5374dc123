// Stand-in for SVGAPlayer, which no registry serves: loads an SVGA file from the assets or a URL and reads its movie header (size, fps, frames); sprites are not decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unlike SVGAPlayer, whose parser decodes sprites, images and audio into a playable movie, this
 * stub reads only the movie header: from a 1.x zip it reads movie.spec JSON or movie.binary, and
 * from a 2.x file it inflates a protobuf, takes field 2's width, height, fps and frames, and skips
 * other fields by wire type (a missing field stays 0). Both decode methods read the whole stream
 * on a cached pool thread and post onComplete or onError to the main looper. The returned entity
 * gives a duration but draws nothing.
 */
public class SVGAParser {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ParseCallback {
        void onComplete(SVGAVideoEntity videoItem);

        default void onError() {
        }
    }

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String assetName, ParseCallback callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = context.getAssets().open(assetName)) {
                deliver(decode(readAll(in)), callback);
            } catch (IOException | RuntimeException e) {
                main.post(callback::onError);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCallback callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(decode(readAll(in)), callback);
            } catch (IOException | RuntimeException e) {
                main.post(callback::onError);
            }
        });
    }

    private void deliver(SVGAVideoEntity entity, ParseCallback callback) {
        main.post(() -> callback.onComplete(entity));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** 1.x files are zips holding movie.spec (JSON); 2.x files are a deflated MovieEntity protobuf. */
    static SVGAVideoEntity decode(byte[] data) throws IOException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    if (e.getName().equals("movie.binary")) return fromMovie(ByteBuffer.wrap(readAll(zip)));
                    if (e.getName().equals("movie.spec")) {
                        try {
                            JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                            JSONObject box = movie.getJSONObject("viewBox");
                            return new SVGAVideoEntity((float) box.getDouble("width"), (float) box.getDouble("height"), movie.getInt("fps"), movie.getInt("frames"));
                        } catch (org.json.JSONException ex) {
                            throw new IOException(ex);
                        }
                    }
                }
            }
            throw new IOException("no movie in zip");
        }
        return fromMovie(ByteBuffer.wrap(readAll(new InflaterInputStream(new ByteArrayInputStream(data)))));
    }

    /** MovieEntity field 2 is MovieParams {1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps int32, 4 frames int32}. */
    private static SVGAVideoEntity fromMovie(ByteBuffer movie) throws IOException {
        movie.order(ByteOrder.LITTLE_ENDIAN);
        while (movie.hasRemaining()) {
            long key = varint(movie);
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int len = (int) varint(movie);
                ByteBuffer params = (ByteBuffer) movie.slice().limit(len);
                params.order(ByteOrder.LITTLE_ENDIAN);
                float w = 0, h = 0;
                int fps = 0, frames = 0;
                while (params.hasRemaining()) {
                    long k = varint(params);
                    int field = (int) (k >>> 3);
                    if (field == 1 && (k & 7) == 5) w = params.getFloat();
                    else if (field == 2 && (k & 7) == 5) h = params.getFloat();
                    else if (field == 3 && (k & 7) == 0) fps = (int) varint(params);
                    else if (field == 4 && (k & 7) == 0) frames = (int) varint(params);
                    else skip(params, (int) (k & 7));
                }
                return new SVGAVideoEntity(w, h, fps, frames);
            }
            skip(movie, (int) (key & 7));
        }
        throw new IOException("no movie params");
    }

    private static long varint(ByteBuffer b) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte x = b.get();
            value |= (long) (x & 0x7f) << shift;
            if ((x & 0x80) == 0) return value;
        }
    }

    private static void skip(ByteBuffer b, int wireType) throws IOException {
        switch (wireType) {
            case 0: varint(b); break;
            case 1: b.position(b.position() + 8); break;
            case 2: int len = (int) varint(b); b.position(b.position() + len); break;
            case 5: b.position(b.position() + 4); break;
            default: throw new IOException("bad wire type " + wireType);
        }
    }
}
