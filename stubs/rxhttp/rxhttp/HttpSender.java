// Stand-in for RxHttp, which no registry serves: sends a Param's request with OkHttp and parses the reply, at once or as an Observable on the IO scheduler.
package rxhttp;

import com.google.gson.reflect.TypeToken;
import com.tg.live.entity.PageList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;

/**
 * One OkHttpClient with 10-second timeouts sends every request; execute blocks and closes the
 * response after parsing, while observe and download run on the IO scheduler. download emits a
 * Progress whenever the percent changes (0 throughout when the length is unknown), then one at 100
 * holding destPath.
 */
public final class HttpSender {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private HttpSender() {
    }

    public static <T> T execute(Param param, Parser<T> parser) throws IOException {
        try (Response response = CLIENT.newCall(param.buildRequest()).execute()) {
            return parser.onParse(response);
        }
    }

    public static <T> Observable<T> observe(Param param, Parser<T> parser) {
        return Observable.fromCallable(() -> execute(param, parser)).subscribeOn(Schedulers.io());
    }

    public static Type listOf(Type item) {
        return TypeToken.getParameterized(List.class, item).getType();
    }

    /** The app's page of items (com.tg.live.entity.PageList) of the item type. */
    public static Type pageOf(Type item) {
        return TypeToken.getParameterized(PageList.class, item).getType();
    }

    /** Writes the body to destPath, giving the progress as it goes and, last, the completed progress holding the path. */
    public static Observable<Progress<String>> download(Param param, String destPath) {
        return Observable.<Progress<String>>create(emitter -> {
            try (Response response = CLIENT.newCall(param.buildRequest()).execute()) {
                if (!response.isSuccessful() || response.body() == null)
                    throw new IOException("HTTP " + response.code() + " " + response.request().url());
                long total = response.body().contentLength();
                File file = new File(destPath);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(new Progress<String>(percent, done, total, null));
                        }
                    }
                }
                emitter.onNext(new Progress<>(100, done, total, destPath));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
