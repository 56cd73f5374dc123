// Stand-in for RxHttp's generated RxHttp class (obfuscated name of one build), which no registry serves: members named as its callers call them, the work done by the rxhttp stand-in.
package b.a.e;

import com.tg.live.entity.PageList;
import com.tg.live.net.parser.ResponseParser;

import java.io.IOException;
import java.util.List;

import b.a.c.b_2;
import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

public class r {
    private final Param param;

    private r(Param param) {
        this.param = param;
    }

    /** get. */
    public static r a(String url) {
        return new r(Param.get(url));
    }

    /** A form post. */
    public static r c(String url) {
        return new r(Param.postForm(url));
    }

    /** A form post. */
    public static r k(String url) {
        return new r(Param.postForm(url));
    }

    /** A form post. */
    public static r l(String url) {
        return new r(Param.postForm(url));
    }

    /** add. */
    public r a(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** setDomainToMobileIfAbsent. */
    public r j() {
        param.setDomainIfAbsent(Domains.mobile());
        return this;
    }

    /** setDomainToRoomIfAbsent (the /live/ API). */
    public r k() {
        param.setDomainIfAbsent(Domains.room());
        return this;
    }

    /** setDomainToPayIfAbsent. */
    public r l() {
        param.setDomainIfAbsent(Domains.pay());
        return this;
    }

    /** setDomainToMainIfAbsent. */
    public r m() {
        param.setDomainIfAbsent(Domains.main());
        return this;
    }

    /** setUrl. */
    public r m(String url) {
        param.setUrl(url);
        return this;
    }

    /** getUrl. */
    public String c() {
        return param.getUrl();
    }

    /** execute: sends at once and parses with the parser. */
    public <T> T a(Parser<T> parser) throws IOException {
        return HttpSender.execute(param, parser);
    }

    /** asClass. */
    public <T> Observable<T> a(Class<T> type) {
        return HttpSender.observe(param, new SimpleParser<T>(type));
    }

    /** asResponseList. */
    public <T> Observable<List<T>> b(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<List<T>>(HttpSender.listOf(type)));
    }

    /** asResponsePageList. */
    public <T> Observable<PageList<T>> c(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<PageList<T>>(HttpSender.pageOf(type)));
    }

    /** asResponse. */
    public <T> Observable<T> d(Class<T> type) {
        return HttpSender.observe(param, ResponseParser.create(type));
    }

    /** asString. */
    public Observable<String> v() {
        return HttpSender.observe(param, new SimpleParser<String>(String.class));
    }

    /** asDownload: the body written to destPath, with its progress. */
    public Observable<b_2<String>> q(String destPath) {
        return HttpSender.download(param, destPath);
    }
}
