// Stand-in for RxHttp, which no registry serves: the domains the generated RxHttp puts in front of a relative URL, read from the app's ApiUrls fields when the request is made (they change at run time).
package rxhttp.wrapper.param;

public final class Domains {
    private Domains() {
    }

    /** The main API host (the app's "Main" domain). */
    public static String main() {
        return field("yuebaHost");
    }

    public static String room() {
        return field("roomHost");
    }

    public static String mobile() {
        return field("mobileHost");
    }

    public static String pay() {
        return field("payHost");
    }

    private static String field(String name) {
        try {
            return (String) Class.forName("com.tg.live.util.ApiUrls").getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ApiUrls." + name, e);
        }
    }
}
