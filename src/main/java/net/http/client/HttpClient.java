package net.http.client;

import com.tg.live.net.parser.ResponseParser;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;

/**
 * A request to the app's API (a renamed copy of the generated RxHttp class).
 */
public class HttpClient {
    private final String url;
    private Param param;

    private HttpClient(String url) {
        this.url = url;
        this.param = Param.get(url);
    }

    public static HttpClient request(String url) {
        return new HttpClient(url);
    }

    /** Makes it a form post to the API's host. */
    public HttpClient post() {
        param = Param.postForm(url).setDomainIfAbsent(Domains.forPath(url));
        return this;
    }

    public HttpClient add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** The envelope's data as the type. */
    public <T> Observable<T> parseAs(Class<T> type) {
        return HttpSender.observe(param, ResponseParser.create(type));
    }
}
