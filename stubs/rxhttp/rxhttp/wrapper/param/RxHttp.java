// Stand-in for RxHttp's generated RxHttp class, which no registry serves: real requests over OkHttp, bodies parsed with Gson, the app's envelope by its ResponseParser.
package rxhttp.wrapper.param;

import com.tg.live.net.parser.ResponseParser;

import java.util.List;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.parse.SimpleParser;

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

    public RxHttp setDomainToMainIfAbsent() {
        param.setDomainIfAbsent(Domains.main());
        return this;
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
}
