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
 * banners), the public IP lookup, the usage reports (Statistics), and the plain stand-ins of the web pages the
 * app opens (pay, the room's quick recharge, VIP, pretty numbers, customer service, lucky box, lucky egg, win helper, blind
 * box rules, permissions, face check); over StubServer's state,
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
    /** The pay page's amounts, in yuan. */
    final int[] payAmounts = {6, 30, 98};
    /** The VIP levels on the VIP page: name → price in yuan. */
    final Map<String, Integer> vipPrices = new LinkedHashMap<>();
    /** The pretty numbers on sale: number → price in yuan. */
    final Map<String, Integer> prettyNumbers = new LinkedHashMap<>();
    /** What the app may use each permission for, by the permission page's permissiontype (1 to 4). */
    final List<String> permissionUses = List.of("Camera: to go live, take photos and check your face.",
            "Album: to pick photos for your profile and your posts.", "Microphone: to talk in rooms and send voice messages.",
            "Location: to show the lives near you.");
    /** A lucky box's price, in coins. */
    int luckyBoxPrice = 1000;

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
        vipPrices.put("VIP 1", 30);
        vipPrices.put("VIP 2", 100);
        vipPrices.put("VIP 3", 300);
        prettyNumbers.put("88888", 500);
        prettyNumbers.put("66666", 300);
        prettyNumbers.put("520520", 200);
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
                    m.put("imgurl", state.base() + "activity/" + i + ".png");
                    m.put("linkurl", state.base() + "activity/" + i);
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
                    m.put("imgurl", state.base() + "medal/" + id + ".png");
                    list.add(m);
                });
                return StubServer.ok(list);
            }
            case "v3_7_3/getvideosticker.aspx": {
                List<Object> list = new ArrayList<>();
                stickers.forEach((id, name) -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", id);
                    m.put("pic", state.base() + "sticker/" + id + ".png");
                    m.put("pic2", state.base() + "sticker/" + id + "_head.png");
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
                        m.put("icon", state.base() + "roomac/" + (i + 1) + ".png");
                        m.put("address", state.base() + "roomac/" + (i + 1));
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
            // the web pages the app opens (plain pages: their links call the app's "android" bridge, as the real pages' scripts do)
            case "v/9158h5pay/android_pay.html": {
                // the recharge page: each amount a WeChat order for the user and the money type, through the bridge's pay call
                StubServer.Account a = state.accounts.get(num(p.get("useridx")));
                if (a == null) {
                    return StubServer.htmlPage("Recharge", "<p>No such user</p>");
                }
                StringBuilder body = new StringBuilder("<p>" + a.nick + ": " + a.cash + " coins</p><ul>");
                for (int yuan : payAmounts) {
                    body.append(payLink("pay-" + a.idx + "-" + num(p.get("moneyType")) + "-" + yuan, "&yen;" + yuan));
                }
                return StubServer.htmlPage("Recharge", body.append("</ul>").toString());
            }
            case "v/9158h5payroom/preparenew.aspx": {
                // the room's quick recharge (QuickRechargeView, a game's top-up): each amount (the one asked, else the
                // pay page's) a WeChat order for the user, the room, the anchor and the mode, through the bridge's pay call
                StubServer.Account a = state.accounts.get(num(p.get("useridx")));
                if (a == null) {
                    return StubServer.htmlPage("Recharge", "<p>No such user</p>");
                }
                StringBuilder body = new StringBuilder("<p>" + a.nick + ": " + a.cash + " coins</p><ul>");
                int[] amounts = p.containsKey("amount") ? new int[]{num(p.get("amount"))} : payAmounts;
                for (int yuan : amounts) {
                    body.append(payLink("room-" + a.idx + "-" + num(p.get("roomidx")) + "-" + num(p.get("songeridx")) + "-"
                            + num(p.get("mode")) + "-" + yuan, "&yen;" + yuan));
                }
                return StubServer.htmlPage("Recharge", body.append("</ul>").toString());
            }
            case "v/9158h5pay/vip_v2/level.aspx":
            case "v/9158h5pay/buynumber/liang.aspx": {
                // the VIP levels or the pretty numbers on sale, each bought through the bridge's pay call
                boolean vip = path.endsWith("level.aspx");
                StubServer.Account a = state.accounts.get(num(p.get("useridx")));
                if (a == null) {
                    return StubServer.htmlPage(vip ? "VIP" : "Pretty numbers", "<p>No such user</p>");
                }
                StringBuilder body = new StringBuilder("<div style=\"background:" + ("1".equals(p.get("darkmode")) ? "#000;color:#fff" : "#fff")
                        + "\"><p>" + a.nick + " (" + a.idx + ")</p><ul>");
                (vip ? vipPrices : prettyNumbers).forEach((name, yuan) ->
                        body.append(payLink((vip ? "vip-" : "liang-") + a.idx + "-" + name.replace(" ", ""), name + " &yen;" + yuan)));
                return StubServer.htmlPage(vip ? "VIP" : "Pretty numbers", body.append("</ul></div>").toString());
            }
            case "client_phone.aspx":
                // customer service: its online service page (in the same web screen), or back
                return StubServer.htmlPage("Customer service", "<h3>Customer service (site " + p.get("siteid") + ")</h3><ul>"
                        + link("goActivityPage('" + state.base() + "V/9158H5Pay/kefu/v1/index.html?siteid=" + p.get("siteid") + "')", "Online service")
                        + link("closeMyServer()", "Back") + "</ul>");
            case "v/9158h5pay/kefu/v1/index.html":
                return StubServer.htmlPage("Online service", "<h3>Online service</h3><p>Open 9:00 to 21:00.</p><ul>"
                        + link("CloseFirstChargePackage()", "Close") + "</ul>");
            case "giftpackage/index.aspx": {
                // the lucky box, for the user of the token: the box's price against the user's coins, and more coins
                StubServer.Account a = tokenUser(p);
                if (a == null) {
                    return StubServer.htmlPage("Lucky box", "<p>No such user</p>");
                }
                return StubServer.htmlPage("Lucky box", "<h3>Lucky box: " + luckyBoxPrice + " coins</h3><p>" + a.nick + ": " + a.cash
                        + " coins</p><ul>" + link("getMoreCoin()", "Get more coins") + "</ul>");
            }
            case "gashaponmachine/index": {
                // the lucky egg (the room's more menu): the grade it is open from, and the coins of the token's user
                StubServer.Account a = tokenUser(p);
                return StubServer.htmlPage("Lucky egg", "<h3>Lucky egg</h3><p>Open from grade " + state.giftRoutes.gashaponGrade + "</p>"
                        + (a == null ? "" : "<p>" + a.nick + ": " + a.cash + " coins</p>"));
            }
            case "rank/winningassistant": {
                // the win helper (the room's more menu): the lucky gifts that can win, with their prices
                StringBuilder body = new StringBuilder("<h3>Winning assistant</h3><p>Lucky gifts:</p><ul>");
                for (int id : state.giftRoutes.luckyGifts) {
                    StubServer.Gift g = state.gifts.get(id);
                    body.append("<li>").append(g.name).append(": ").append(g.price).append(" coins</li>");
                }
                return StubServer.htmlPage("Winning assistant", body.append("</ul>").toString());
            }
            case "blindbox/description":
                // the blind box's rules (its more menu)
                return StubServer.htmlPage("Blind box", "<h3>Blind box</h3><p>Each turntable holds eight boxes: open them 1, 10"
                        + " or 100 times for the coins shown under each button.</p><p>Your opens are listed under My records.</p>");
            case "jurisdiction/index.html": {
                int type = num(p.get("permissiontype"));
                if (type < 1 || type > permissionUses.size()) {
                    return null;
                }
                return StubServer.htmlPage("Permission", "<p>" + permissionUses.get(type - 1) + "</p><ul>" + link("goBackApp()", "Back") + "</ul>");
            }
            case "faceauthentication/initializeface_v2.aspx": {
                // a stand-in page: the face check is an outside service, not served here
                StubServer.Account a = tokenUser(p);
                return StubServer.htmlPage("Face verification", "<p>" + (a == null ? "No such user" : a.nick + " (" + a.idx + ")")
                        + "</p><p>Face verification is not available here.</p><ul>" + link("goBackApp()", "Back") + "</ul>");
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

    /** A link of a page that calls the app's bridge. */
    private static String link(String call, String label) {
        return "<li><a href=\"javascript:android." + call + "\">" + label + "</a></li>";
    }

    /** A link that pays a WeChat order (the bridge's onPay, pay type 2: the order as Base64 JSON). */
    private static String payLink(String orderId, String label) {
        String order = "{\"code\":true,\"prepayId\":\"" + orderId + "\",\"appId\":\"wxpay\",\"originalId\":\"gh_pay\"}";
        return link("onPay(2,'" + java.util.Base64.getEncoder().encodeToString(order.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "')", label);
    }

    /** The user of a page's token ("idx|token=...", enciphered as the app does; a raw token's '+' arrives as a space). */
    private StubServer.Account tokenUser(Map<String, String> p) {
        String text = UserRoutes.rc4(p.getOrDefault("token", "").replace(' ', '+'));
        return text.matches("\\d+\\|.*") ? state.accounts.get(num(text.substring(0, text.indexOf('|')))) : null;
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
