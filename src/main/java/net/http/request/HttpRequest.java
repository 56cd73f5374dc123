package net.http.request;

import com.tg.live.net.parser.ResponseParser;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;

/**
 * A form post to the app's API (a renamed copy of the generated RxHttp class).
 */
public class HttpRequest {
    private final String url;
    private final Param param;

    private HttpRequest(String url) {
        this.url = url;
        this.param = Param.postForm(url);
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    /** Puts the API's host in front of a relative URL. */
    public HttpRequest form() {
        param.setDomainIfAbsent(Domains.forPath(url));
        return this;
    }

    public HttpRequest add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** The envelope's data as the type. */
    public <T> Observable<T> toObservable(Class<T> type) {
        return HttpSender.observe(param, ResponseParser.create(type));
    }
}
