package network.http.request;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * A form post to the app's API (a renamed copy of the generated RxHttp class).
 */
public class HttpClient {
    private final String url;
    private final Param param;

    private HttpClient(String url) {
        this.url = url;
        this.param = Param.postForm(url);
    }

    public static HttpClient create(String url) {
        return new HttpClient(url);
    }

    /** Puts the API's host in front of a relative URL. */
    public HttpClient params() {
        param.setDomainIfAbsent(Domains.forPath(url));
        return this;
    }

    public HttpClient add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** The whole body as the type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return HttpSender.observe(param, new SimpleParser<T>(type));
    }
}
