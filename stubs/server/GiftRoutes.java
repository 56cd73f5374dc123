package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in server's replies for the rooms' gift lists besides the main ones (the activities' gifts, the voice
 * room's lucky gifts, the Miaobo platform's gifts), the rooms' game switches (the gashapon machine, the 喵下赚 game),
 * the blind box's statistics, openings and records, and the home screen's Miaobo anchors and hot recommendations; null for a path it doesn't
 * serve.
 */
class GiftRoutes {

    /** The voice room's lucky tab (GiftManager's tab 2). */
    static final int LUCKY_TAB = 2;
    /** The tab id the app gives an activity's gifts (GiftManager2.addAdTab). */
    static final int ACTIVITY_TAB = 200;

    /** An activity with gifts: its title, the rooms it shows in (0 both, 1 live, 2 voice), the least VIP level and grade it is for, its gifts, the page its banner opens ("" none). */
    static class Activity {
        final String title;
        final int roomShowType;
        final int vipLevel;
        final int grade;
        final List<Integer> giftIds;
        final String link;

        Activity(String title, int roomShowType, int vipLevel, int grade, List<Integer> giftIds, String link) {
            this.title = title;
            this.roomShowType = roomShowType;
            this.vipLevel = vipLevel;
            this.grade = grade;
            this.giftIds = giftIds;
            this.link = link;
        }
    }

    private final StubServer state;
    /** The activities running, each with its gifts from the catalog. */
    final List<Activity> activities = new CopyOnWriteArrayList<>();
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

    /** One opening of the blind box: who, when, which box (0 common, 1 deluxe), how many boxes, prize gift → count. */
    static class BoxOpening {
        final int user;
        final LocalDateTime time;
        final int type;
        final int times;
        final Map<Integer, Integer> prizes;

        BoxOpening(int user, LocalDateTime time, int type, int times, Map<Integer, Integer> prizes) {
            this.user = user;
            this.time = time;
            this.type = type;
            this.times = times;
            this.prizes = prizes;
        }
    }

    /** Every opening of the blind box (the room socket's 130028), the latest last. */
    final List<BoxOpening> boxOpenings = new CopyOnWriteArrayList<>();

    GiftRoutes(StubServer state) {
        this.state = state;
        luckyGifts.add(1);
        activities.add(new Activity("Castle week", 0, 0, 5, List.of(4), ""));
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
                        m.put("link", a.link);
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
                    m.put("icon", state.giftIcon(g));
                    m.put("hoticon", state.giftIcon(g));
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
                    for (StubServer.Gift g : boxPrizes()) {
                        n++;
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
            case "blindbox/getmyblindboxopenrecordlist": {
                // the user's openings, the latest first (BoxRecordInfo, a page of them)
                List<BoxOpening> mine = new ArrayList<>();
                for (BoxOpening o : boxOpenings) {
                    if (o.user == num(p, "useridx")) {
                        mine.add(0, o);
                    }
                }
                return boxRecords(mine, p, false);
            }
            case "blindbox/gettodayblindboxluckylist": {
                // today's openings of every user, the richest prizes first, each with its user (BoxWinsInfo)
                List<BoxOpening> today = new ArrayList<>();
                for (BoxOpening o : boxOpenings) {
                    if (o.time.toLocalDate().equals(LocalDate.now())) {
                        today.add(0, o);
                    }
                }
                today.sort((x, y) -> Long.compare(worth(y), worth(x)));
                return boxRecords(today, p, true);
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

    /** A blind box's prizes: the catalog's first eight gifts, the same in both boxes. */
    private List<StubServer.Gift> boxPrizes() {
        List<StubServer.Gift> prizes = new ArrayList<>(state.gifts.values());
        return prizes.subList(0, Math.min(8, prizes.size()));
    }

    /**
     * Opens the blind box of the type (0 common at 1000 coins a box, others deluxe at 5000: the prices the turntable
     * shows) times boxes for the user: the coins off, one prize a box, the box's prizes in turn from the user's last,
     * kept as an opening; false, with nothing taken, when the coins fall short.
     */
    boolean openBlindBox(StubServer.Account user, int type, int times) {
        long cost = (type == 0 ? 1000L : 5000L) * times;
        List<StubServer.Gift> prizes = boxPrizes();
        if (times <= 0 || prizes.isEmpty() || user.cash < cost) {
            return false;
        }
        user.cash -= cost;
        int drawn = 0;
        for (BoxOpening o : boxOpenings) {
            drawn += o.user == user.idx ? o.times : 0;
        }
        Map<Integer, Integer> won = new LinkedHashMap<>();
        for (int n = 0; n < times; n++) {
            won.merge(prizes.get((drawn + n) % prizes.size()).id, 1, Integer::sum);
        }
        boxOpenings.add(new BoxOpening(user.idx, LocalDateTime.now().withNano(0), type, times, won));
        return true;
    }

    /** What an opening's prizes are worth, in coins. */
    private long worth(BoxOpening o) {
        long sum = 0;
        for (Map.Entry<Integer, Integer> e : o.prizes.entrySet()) {
            StubServer.Gift g = state.gifts.get(e.getKey());
            sum += g == null ? 0 : (long) g.price * e.getValue();
        }
        return sum;
    }

    /** A page (10 a page) of openings as BoxRecordInfo reads them, with the opener's profile (BoxWinsInfo) where asked. */
    private Object boxRecords(List<BoxOpening> openings, Map<String, String> p, boolean withUser) {
        int size = 10;
        int page = Math.max(1, num(p, "page"));
        List<Object> list = new ArrayList<>();
        for (BoxOpening o : openings.subList(Math.min(openings.size(), (page - 1) * size), Math.min(openings.size(), page * size))) {
            List<Object> packages = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : o.prizes.entrySet()) {
                StubServer.Gift g = state.gifts.get(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("index", packages.size());
                m.put("propid", g.id);
                m.put("propnum", e.getValue());
                m.put("propimg", state.giftIcon(g));
                m.put("name", g.name);
                packages.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rowid", boxOpenings.indexOf(o) + 1);
            m.put("addtime", o.time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            m.put("processedaddtime", o.time.format(DateTimeFormatter.ofPattern(
                    o.time.toLocalDate().equals(LocalDate.now()) ? "HH:mm" : "yyyy-MM-dd HH:mm")));
            m.put("blindboxtype", o.type);
            m.put("opentimes", o.times);
            m.put("packagelist", packages);
            StubServer.Account a = state.accounts.get(o.user);
            if (withUser && a != null) {
                m.put("useridx", a.idx);
                m.put("myphoto", a.photo);
                m.put("myname", a.nick);
                m.put("mysex", String.valueOf(a.sex));
                m.put("level", a.level);
                m.put("grade", a.gradeLevel);
            }
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        d.put("totalPage", Math.max(1, (openings.size() + size - 1) / size));
        return StubServer.ok(d);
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
