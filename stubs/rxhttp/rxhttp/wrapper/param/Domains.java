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

    /**
     * The domain of an API by its path, as the generated setDomainTo...IfAbsent calls pair them:
     * "/live/" and "/room/" on the room host, "/V/" on the pay host, other paths that start with "/"
     * on the main host, paths without a leading "/" on the mobile host (which ends with "/").
     */
    public static String forPath(String url) {
        if (url.startsWith("http")) return null;
        if (url.startsWith("/live/") || url.startsWith("/room/")) return room();
        if (url.startsWith("/V/")) return pay();
        if (url.startsWith("/")) return main();
        return mobile();
    }

    private static String field(String name) {
        try {
            return (String) Class.forName("com.tg.live.util.ApiUrls").getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ApiUrls." + name, e);
        }
    }
}
