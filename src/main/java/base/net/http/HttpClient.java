package base.net.http;

import com.tg.live.entity.PageList;
import com.tg.live.net.parser.ResponseParser;

import java.io.IOException;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;

/**
 * A GET of the app's API (a renamed copy of the generated RxHttp class).
 */
public class HttpClient {
    private final String url;
    private final Param param;

    private HttpClient(String url) {
        this.url = url;
        this.param = Param.get(url);
    }

    public static HttpClient with(String url) {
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

    /** The envelope's data as a page of the type. */
    public <T> Observable<PageList<T>> asPageList(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<PageList<T>>(HttpSender.pageOf(type)));
    }

    /** Sends at once, on the calling thread. */
    public <T> T execute(Parser<T> parser) throws IOException {
        return HttpSender.execute(param, parser);
    }
}
