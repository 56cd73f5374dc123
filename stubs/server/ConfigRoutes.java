package stubserver;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's replies for what the app loads once logged in (ConfigManager's pay switch,
 * game control, activity icons and medals, the home screen's video stickers, the rooms' activity
 * banners), the public IP lookup, and the usage reports (Statistics); over StubServer's state,
 * null for a path it doesn't serve.
 */
class ConfigRoutes {

    /** The address of the request being answered (set by StubServer for its handling thread). */
    static final ThreadLocal<InetAddress> caller = new ThreadLocal<>();

    /** A room's activity banner: its name, the room type it shows in (1 live, 2 voice), the lowest VIP level that sees it. */
    static class RoomActivity {
        final String name;
        final int roomType;
        final int vipLevel;

        RoomActivity(String name, int roomType, int vipLevel) {
            this.name = name;
            this.roomType = roomType;
            this.vipLevel = vipLevel;
        }
    }

    private final StubServer state;
    /** 1: a user must bind a phone before paying (IsopenMob). */
    int bindPhoneToPay;
    /** The leisure games: name → the lowest level that may play. */
    final Map<String, Integer> leisureGames = new LinkedHashMap<>();
    /** The room's bottom activity icons: the name of each one's page, in their order (the id is the place + 1). */
    final List<String> activityIcons = new ArrayList<>();
    /** The paid medals: id → name. */
    final Map<Integer, String> medals = new LinkedHashMap<>();
    /** The video stickers: id → name. */
    final Map<Integer, String> stickers = new LinkedHashMap<>();
    /** The rooms' activity banners, in their order (the id is the place + 1). */
    final List<RoomActivity> roomActivities = new ArrayList<>();
    /** user → the usage reports received (extension:dotype, settle, online, logout), the latest last. */
    final Map<Integer, List<String>> reports = new ConcurrentHashMap<>();
    /** user → the minutes online reported. */
    final Map<Integer, Long> onlineMinutes = new ConcurrentHashMap<>();

    ConfigRoutes(StubServer state) {
        this.state = state;
        leisureGames.put("Dice", 1);
        leisureGames.put("Wheel", 5);
        activityIcons.add("New year");
        medals.put(1, "Bronze");
        medals.put(2, "Silver");
        medals.put(3, "Gold");
        stickers.put(1, "Heart");
        stickers.put(2, "Star");
        roomActivities.add(new RoomActivity("Live party", 1, 0));
        roomActivities.add(new RoomActivity("Voice party", 2, 0));
    }

    /** The server's own address, as the app is configured to reach it. */
    private String base() {
        return "http://" + System.getProperty("app.server.host", "127.0.0.1") + ":" + state.port() + "/";
    }

    Object route(String path, Map<String, String> p) {
        switch (path) {
            case "v/9158h5payroom/isopenmob.aspx":
                // read whole (asClass Integer)
                return String.valueOf(bindPhoneToPay);
            case "mobile/leisurecontrol.aspx": {
                StubServer.Account a = state.accounts.get(num(p.get("useridx")));
                if (a == null) {
                    return StubServer.error(1, "no such user");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                leisureGames.forEach((name, level) -> d.put(name, num(p.get("level")) >= level ? 1 : 0));
                return StubServer.ok(d);
            }
            case "task/getactivityiconconfig": {
                List<Object> list = new ArrayList<>();
                for (int i = 1; i <= activityIcons.size(); i++) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("imgurl", base() + "activity/" + i + ".png");
                    m.put("linkurl", base() + "activity/" + i);
                    list.add(m);
                }
                return StubServer.ok(list);
            }
            case "index/getpaymedalconfiglist": {
                List<Object> list = new ArrayList<>();
                medals.forEach((id, name) -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", id);
                    m.put("name", name);
                    m.put("imgurl", base() + "medal/" + id + ".png");
                    list.add(m);
                });
                return StubServer.ok(list);
            }
            case "v3_7_3/getvideosticker.aspx": {
                List<Object> list = new ArrayList<>();
                stickers.forEach((id, name) -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", id);
                    m.put("pic", base() + "sticker/" + id + ".png");
                    m.put("pic2", base() + "sticker/" + id + "_head.png");
                    list.add(m);
                });
                return StubServer.ok(list);
            }
            case "live/get_roomac_v3.aspx": {
                // the banners the user's VIP level sees in the asked room type (all types when none is asked)
                int type = num(p.get("roomtype"));
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < roomActivities.size(); i++) {
                    RoomActivity ra = roomActivities.get(i);
                    if ((type == 0 || ra.roomType == type) && num(p.get("viplevel")) >= ra.vipLevel) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("name", ra.name);
                        m.put("icon", base() + "roomac/" + (i + 1) + ".png");
                        m.put("address", base() + "roomac/" + (i + 1));
                        list.add(m);
                    }
                }
                return StubServer.ok(list);
            }
            case "ipjson.jsp": {
                // the public IP lookup (read whole): the address the request came from, and what kind it is
                InetAddress from = caller.get();
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("ip", from.getHostAddress());
                d.put("addr", from.isLoopbackAddress() ? "loopback" : from.isSiteLocalAddress() ? "local network" : "internet");
                return d;
            }
            // the usage reports (read as text): "1" when counted for a known user, "0" otherwise
            case "9158/api/tg/extension.aspx":
                return report(p, "extension:" + num(p.get("dotype")));
            case "mob/mob_settle.aspx":
                return report(p, "settle");
            case "loginout/loginout.aspx":
                return report(p, "logout");
            case "mobile_finish.aspx": {
                String counted = report(p, "online");
                if (counted.equals("1")) {
                    onlineMinutes.merge(num(p.get("useridx")), (long) num(p.get("onlinetime")), Long::sum);
                }
                return counted;
            }
            default:
                // the pages the banners and icons open
                String name = null;
                if (path.matches("roomac/\\d+") && Integer.parseInt(path.substring(7)) <= roomActivities.size()) {
                    name = roomActivities.get(Integer.parseInt(path.substring(7)) - 1).name;
                } else if (path.matches("activity/\\d+") && Integer.parseInt(path.substring(9)) <= activityIcons.size()) {
                    name = activityIcons.get(Integer.parseInt(path.substring(9)) - 1);
                }
                return name == null ? null : StubServer.htmlPage(name, "<h3>" + name + "</h3>");
        }
    }

    private String report(Map<String, String> p, String kind) {
        StubServer.Account a = state.accounts.get(num(p.get("useridx")));
        if (a == null) {
            return "0";
        }
        reports.computeIfAbsent(a.idx, k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(kind);
        return "1";
    }

    private static int num(String v) {
        return v == null || v.trim().isEmpty() ? 0 : Integer.parseInt(v.trim());
    }
}
