// Stand-in for RxHttp's generated RxHttp class, which no registry serves: real requests over OkHttp, bodies parsed with Gson, the app's envelope by its ResponseParser.
package rxhttp.wrapper.param;

import com.tg.live.entity.PageList;
import com.tg.live.net.parser.ResponseParser;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * Each instance wraps one Param that its builder methods change in place, returning this for
 * chaining. Every as... method gives a cold Observable: each subscription sends the request again
 * on the IO scheduler, while execute sends it on the calling thread.
 */
public class RxHttp {
    private final Param param;

    private RxHttp(Param param) {
        this.param = param;
    }

    public static RxHttp get(String url) {
        return new RxHttp(Param.get(url));
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(Param.postForm(url));
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp setDomainToMobileIfAbsent() {
        param.setDomainIfAbsent(Domains.mobile());
        return this;
    }

    /** The /live/ API's domain. */
    public RxHttp setDomainToRoomIfAbsent() {
        param.setDomainIfAbsent(Domains.room());
        return this;
    }

    public RxHttp setDomainToPayIfAbsent() {
        param.setDomainIfAbsent(Domains.pay());
        return this;
    }

    public RxHttp setDomainToMainIfAbsent() {
        param.setDomainIfAbsent(Domains.main());
        return this;
    }

    public RxHttp setUrl(String url) {
        param.setUrl(url);
        return this;
    }

    public String getUrl() {
        return param.getUrl();
    }

    /** Sends at once and parses with the parser. */
    public <T> T execute(Parser<T> parser) throws IOException {
        return HttpSender.execute(param, parser);
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return HttpSender.observe(param, parser);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return HttpSender.observe(param, new SimpleParser<T>(type));
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return HttpSender.observe(param, ResponseParser.create(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<List<T>>(HttpSender.listOf(type)));
    }

    public <T> Observable<PageList<T>> asResponsePageList(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<PageList<T>>(HttpSender.pageOf(type)));
    }

    public Observable<String> asString() {
        return HttpSender.observe(param, new SimpleParser<String>(String.class));
    }

    /** The body written to destPath, with its progress. */
    public Observable<Progress<String>> asDownload(String destPath) {
        return HttpSender.download(param, destPath);
    }
}
