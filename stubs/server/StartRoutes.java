package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's replies for the jobs from the start to the home screen (home menu, update
 * check, ...), over StubServer's state; null for a path it doesn't serve.
 */
class StartRoutes {

    /** A page of the home menu: its part (the kind of list) and title; voice parts under part 5. */
    static class Menu {
        final int part;
        final String name;
        final List<Menu> sub = new ArrayList<>();

        Menu(int part, String name) {
            this.part = part;
            this.name = name;
        }
    }

    private final StubServer state;
    /** The home menu, in its order. */
    final List<Menu> menus = new ArrayList<>();
    /** The latest release of the app: its version code (the app's own, 603, until another is published), notes, force flag. */
    int releaseVersion = 603;
    String releaseNotes = "";
    boolean releaseForced;

    StartRoutes(StubServer state) {
        this.state = state;
        Menu voice = new Menu(5, "Voice");
        voice.sub.add(new Menu(1, "Party"));
        voice.sub.add(new Menu(2, "Chat"));
        menus.add(voice);
        menus.add(new Menu(4, "New"));
        menus.add(new Menu(7, "Nearby"));
        menus.add(new Menu(8, "Talent"));
    }

    Object route(String path, Map<String, String> p) {
        switch (path) {
            case "live/getappyuyinmenulist.aspx": {
                List<Object> list = new ArrayList<>();
                for (Menu m : menus) {
                    Map<String, Object> item = menu(m, "imgurl");
                    List<Object> zdata = new ArrayList<>();
                    for (Menu s : m.sub) {
                        zdata.add(menu(s, "iconurl"));
                    }
                    item.put("zdata", zdata);
                    list.add(item);
                }
                return StubServer.ok(list);
            }
            case "rank/index": {
                // the anchors by the coins they hold (all received as gifts), the most first
                List<StubServer.Account> anchors = new ArrayList<>();
                for (StubServer.Account a : state.accounts.values()) {
                    if (a.anchor) {
                        anchors.add(a);
                    }
                }
                anchors.sort((a, b) -> a.cash != b.cash ? Long.compare(b.cash, a.cash) : Integer.compare(a.idx, b.idx));
                StringBuilder body = new StringBuilder("<ol>");
                for (StubServer.Account a : anchors) {
                    body.append("<li><a href=\"javascript:android.enterRoom(").append(a.idx).append(")\">")
                            .append(a.nick).append("</a> ").append(a.cash).append("</li>");
                }
                return StubServer.htmlPage("Rankings", body.append("</ol>").toString());
            }
            case "api/version/getappversion.aspx": {
                // read whole (asClass), no envelope
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("version", releaseVersion);
                d.put("msg", releaseNotes);
                d.put("up", releaseForced ? 1 : 0);
                d.put("downurl", "http://127.0.0.1:" + state.port() + "/download/app.apk?version=" + releaseVersion);
                return d;
            }
            case "download/app.apk":
                // the package of the asked version, as far as this server holds one
                return "APK " + p.getOrDefault("version", String.valueOf(releaseVersion));
            default:
                return null;
        }
    }

    private static Map<String, Object> menu(Menu m, String iconKey) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("part", m.part);
        item.put("name", m.name);
        item.put(iconKey, "");
        return item;
    }
}
