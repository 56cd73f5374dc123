// Stand-in for RxHttp's generated RxHttp class (obfuscated name of another build), which no registry serves: members named as its callers call them, the work done by the rxhttp stand-in.
package e.a.d;

import com.tg.live.entity.PageList;
import com.tg.live.net.parser.ResponseParser;

import java.util.List;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;

public class t {
    private final Param param;

    private t(Param param) {
        this.param = param;
    }

    /** get. */
    public static t a(String url) {
        return new t(Param.get(url));
    }

    /** A form post. */
    public static t b(String url) {
        return new t(Param.postForm(url));
    }

    /** A form post. */
    public static t e(String url) {
        return new t(Param.postForm(url));
    }

    /** setDomainToRoomIfAbsent (the /live/ API). */
    public t f() {
        param.setDomainIfAbsent(Domains.room());
        return this;
    }

    /** setDomainToMainIfAbsent. */
    public t g() {
        param.setDomainIfAbsent(Domains.main());
        return this;
    }

    /** add. */
    public t a(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** asResponseList. */
    public <T> Observable<List<T>> a(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<List<T>>(HttpSender.listOf(type)));
    }

    /** asResponsePageList. */
    public <T> Observable<PageList<T>> b(Class<T> type) {
        return HttpSender.observe(param, new ResponseParser<PageList<T>>(HttpSender.pageOf(type)));
    }

    /** asResponse. */
    public <T> Observable<T> c(Class<T> type) {
        return HttpSender.observe(param, ResponseParser.create(type));
    }
}
