package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's replies for the rooms' gift lists besides the main ones (the activities' gifts, the voice
 * room's lucky gifts, the Miaobo platform's gifts), the rooms' game switches (the gashapon machine, the 喵下赚 game),
 * the blind box's statistics and the home screen's Miaobo anchors and hot recommendations; null for a path it doesn't
 * serve.
 */
class GiftRoutes {

    /** The voice room's lucky tab (GiftManager's tab 2). */
    static final int LUCKY_TAB = 2;
    /** The tab id the app gives an activity's gifts (GiftManager2.addAdTab). */
    static final int ACTIVITY_TAB = 200;

    /** An activity with gifts: its title, the rooms it shows in (0 both, 1 live, 2 voice), the least VIP level and grade it is for, its gifts. */
    static class Activity {
        final String title;
        final int roomShowType;
        final int vipLevel;
        final int grade;
        final List<Integer> giftIds;

        Activity(String title, int roomShowType, int vipLevel, int grade, List<Integer> giftIds) {
            this.title = title;
            this.roomShowType = roomShowType;
            this.vipLevel = vipLevel;
            this.grade = grade;
            this.giftIds = giftIds;
        }
    }

    private final StubServer state;
    /** The activities running, each with its gifts from the catalog. */
    final List<Activity> activities = new ArrayList<>();
    /** The gifts of the catalog that are lucky gifts (the voice room's lucky tab). */
    final Set<Integer> luckyGifts = new LinkedHashSet<>();
    /** The least grade the gashapon machine is open to. */
    int gashaponGrade = 1;
    /** Where the 喵下赚 game's entry shows: the MiaoGameIcon show type it is open for (1 the room's "more" menu), 0 closed. */
    int miaoGameType = 1;
    /** The anchors that broadcast on the Miaobo platform too: none of the server's, whose rooms all head the hot list already. */
    final Set<Integer> miaoboAnchors = ConcurrentHashMap.newKeySet();
    /** user → how often the user opened the blind box. */
    final Map<Integer, Integer> blindBoxOpens = new ConcurrentHashMap<>();

    GiftRoutes(StubServer state) {
        this.state = state;
        luckyGifts.add(1);
        activities.add(new Activity("Castle week", 0, 0, 5, List.of(4)));
    }

