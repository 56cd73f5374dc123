package net.http.request;

import com.tg.live.net.parser.ResponseParser;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * A form post to the app's API (a renamed copy of the generated RxHttp class); a File value makes
 * it a multipart upload. asClass and asResponse hand on the whole reply (its code and msg included),
 * asObject the envelope's data.
 */
public class HttpClient {
    private final String url;
    private final Param param;

    private HttpClient(String url) {
        this.url = url;
        this.param = Param.postForm(url);
    }

    public static HttpClient postForm(String url) {
        return new HttpClient(url);
    }

    public static HttpClient post(String url) {
        return new HttpClient(url);
    }

    public static HttpClient request(String url) {
        return new HttpClient(url);
    }

    /** Puts the API's host in front of a relative URL. */
    public HttpClient withCommonParams() {
        param.setDomainIfAbsent(Domains.forPath(url));
        return this;
    }

    /** Puts the API's host in front of a relative URL. */
    public HttpClient withUploadParams() {
        param.setDomainIfAbsent(Domains.forPath(url));
        return this;
    }

    /** Puts the API's host in front of a relative URL. */
    public HttpClient build() {
        param.setDomainIfAbsent(Domains.forPath(url));
        return this;
    }

    public HttpClient add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return HttpSender.observe(param, new SimpleParser<T>(type));
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return HttpSender.observe(param, ResponseParser.create(type));
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return HttpSender.observe(param, new SimpleParser<T>(type));
    }
}
