// Stand-in for RxHttp's HttpSender (obfuscated name), which no registry serves: a GET of the URL, parsed by the given parser.
package b;

import io.reactivex.Observable;
import rxhttp.HttpSender;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;

public class a_2 {
    public static <T> Observable<T> a(String url, Parser<T> parser) {
        return HttpSender.observe(Param.get(url), parser);
    }
}
