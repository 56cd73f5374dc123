// Stand-in for RxHttp's Param (obfuscated name), which no registry serves: builds a URL with its query.
package b.a.e;

import rxhttp.wrapper.param.Param;

public class p {
    private final Param param;

    private p(Param param) {
        this.param = param;
    }

    /** Param.get. */
    public static p g(String url) {
        return new p(Param.get(url));
    }

    /** add. */
    public p a(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** getUrl. */
    public String c() {
        return param.getUrl();
    }
}
