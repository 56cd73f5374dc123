// Stand-in for RxHttp's SimpleParser (obfuscated name), which no registry serves: parses the whole body into the subclass's type argument.
package b.a.f;

import rxhttp.wrapper.parse.SimpleParser;

public abstract class d_2<T> extends SimpleParser<T> {
    protected d_2() {
        super();
    }
}
