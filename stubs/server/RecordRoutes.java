package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's replies for the user's records (the evaluations of the calls, the payouts,
 * the spent chat cards, the guards and fan groups, the pictures uploaded) and the one-to-one anchors' list,
 * over StubServer's state; null for a path it doesn't serve.
 */
public class RecordRoutes {

    /** The guards on the guard page, by guard id (1 silver, 2 gold): name, price in coins; each lasts GUARD_DAYS. */
    static final String[] GUARD_NAMES = {"", "Silver guard", "Gold guard"};
    static final int[] GUARD_PRICES = {0, 100, 500};
    static final int GUARD_DAYS = 30;

    private final StubServer state;
    /** user → anchor → {guard id, the day it ends (epoch day)} */
    final Map<Integer, Map<Integer, long[]>> guards = new ConcurrentHashMap<>();
    /** user → the anchors whose fan groups, still to be activated, the user cleared from the list */
    final Map<Integer, Set<Integer>> hiddenFanGroups = new ConcurrentHashMap<>();
    /** the pictures uploaded, by their address's path (as the server reads it) → bytes */
    final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    RecordRoutes(StubServer state) {
        this.state = state;
    }

    Object route(String path, Map<String, String> p) {
        switch (path) {
            case "onetoone/getappmsg_evaluationbyidx": {
                // the ratings the user's calls got (saved by SaveOnetoOneEvaluationInfo_V2), the latest first, 20 a page; the
                // tags by their names (the rating dialog's tag list), which the list shows as they come
                StubServer.Account a = state.accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return StubServer.error(1, "no such user");
                }
                List<Object> all = new ArrayList<>();
                synchronized (a.ratings) {
                    for (Map<String, Object> r : a.ratings) {
                        Map<String, Object> m = new LinkedHashMap<>(r);
                        List<String> names = new ArrayList<>();
                        for (String id : String.valueOf(r.get("tags")).replaceAll("[\\[\\]\" ]", "").split(",")) {
                            Object[] tag = id.isEmpty() ? null : state.userRoutes.featureTags.get(Integer.parseInt(id));
                            if (tag != null) {
                                names.add((String) tag[1]);
                            }
                        }
                        m.put("tags", String.join(", ", names));
                        all.add(m);
                    }
                }
                Collections.reverse(all);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("pagenum", String.valueOf(num(p, "page", 1)));
                d.put("list", page(all, num(p, "page", 1), 20));
                return StubServer.ok(d);
            }
            case "payoutdetail/getuserpayout": {
                // the users the user gave coins to (an anchor's companions hold the coins each user gave), pagesize a page
                StubServer.Account a = state.accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return StubServer.error(1, "no such user");
                }
                List<Object> all = new ArrayList<>();
                for (StubServer.Account to : state.accounts.values()) {
                    if (to.fans.containsKey(a.idx)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("touseridx", to.idx);
                        m.put("myname", to.nick);
                        m.put("myphoto", to.photo);
                        all.add(m);
                    }
                }
                return StubServer.ok(page(all, num(p, "page", 1), num(p, "pagesize", 10)));
            }
            case "onetoone/getonetoonehomelist_v2": {
                // the one-to-one anchors but the asking user, those live first
                List<Object> all = new ArrayList<>();
                for (StubServer.Account a : state.accounts.values()) {
                    if (a.anchor && a.idx != num(p, "useridx", 0)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("useridx", a.idx);
                        m.put("myname", a.nick);
                        m.put("imgurl", a.photo);
                        m.put("onlinestate", state.rooms.containsKey(a.idx) ? 1 : 0);
                        all.add(m);
                    }
                }
                all.sort((x, y) -> (int) ((Map<?, ?>) y).get("onlinestate") - (int) ((Map<?, ?>) x).get("onlinestate"));
                int size = 20;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("list", page(all, num(p, "page", 1), size));
                d.put("totalPage", Math.max(1, (all.size() + size - 1) / size));
                return StubServer.ok(d);
            }
            case "guard/fangroup": {
                // the guard page (OpenGuardDF): the token's user joins the anchor's fan group (the anchor's companions in
                // the guard panel) or buys a guard with coins; each link loads the page again with its choice; the fan's
                // tasks call the app
                String token = p.getOrDefault("token", "").replace(' ', '+');
                Map<String, String> t = new LinkedHashMap<>();
                for (String kv : UserRoutes.rc4(token).split("\\|")) {
                    t.put(kv.substring(0, Math.max(0, kv.indexOf('='))), kv.substring(kv.indexOf('=') + 1));
                }
                StubServer.Account a = state.accounts.get(num(t, "useridx", 0));
                StubServer.Account anchor = state.accounts.get(num(t, "anchoridx", 0));
                if (a == null || anchor == null || !anchor.anchor) {
                    return StubServer.htmlPage("Guard", "<p>No such user or anchor</p>");
                }
                String note = "";
                int join = num(p, "join", -1);
                if (join == 0) {
                    anchor.fans.putIfAbsent(a.idx, 0L);
                    hiddenFanGroups.computeIfAbsent(a.idx, k -> ConcurrentHashMap.newKeySet()).remove(anchor.idx);
                    note = "You joined the fan group.";
                } else if (join > 0 && join < GUARD_NAMES.length) {
                    if (a.cash < GUARD_PRICES[join]) {
                        note = "Not enough coins.";
                    } else {
                        a.cash -= GUARD_PRICES[join];
                        state.roomServer.cashChanged(a);
                        guards.computeIfAbsent(a.idx, k -> new ConcurrentHashMap<>())
                                .put(anchor.idx, new long[]{join, LocalDate.now().plusDays(GUARD_DAYS).toEpochDay()});
                        note = "You are " + anchor.nick + "'s " + GUARD_NAMES[join] + ".";
                    }
                }
                String link = "/Guard/FanGroup?token=" + java.net.URLEncoder.encode(token, java.nio.charset.StandardCharsets.UTF_8) + "&join=";
                StringBuilder body = new StringBuilder("<h3>" + anchor.nick + "'s fan group</h3><p>" + a.nick + ": " + a.cash
                        + " coins</p><p>" + note + "</p><ul><li><a href=\"" + link + "0\">Join the fan group</a></li>");
                for (int id = 1; id < GUARD_NAMES.length; id++) {
                    body.append("<li><a href=\"").append(link).append(id).append("\">").append(GUARD_NAMES[id]).append(" (")
                            .append(GUARD_PRICES[id]).append(" coins)</a></li>");
                }
                // the fan's tasks, through the app's bridge (OpenGuardDF): share the room, send a message, send a gift
                body.append("</ul><ul><li><a href=\"javascript:android.GoShareLive()\">Share the room</a></li>")
                        .append("<li><a href=\"javascript:android.GoSendMessage()\">Send a message</a></li>")
                        .append("<li><a href=\"javascript:android.showGiftMenu()\">Send a gift</a></li>");
                return StubServer.htmlPage("Guard", body.append("</ul>").toString());
            }
            case "guard/description": {
                // the guards' description (GuardIntroDF)
                StringBuilder body = new StringBuilder("<h3>Guards</h3><ul>");
                for (int id = 1; id < GUARD_NAMES.length; id++) {
                    body.append("<li>").append(GUARD_NAMES[id]).append(": ").append(GUARD_PRICES[id]).append(" coins for ")
                            .append(GUARD_DAYS).append(" days</li>");
                }
                return StubServer.htmlPage("Guards", body.append("</ul>").toString());
            }
            case "guard/getmyguardanchorlist": {
                // the anchors the user guards, the guards not ended
                StubServer.Account a = state.accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return StubServer.error(1, "no such user");
                }
                List<Object> list = new ArrayList<>();
                guards.getOrDefault(a.idx, Map.of()).forEach((idx, g) -> {
                    long days = g[1] - LocalDate.now().toEpochDay();
                    if (days > 0) {
                        StubServer.Account anchor = state.accounts.get(idx);
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("anchoridx", anchor.idx);
                        m.put("guardid", (int) g[0]);
                        m.put("guardname", GUARD_NAMES[(int) g[0]]);
                        m.put("surplustip", days + " days left");
                        putAnchor(m, anchor);
                        list.add(m);
                    }
                });
                return StubServer.ok(list);
            }
            case "guard/getmyfangroupanchorlist": {
                // the fan groups the user is in (the anchors' companions): fans experience, 100 a level; status 1 active,
                // 2 to be activated (no coins given yet), unless cleared
                StubServer.Account a = state.accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return StubServer.error(1, "no such user");
                }
                List<Object> list = new ArrayList<>();
                for (StubServer.Account anchor : state.accounts.values()) {
                    Long exp = anchor.fans.get(a.idx);
                    if (exp != null && (exp > 0 || !hiddenFanGroups.getOrDefault(a.idx, Set.of()).contains(anchor.idx))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("anchoridx", anchor.idx);
                        m.put("fansexp", exp);
                        m.put("fanslevel", 1 + exp / 100);
                        m.put("nextlevelexp", 100 - exp % 100);
                        m.put("fansstatus", exp > 0 ? 1 : 2);
                        m.put("medalname", anchor.nick);
                        putAnchor(m, anchor);
                        list.add(m);
                    }
                }
                return StubServer.ok(list);
            }
            case "guard/hidetobeactivatedfangrouplist": {
                // read whole (HideActivatedFanBean): code 100 when cleared
                StubServer.Account a = state.accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return StubServer.error(1, "no such user");
                }
                for (StubServer.Account anchor : state.accounts.values()) {
                    if (anchor.fans.getOrDefault(a.idx, 1L) == 0) {
                        hiddenFanGroups.computeIfAbsent(a.idx, k -> ConcurrentHashMap.newKeySet()).add(anchor.idx);
                    }
                }
                return StubServer.error(100, "cleared");
            }
            default:
                // a picture uploaded, at its address
                return pictures.get(path);
        }
    }

    /** An uploaded picture kept at its address, to be served there. */
    void keep(String url, byte[] bytes) {
        pictures.put(url.replaceFirst("^https?://[^/]+/", "").toLowerCase(java.util.Locale.ROOT), bytes);
    }

    /**
     * One of the account's chat cards used up in a call with the anchor, as a call on the user's other device
     * uses it (a test's own call: no command of this tree spends a card, see CallVideoDialogListener); false
     * when it has none left.
     */
    public static boolean spendChatCard(StubServer server, String account, String anchor) {
        StubServer.Account a = server.find(account);
        for (Map<String, Object> c : server.chatCards.getOrDefault(a.idx, List.of())) {
            if (Integer.valueOf(0).equals(c.get("usestate"))) {
                c.put("usestate", 1);
                c.put("anchoridx", server.find(anchor).idx);
                c.put("usetime", LocalDate.now().toString());
                return true;
            }
        }
        return false;
    }

    private static List<Object> page(List<Object> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    /** The anchor's own fields of a My guard row. */
    private static void putAnchor(Map<String, Object> m, StubServer.Account anchor) {
        m.put("myname", anchor.nick);
        m.put("myphoto", anchor.photo);
        m.put("mysex", anchor.sex);
        m.put("level", anchor.level);
        m.put("grade", anchor.gradeLevel);
    }
}
