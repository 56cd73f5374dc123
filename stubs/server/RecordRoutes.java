package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's replies for the user's records (the evaluations of the calls, the payouts,
 * the spent chat cards) and the one-to-one anchors' list, over StubServer's state; null for a path it
 * doesn't serve.
 */
public class RecordRoutes {

    private final StubServer state;

    RecordRoutes(StubServer state) {
        this.state = state;
    }

    Object route(String path, Map<String, String> p) {
        switch (path) {
            case "onetoone/getappmsg_evaluationbyidx": {
                // the ratings the user's calls got (saved by SaveOnetoOneEvaluationInfo_V2), the latest first, 20 a page
                StubServer.Account a = state.accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return StubServer.error(1, "no such user");
                }
                List<Object> all;
                synchronized (a.ratings) {
                    all = new ArrayList<>(a.ratings);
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
            default:
                return null;
        }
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
}
