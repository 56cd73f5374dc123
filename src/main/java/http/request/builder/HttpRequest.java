package http.request.builder;

import com.tg.live.entity.PageList;
import com.tg.live.net.parser.ResponseParser;

import java.util.List;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * A request to the app's API (a renamed copy of the generated RxHttp class).
 */
public class HttpRequest {
    private final String url;
    private final Param param;

    private HttpRequest(String url, Param param) {
        this.url = url;
        this.param = param;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(url, Param.get(url));
    }

    public static HttpRequest getRaw(String url) {
        return new HttpRequest(url, Param.get(url));
    }

    public static HttpRequest post(String url) {
        return new HttpRequest(url, Param.postForm(url));
    }

    public static HttpRequest postRaw(String url) {
        return new HttpRequest(url, Param.postForm(url));
    }

    /** Puts the API's host in front of a relative URL. */
    public HttpRequest addCommonParams() {
        param.setDomainIfAbsent(Domains.forPath(url));
        return this;
    }

    /** Puts the API's host in front of a relative URL. */
    public HttpRequest addSignedParams() {
        param.setDomainIfAbsent(Domains.forPath(url));
        return this;
    }

    /** Puts the API's host in front of a relative URL. */
    public HttpRequest addBaseParams() {
        param.setDomainIfAbsent(Domains.forPath(url));
        return this;
    }

    public HttpRequest addParam(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** The envelope's data as the type. */
    public <T> Observable<T> asObject(Class<T> type) {
        return HttpSender.observe(param, ResponseParser.create(type));
    }

    /** The envelope's data as a list of the type. */
    public <T> Observable<List<T>> asList(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<List<T>>(HttpSender.listOf(type)));
    }

    /** The envelope's data as a page of the type. */
    public <T> Observable<PageList<T>> asPage(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<PageList<T>>(HttpSender.pageOf(type)));
    }

    /** The whole body as the type. */
    public <T> Observable<T> asEntity(Class<T> type) {
        return HttpSender.observe(param, new SimpleParser<T>(type));
    }
}
