// Stand-in for RxHttp's generated RxHttp class (obfuscated name of a third build), which no registry serves: members named as its callers call them, the work done by the rxhttp stand-in.
package httpsender.wrapper.d;

import com.tg.live.net.parser.ResponseParser;

import java.util.List;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;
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
    public static r d(String url) {
        return new r(Param.postForm(url));
    }

    /** A form post. */
    public static r e(String url) {
        return new r(Param.postForm(url));
    }

    /** setDomainToMobileIfAbsent. */
    public r a() {
        param.setDomainIfAbsent(Domains.mobile());
        return this;
    }

    /** setDomainToRoomIfAbsent (the /live/ API). */
    public r b() {
        param.setDomainIfAbsent(Domains.room());
        return this;
    }

    /** setDomainToMainIfAbsent. */
    public r d() {
        param.setDomainIfAbsent(Domains.main());
        return this;
    }

    /** add. */
    public r a(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** asClass. */
    public <T> Observable<T> a(Class<T> type) {
        return HttpSender.observe(param, new SimpleParser<T>(type));
    }

    /** asResponseList. */
    public <T> Observable<List<T>> b(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<List<T>>(HttpSender.listOf(type)));
    }

    /** asResponse. */
    public <T> Observable<T> d(Class<T> type) {
        return HttpSender.observe(param, ResponseParser.create(type));
    }
}
