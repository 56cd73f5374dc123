// Stand-in for RxHttp, which no registry serves: a request's method, URL and parameters, built into an OkHttp request.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Parameters keep their order. A GET appends them to the URL's query; other methods send a form
 * body, or multipart when any value is a File. A domain is joined with one slash ("h/" and "/a"
 * give "h/a"), but not when null or the URL starts with http.
 */
public class Param {
    private final String method;
    private String url;
    private final List<Object[]> params = new ArrayList<>();

    protected Param(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static Param get(String url) {
        return new Param("GET", url);
    }

    public static Param postForm(String url) {
        return new Param("POST", url);
    }

    public Param add(String key, Object value) {
        params.add(new Object[]{key, value});
        return this;
    }

    public Param setUrl(String url) {
        this.url = url;
        return this;
    }

    /** Puts the domain in front of a URL that has none (one that does not start with http). */
    public Param setDomainIfAbsent(String domain) {
        if (!url.startsWith("http") && domain != null) url = domain.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
        return this;
    }

    /** The URL, with the parameters as its query for a GET. */
    public String getUrl() {
        if (!"GET".equals(method) || params.isEmpty()) return url;
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Object[] p : params) builder.addQueryParameter((String) p[0], String.valueOf(p[1]));
        return builder.build().toString();
    }

    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(method)) return builder.url(getUrl()).get().build();
        return builder.url(url).method(method, buildBody()).build();
    }

    private RequestBody buildBody() {
        boolean multipart = false;
        for (Object[] p : params) multipart |= p[1] instanceof File;
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] p : params) form.add((String) p[0], String.valueOf(p[1]));
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : params) {
            if (p[1] instanceof File) {
                File file = (File) p[1];
                body.addFormDataPart((String) p[0], file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart((String) p[0], String.valueOf(p[1]));
            }
        }
        return body.build();
    }
}