    Object route(String path, Map<String, String> p) {
        switch (path) {
            case "v3_7_3/getactivitygiftlist.aspx": {
                // the activities open to the user's VIP level and grade, each with its gifts (asResponseList of AdInfo)
                List<Object> list = new ArrayList<>();
                for (Activity a : activities) {
                    if (a.vipLevel <= num(p, "viplevel") && a.grade <= num(p, "grade")) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("title", a.title);
                        m.put("roomShowType", a.roomShowType);
                        m.put("state", 1);
                        m.put("pic", "");
                        m.put("link", "");
                        m.put("headUrl", "");
                        m.put("shareDesc", a.title);
                        m.put("giftlist", gifts(a.giftIds, ACTIVITY_TAB));
                        list.add(m);
                    }
                }
                return StubServer.ok(list);
            }
            case "v3_7_3/getvoiceluckygiftjson.aspx": {
                // the bare body, as GiftData reads it: the lucky gifts ("dt"), their tab ("type") and its gifts ("tab")
                List<Object> lucky = gifts(luckyGifts, LUCKY_TAB);
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("id", LUCKY_TAB);
                tab.put("title", "Lucky");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("dt", lucky);
                data.put("type", lucky.isEmpty() ? List.of() : List.of(tab));
                data.put("tab", lucky.isEmpty() ? List.of() : List.of(lucky));
                return data;
            }
            case "index/getmiaobogiftlistforkuai": {
                // the catalog as the Miaobo platform's gifts (GiftDataMB, read whole)
                List<Object> list = new ArrayList<>();
                for (StubServer.Gift g : state.gifts.values()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("giftid", g.id);
                    m.put("name", g.name);
                    m.put("price", g.price);
                    m.put("unit", "");
                    m.put("content", "");
                    list.add(m);
                }
                return StubServer.ok(list);
            }
            case "index/getgashaponmachineswitch":
                // 1: open to the user's grade ("gradelimit")
                return StubServer.ok(num(p, "gradelimit") >= gashaponGrade ? 1 : 0);
            case "task/getmiaoxiazhuaninfo":
                return StubServer.ok(miaoGameType);
            case "blindbox/getblindboxconfiginfo": {
                // the blind box's prizes (BoxConfigInfo): the catalog's gifts, up to eight a box, in both boxes (0 common, 1 deluxe)
                List<Object> prizes = new ArrayList<>();
                for (int type = 0; type < 2; type++) {
                    int n = 0;
                    for (StubServer.Gift g : state.gifts.values()) {
                        if (n++ == 8) {
                            break;
                        }
                        prizes.add(Map.of("propID", g.id, "price", g.price, "name", g.name, "sort", n, "bindboxtype", type));
                    }
                }
                return StubServer.ok(Map.of("description", "", "list", prizes));
            }
            case "blindbox/useropenblindboxstatistics": {
                Integer user = num(p, "useridx");
                if (!state.accounts.containsKey(user)) {
                    return StubServer.error(1, "no such user");
                }
                return StubServer.ok(Map.of("useridx", user, "opens", blindBoxOpens.merge(user, 1, Integer::sum)));
            }
            case "index/getmiaoboanchorlist": {
                // the Miaobo anchors' rooms (RoomHomeMB), names Base64 as the app decodes them
                List<Object> list = new ArrayList<>();
                for (StubServer.Room r : state.rooms.values()) {
                    if (!r.voice && miaoboAnchors.contains(r.anchorIdx)) {
                        StubServer.Account a = state.accounts.get(r.anchorIdx);
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("useridx", a.idx);
                        m.put("roomid", r.roomId);
                        m.put("serverid", 1);
                        m.put("myname", StubServer.base64(a.nick));
                        m.put("familyName", StubServer.base64(r.name));
                        m.put("gender", a.sex);
                        m.put("anchorlevel", a.level);
                        m.put("bigpic", a.photo);
                        m.put("allnum", r.sessions.size());
                        m.put("gps", a.city);
                        list.add(m);
                    }
                }
                return StubServer.ok(list);
            }
            case "datafactory/dataservice.aspx":
                return "GetHotRecommendList".equalsIgnoreCase(p.get("method")) ? hotRecommendations(p) : null;
            default:
                return null;
        }
    }

    /** The rooms, live and voice, the most watched first (FollowRecom's, a page of them). */
    private Object hotRecommendations(Map<String, String> p) {
        List<StubServer.Room> rooms = new ArrayList<>(state.rooms.values());
        rooms.sort((x, y) -> y.sessions.size() - x.sessions.size());
        List<Object> list = new ArrayList<>();
        for (StubServer.Room r : rooms) {
            StubServer.Account a = state.accounts.get(r.anchorIdx);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("useridx", a.idx);
            m.put("roomid", r.roomId);
            m.put("serverid", 1);
            m.put("stype", r.voice ? 1 : 0);
            m.put("ptype", 1);
            m.put("name", r.name);
            m.put("nickname", a.nick);
            m.put("picurl", a.photo);
            m.put("city", a.city);
            m.put("anchorlevel", a.level);
            m.put("isLock", r.password.isEmpty() ? 0 : 1);
            m.put("onlineusernum", r.sessions.size());
            m.put("allNum", String.valueOf(r.sessions.size()));
            list.add(m);
        }
        int size = 20;
        int page = Math.max(1, num(p, "page"));
        int from = Math.min(list.size(), (page - 1) * size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list.subList(from, Math.min(list.size(), from + size)));
        d.put("page", page);
        d.put("totalPage", Math.max(1, (list.size() + size - 1) / size));
        return StubServer.ok(d);
    }

    /** The catalog's gifts of these ids in the shape GiftData reads, in the tab. */
    private List<Object> gifts(Iterable<Integer> ids, int tab) {
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            StubServer.Gift g = state.gifts.get(id);
            if (g != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("giftid", g.id);
                m.put("Name", g.name);
                m.put("price", g.price);
                m.put("pid_m", tab);
                m.put("icon", state.giftIcon(g));
                list.add(m);
            }
        }
        return list;
    }

    private static int num(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.trim().isEmpty() ? 0 : Integer.parseInt(v.trim());
    }
}
