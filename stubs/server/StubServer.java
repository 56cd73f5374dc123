package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's servers, which can't be had: the HTTP API (ApiUrls' hosts, LiveApi, the
 * RxHttp calls, the WebView pages) on a port and the room server behind RoomSock on port + 1,
 * state in memory. Every JSON reply is {"code": 0 or an error, "msg": text, "data": value}.
 * Start: {@code java stubserver.StubServer [port]} or start(port) / stop() in-process.
 */
public class StubServer {

    public static final int DEFAULT_PORT = Integer.getInteger("app.server.port", 18080);

    /** An account: the user the servers hold. */
    static class Account {
        int idx;
        String account;
        /** the password as its MD5 (upper-case hex), the one form kept: the forgotten password's step sends only that */
        String password;
        String nick;
        String photo = "";
        String phone = "";
        int sex;
        int level = 1;
        int gradeLevel = 1;
        long cash;
        boolean guest;
        boolean anchor;
        final Set<Integer> follows = new LinkedHashSet<>();
        /** the anchors whose rooms the user entered → when, the latest last */
        final Map<Integer, String> watched = new LinkedHashMap<>();
        final List<LocalDate> signDays = new ArrayList<>();
        String contractFile = "";
        boolean contract;
        /** task id → {completion, status: 0 running, 1 done, 2 rewarded}, for today */
        final Map<Integer, int[]> tasks = new ConcurrentHashMap<>();
        LocalDate taskDay;

        int[] task(int id) {
            if (!LocalDate.now().equals(taskDay)) {
                tasks.clear();
                taskDay = LocalDate.now();
            }
            return tasks.computeIfAbsent(id, k -> new int[2]);
        }

        /** an anchor's 1v1 ratings: likes, dislikes, and how often each tag was given */
        int likes;
        int dislikes;
        final Map<Integer, Integer> tagCounts = new ConcurrentHashMap<>();
        /** the ratings the anchor's calls got, the latest last: who, feel, tags */
        final List<Map<String, Object>> ratings = new ArrayList<>();
        /** the oldest app's profile: birthday (yyyyMMdd), province, city */
        String birthday = "";
        String province = "";
        String city = "";
        /** the car (of cars) the user rides into rooms, 0 none */
        int car;
        /** an anchor's companions: user → fans experience, the coins the user gave the anchor */
        final Map<Integer, Long> fans = new ConcurrentHashMap<>();
        /** an anchor's 1v1 calls: put to the anchor, answered (the room server's calls) */
        int callsAsked;
        int callsAnswered;
        /** the real name the contract is signed under ("" none) */
        String realName = "";
    }

    /** A daily task: done after goal steps, reward coins. */
    static class Task {
        final int id;
        final String name;
        final int goal;
        final int reward;

        Task(int id, String name, int goal, int reward) {
            this.id = id;
            this.name = name;
            this.goal = goal;
            this.reward = reward;
        }
    }

    /** A live room: its anchor and the sessions of the users in it. */
    static class Room {
        int roomId;
        int anchorIdx;
        String name;
        String password = "";
        /** a voice room (VoiceActivity's), not a live one */
        boolean voice;
        /** a voice room's topic and notice (60006) */
        String topic = "";
        String notice = "";
        /** a voice room's users go up on a free seat without asking (changeVoiceAutoUp) */
        boolean autoUp;
        final Set<RoomServer.Session> sessions = ConcurrentHashMap.newKeySet();
    }

    /** A gift of the catalog: id, name, price in coins. */
    static class Gift {
        final int id;
        final String name;
        final int price;

        Gift(int id, String name, int price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    final Map<Integer, Room> rooms = new ConcurrentHashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    /** The dearest gift in the new user's gift list (GetNewUserGiftList). */
    static final int NEW_USER_GIFT_PRICE = 10;
    final Map<Integer, Task> tasks = new LinkedHashMap<>();
    final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    /** Users whose account deletion was asked for and is under review. */
    final Set<Integer> deleting = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextIdx = new AtomicInteger(10001);
    private final Gson gson = new Gson();
    private HttpServer http;
    RoomServer roomServer;
    private int port;

    public StubServer() {
        gifts.put(1, new Gift(1, "Rose", 1));
        gifts.put(2, new Gift(2, "Kiss", 10));
        gifts.put(3, new Gift(3, "Car", 100));
        gifts.put(4, new Gift(4, "Castle", 1000));
        // the red packet (TopLayerFragment opens its own dialog for 2500): its price is the least amount (config 8)
        gifts.put(2500, new Gift(2500, "Red packet", 100));
        tasks.put(1, new Task(1, "Sign in", 1, 5));
        tasks.put(2, new Task(2, "Chat in a room", 3, 5));
        tasks.put(3, new Task(3, "Send a gift", 1, 10));
        for (int i = 1; i <= 3; i++) {
            Account anchor = register("anchor" + i, "123456", "Anchor " + i, 0);
            anchor.anchor = true;
            anchor.realName = "Anchor " + i;
            openRoom(anchor, "Room " + i);
        }
        register("demo", "123456", "Demo", 1000);
        Account host = register("host1", "123456", "Host 1", 0);
        host.anchor = true;
        Room voice = openRoom(host, "Voice 1");
        voice.voice = true;
        voice.topic = "Songs of the night";
        voice.notice = "Take a seat and sing along";
        cars.put(1, "Sports car");
        cars.put(2, "Yacht");
        register("rider", "123456", "Rider", 0).car = 1;
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("app.server.port", DEFAULT_PORT));
    }

    /** Serves HTTP on port and the room server on port + 1. */
    public synchronized void start(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        roomServer = new RoomServer(this, port + 1);
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            roomServer.close();
            http = null;
        }
    }

    Account register(String account, String password, String nick, long cash) {
        Account a = new Account();
        a.idx = nextIdx.getAndIncrement();
        a.account = account;
        a.password = UserRoutes.md5(password);
        a.nick = nick;
        a.cash = cash;
        accounts.put(a.idx, a);
        return a;
    }

    Room openRoom(Account anchor, String name) {
        Room r = new Room();
        r.roomId = anchor.idx;
        r.anchorIdx = anchor.idx;
        r.name = name;
        rooms.put(r.roomId, r);
        return r;
    }

    /** The account named by account name or by idx, as the login takes either. */
    Account find(String name) {
        for (Account a : accounts.values()) {
            if (a.account.equals(name) || String.valueOf(a.idx).equals(name)) {
                return a;
            }
        }
        return null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] bytes = KidRoutes.decrypt(ex.getRequestURI().getRawPath(), ex.getRequestBody().readAllBytes());
        String body = new String(bytes, StandardCharsets.UTF_8).trim();
        uploads.set(new LinkedHashMap<>());
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (body.startsWith("--")) {
            // byte for byte: the files' bytes kept (uploads), the text parts read as UTF-8
            parseMultipart(new String(bytes, StandardCharsets.ISO_8859_1).trim(), p);
        } else {
            parseForm(body, p);
        }
        // a host ending in "/" before a path starting with one gives "//live/...", which the URI reads as an authority
        URI uri = ex.getRequestURI();
        String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
        String path = URLDecoder.decode(raw, StandardCharsets.UTF_8).replaceAll("/+", "/").replaceAll("^/|/$", "").trim().toLowerCase(Locale.ROOT);
        Object reply;
        ConfigRoutes.caller.set(ex.getRemoteAddress().getAddress());
        try {
            reply = route(path, p);
        } catch (RuntimeException e) {
            reply = error(2, "bad request: " + e.getMessage());
        }
        if (reply == null) {
            send(ex, 404, "text/plain", "not served: " + path);
        } else if (reply instanceof Page) {
            send(ex, 200, "text/html; charset=utf-8", ((Page) reply).html);
        } else if (reply instanceof byte[]) {
            send(ex, 200, "image/jpeg", (byte[]) reply);
        } else if (reply instanceof String) {
            send(ex, 200, "text/plain; charset=utf-8", (String) reply);
        } else {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static final class Page {
        final String html;

        Page(String title, String body) {
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        }
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }

    private static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "agreement/protocolpopup":
                return new Page("Agreement", "<p>Before using the app, please read the "
                        + "<a href=\"javascript:android.userProtocol()\">User Agreement</a> and the "
                        + "<a href=\"javascript:android.userPrivacyProtocol()\">Privacy Policy</a>.</p>");
            case "tui/xy/1.html":
                return new Page("User Agreement", "<h3>User Agreement</h3><p>Terms of use of this service.</p>");
            case "9158privacypolicy/index.html":
                return new Page("Privacy Policy", "<h3>Privacy Policy</h3><p>How this service keeps your data.</p>");
            case "serverinfo/get_serverportlist":
                return "127.0.0.1:" + (port + 1) + ";";
            case "v3_7_3/visitorstologin.aspx": {
                Account g = register("", "", "", 0);
                g.account = "guest" + g.idx;
                g.nick = "Guest" + g.idx;
                String pwd = Long.toHexString(Double.doubleToLongBits(Math.random()));
                g.password = UserRoutes.md5(pwd);
                g.guest = true;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("idx", g.idx);
                d.put("pwd", pwd);
                return ok(d);
            }
            case "api/phonebind/verifyphone.aspx":
                return verifyPhone(p);
            case "api/user/userlogout.aspx":
                return userLogOut(p);
            case "v3_7_3/findbackpwd_first.aspx": {
                // the account field of the login form: an ID or an account name
                Account a = find(p.getOrDefault("useridx", ""));
                if (a == null) {
                    return error(1, "no such user");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("useridx", a.idx);
                d.put("userid", a.account);
                d.put("phone", a.phone);
                return ok(d);
            }
            case "v3_7_3/findbackpwd_second.aspx": {
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null || a.phone.isEmpty() || !a.phone.equals(p.get("phoneNum"))) {
                    return error(1, "phone does not match the account");
                }
                if (!codeMatches(a.phone, p.get("codeNum"))) {
                    return error(1, "wrong code");
                }
                // the app sends the new password's MD5, the form the server keeps
                a.password = p.get("pwd").toUpperCase(Locale.ROOT);
                return ok(a.idx);
            }
            case "v2_5_5/register/reg.aspx":
                return phoneRegister(p);
            case "live/part_list_11.aspx":
            case "live/near_list.aspx":
            case "live/getnearbylivelist.aspx":
            case "live/gettalentanchorlist.aspx":
            case "live/get_randomhot.aspx":
            case "live/search_tui.aspx":
                return ok(page(liveRooms(null), num(p, "page", 1)));
            case "live/getvoiceonlinelist.aspx": {
                List<Object> list = new ArrayList<>();
                for (Room r : rooms.values()) {
                    if (r.voice) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("roomid", r.roomId);
                        m.put("roomname", r.name);
                        m.put("serverid", 1);
                        m.put("roomphoto", accounts.get(r.anchorIdx).photo);
                        m.put("allnum", String.valueOf(r.sessions.size()));
                        list.add(m);
                    }
                }
                return ok(page(list, num(p, "pagenum", 1)));
            }
            case "live/tuilist.aspx":
                return ok(liveRooms(null));
            case "live/getfirsthotlive_v2.aspx": {
                List<Object> live = liveRooms(null);
                return live.isEmpty() ? error(1, "no live room") : ok(Map.of("list", live));
            }
            case "live/get_userroom.aspx": {
                Room r = rooms.get(num(p, "user", 0));
                return String.valueOf(r == null ? 0 : r.roomId);
            }
            case "live/userfollow.aspx": {
                Account a = accounts.get(num(p, "useridx", 0));
                Account to = accounts.get(num(p, "touseridx", 0));
                if (a == null || to == null || a == to) {
                    return error(1, "no such user");
                }
                if (num(p, "type", 1) == 1) {
                    a.follows.add(to.idx);
                    return ok("followed");
                }
                a.follows.remove(to.idx);
                return ok("unfollowed");
            }
            case "v2_5_7/user/updateuserinfo.aspx": {
                Account a = accounts.get(num(p, "uid", 0));
                if (a == null || p.getOrDefault("name", "").isEmpty()) {
                    return error(1, "no such user");
                }
                a.nick = p.get("name");
                a.sex = num(p, "gender", a.sex);
                // the oldest app's profile page saves these too
                a.birthday = p.getOrDefault("birthday", a.birthday);
                a.province = p.getOrDefault("province", a.province);
                a.city = p.getOrDefault("city", a.city);
                return ok(Map.of("result", true));
            }
            case "live/get_userfollow.aspx":
            case "live/get_userfollowonline.aspx": {
                Account a = accounts.get(num(p, "user", num(p, "useridx", 0)));
                if (a == null) {
                    return error(1, "no such user");
                }
                if (path.endsWith("online.aspx")) {
                    // the follow tab binds a room's card for online state 3 (live): every room listed is live
                    List<Object> live = liveRooms(a.follows);
                    for (Object m : live) {
                        ((Map<String, Object>) m).put("onlineState", 3);
                    }
                    return ok(page(live, num(p, "page", 1)));
                }
                List<Object> list = new ArrayList<>();
                for (int idx : a.follows) {
                    list.add(user(accounts.get(idx)));
                }
                return ok(page(list, num(p, "page", 1)));
            }
            case "searchroom/searchuser":
            case "searchroom/accuratesearchuser": {
                String q = p.getOrDefault("searchvalue", p.getOrDefault("search", "")).trim().toLowerCase(Locale.ROOT);
                List<Object> list = new ArrayList<>();
                for (Account a : accounts.values()) {
                    boolean hit = path.startsWith("searchroom/accurate") ? String.valueOf(a.idx).equals(q)
                            : !q.isEmpty() && (String.valueOf(a.idx).contains(q) || a.nick.toLowerCase(Locale.ROOT).contains(q));
                    if (hit && !a.guest) {
                        list.add(user(a));
                    }
                }
                return ok(Map.of("results", list));
            }
            case "v2_5_7/sign/sign_list.aspx":
                // read whole (asClass), no envelope
                return sign(accounts.get(num(p, "useridx", 0)), false).get("data");
            case "v2_5_7/sign/sign_get.aspx": {
                // this reply's success code is "" (LiveApi.checkSignResponse)
                Map<String, Object> r = sign(accounts.get(num(p, "useridx", 0)), true);
                r.put("code", Integer.valueOf(0).equals(r.get("code")) ? "" : String.valueOf(r.get("code")));
                r.put("msg", r.get("data") != null ? r.get("data") : r.get("msg"));
                return r;
            }
            case "ybqnew/file": {
                // the e-contract's signature file; success code "100" (UserManager)
                Account a = accounts.get(num(p, "idx", 0));
                if (a == null || p.getOrDefault("username", "").isEmpty()) {
                    return error(1, "no such user or no file");
                }
                a.contractFile = p.get("username");
                return error(100, "saved");
            }
            case "v2_5_7/user/updateusercontract.aspx": {
                // success code "A00006" (UserManager)
                Account a = accounts.get(num(p, "uid", 0));
                if (a == null || a.contractFile.isEmpty()) {
                    return error(1, "no signature");
                }
                a.contract = true;
                Map<String, Object> r = error(0, "contract signed");
                r.put("code", "A00006");
                return r;
            }
            case "mobile/getwatchrecording.aspx": {
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return error(1, "no such user");
                }
                List<Object> list = new ArrayList<>();
                synchronized (a.watched) {
                    for (Map.Entry<Integer, String> w : a.watched.entrySet()) {
                        Account anchor = accounts.get(w.getKey());
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("anchoridx", anchor.idx);
                        m.put("useridx", anchor.idx);
                        m.put("myname", anchor.nick);
                        m.put("myphoto", anchor.photo);
                        m.put("mysex", anchor.sex);
                        m.put("level", anchor.level);
                        m.put("grade", String.valueOf(anchor.gradeLevel));
                        Room room = rooms.values().stream().filter(r -> r.anchorIdx == anchor.idx).findFirst().orElse(null);
                        m.put("roomid", room == null ? 0 : room.roomId);
                        m.put("watchtime", w.getValue());
                        list.add(0, m);
                    }
                }
                return ok(page(list, num(p, "page", 1)));
            }
            case "v3_7_3/getgiftjson.aspx": {
                // the bare body, as GiftData reads it (asClass): every gift ("dt"), the tabs ("type") and each tab's
                // gifts ("tab"); all in tab 1
                List<Object> list = new ArrayList<>();
                for (Gift g : gifts.values()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("giftid", g.id);
                    m.put("Name", g.name);
                    m.put("price", g.price);
                    m.put("pid_m", 1);
                    m.put("icon", giftIcon(g));
                    list.add(m);
                }
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("id", 1);
                tab.put("title", "Gifts");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("dt", list);
                data.put("type", List.of(tab));
                data.put("tab", List.of(list));
                return data;
            }
            case "v3_7_3/getnewusergiftlist.aspx": {
                // the new user's gifts, as GiftData reads them (asClass): the gifts that cost at most NEW_USER_GIFT_PRICE
                List<Object> list = new ArrayList<>();
                for (Gift g : gifts.values()) {
                    if (g.price <= NEW_USER_GIFT_PRICE) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("giftid", g.id);
                        m.put("Name", g.name);
                        m.put("price", g.price);
                        m.put("icon", giftIcon(g));
                        list.add(m);
                    }
                }
                return Map.of("dt", list);
            }
            case "onetoone/getanchorinfo": {
                Account a = accounts.get(num(p, "useridx", 0));
                return a == null || !a.anchor ? error(1, "no such anchor") : ok(anchorInfo(a));
            }
            case "share/getshareinfo": {
                // the anchor profile's share (Anchor1V1ShareInfo): the anchor's name, photo, signature and room
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null || !a.anchor) {
                    return error(1, "no such anchor");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("useridx", String.valueOf(a.idx));
                d.put("name", a.nick);
                d.put("myphoto", a.photo);
                d.put("content", userRoutes.signature(a));
                d.put("roomid", String.valueOf(rooms.containsKey(a.idx) ? rooms.get(a.idx).roomId : 0));
                return ok(d);
            }
            case "onetoone/saveonetooneevaluationinfo_v2":
                return saveEvaluation(p);
            case "onetoone/getalbumandmosttaglist": {
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null || !a.anchor) {
                    return error(1, "no such anchor");
                }
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("id", a.idx);
                photo.put("imgurl", a.photo);
                photo.put("isshow", 1);
                List<Object> tags = new ArrayList<>();
                for (Map.Entry<Integer, Integer> t : a.tagCounts.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("tagid", t.getKey());
                    m.put("totalcount", t.getValue());
                    tags.add(m);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("imglist", List.of(photo));
                d.put("taglist", tags);
                return ok(d);
            }
            case "onetoone/getevaluationinfobyidx": {
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null || !a.anchor) {
                    return error(1, "no such anchor");
                }
                List<Object> all;
                synchronized (a.ratings) {
                    all = new ArrayList<>(a.ratings);
                }
                java.util.Collections.reverse(all);
                Map<String, Object> pg = page(all, num(p, "page", 1));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("list", pg.get("list"));
                d.put("page", pg.get("page"));
                d.put("pagenum", pg.get("totalPage"));
                return ok(d);
            }
            case "chatroom/roomlist.aspx": {
                // the oldest app's lobby: each room with the room server's address, which it connects to itself
                List<Object> list = new ArrayList<>();
                for (Room r : rooms.values()) {
                    if (!r.voice) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("rid", r.roomId);
                        m.put("name", r.name);
                        m.put("ip", "127.0.0.1");
                        m.put("port", String.valueOf(port + 1));
                        m.put("icon", accounts.get(r.anchorIdx).photo);
                        m.put("online", r.sessions.size());
                        list.add(m);
                    }
                }
                return ok(page(list, num(p, "page", 1)));
            }
            case "chatroom/login.aspx": {
                // by name and password, or by the token an earlier login gave (with the user's idx)
                Account a = p.containsKey("token") ? accounts.get(num(p, "uid", 0)) : find(p.getOrDefault("user", ""));
                if (a == null || !(p.containsKey("token") ? token(a).equals(p.get("token")) : a.password.equals(UserRoutes.md5(p.getOrDefault("pass", ""))))) {
                    return error(1, "账号或密码错误");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("idx", a.idx);
                m.put("account", a.account);
                m.put("nick", a.nick);
                m.put("token", token(a));
                return ok(m);
            }
            case "chatroom/rechargehistory.aspx":
                // the oldest app's recharges: payment here always answers unpaid, so no account has any
                return find(p.getOrDefault("user", "")) == null ? error(1, "no such user") : ok(new ArrayList<>());
            case "chatroom/userinfo.aspx": {
                Account a = accounts.get(num(p, "idx", 0));
                if (a == null) {
                    return error(1, "no such user");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("idx", a.idx);
                m.put("account", a.account);
                m.put("nick", a.nick);
                m.put("sex", a.sex);
                m.put("level", a.level);
                m.put("phone", a.phone);
                m.put("birthday", a.birthday);
                m.put("province", a.province);
                m.put("city", a.city);
                return ok(m);
            }
            case "v3/user/getuserlist.aspx": {
                // the accounts bound to a phone number (a phone login picks the one)
                List<Object> results = new ArrayList<>();
                for (Account a : accounts.values()) {
                    if (!a.phone.isEmpty() && a.phone.equals(p.get("phonenum"))) {
                        results.add(Map.of("userIdx", String.valueOf(a.idx)));
                    }
                }
                return ok(Map.of("totalNumber", results.size(), "results", results));
            }
            default:
                return routeMore(path, p);
        }
    }

    /** An anchor's 1v1 profile (OnetoOne/GetAnchorInfo): who, and the ratings the calls gave. */
    private Map<String, Object> anchorInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("useridx", a.idx);
        m.put("myname", a.nick);
        m.put("anchorheadimageurl", a.photo);
        m.put("anchorgender", a.sex);
        m.put("anchorgradelevel", a.gradeLevel);
        m.put("fanscount", (int) accounts.values().stream().filter(u -> u.follows.contains(a.idx)).count());
        m.put("like", a.likes);
        m.put("dislike", a.dislikes);
        m.put("onlinestate", rooms.containsKey(a.idx) ? 1 : 0);
        m.put("videocallprice", RoomServer.CALL_PRICE);
        m.put("connectrate", (a.callsAsked == 0 ? 0 : a.callsAnswered * 100 / a.callsAsked) + "%");
        return m;
    }

    /** A call's rating: feel 1 likes the anchor, 2 dislikes; the tags (ids, as a JSON array) are counted. */
    private Object saveEvaluation(Map<String, String> p) {
        Account from = accounts.get(num(p, "fromeuseridx", 0));
        Account anchor = accounts.get(num(p, "touseridx", 0));
        int feel = num(p, "feel", 0);
        if (from == null || anchor == null || !anchor.anchor || (feel != 1 && feel != 2)) {
            return error(1, "bad evaluation");
        }
        if (feel == 1) {
            anchor.likes++;
        } else {
            anchor.dislikes++;
        }
        Map<String, Object> rating = new LinkedHashMap<>();
        rating.put("fromuseridx", from.idx);
        rating.put("touseridx", anchor.idx);
        rating.put("myname", from.nick);
        rating.put("myphoto", from.photo);
        rating.put("feel", feel);
        rating.put("tags", p.getOrDefault("tags", ""));
        synchronized (anchor.ratings) {
            anchor.ratings.add(rating);
        }
        for (String id : p.getOrDefault("tags", "").replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!id.isEmpty()) {
                anchor.tagCounts.merge(Integer.parseInt(id), 1, Integer::sum);
            }
        }
        return ok("1");
    }

    /** The oldest app's session token of an account: changes with its password. */
    private static String token(Account a) {
        return Integer.toHexString((a.idx + ":" + a.password).hashCode());
    }

    /**
     * Codes: pType 2 sends a code to the number; 3 binds the number to the user when the code matches. An encrypted request
     * (param: the code requests, the registration's code check) can't be read, neither its number nor its type: one code is
     * texted to its unread number ("") and held until a readable step (the binding, reg.aspx, FindBackPwd_Second) uses it.
     */
    private Object verifyPhone(Map<String, String> p) {
        if (p.containsKey("param")) {
            String code = phoneCodes.computeIfAbsent("", k -> String.valueOf(1000 + (int) (Math.random() * 9000)));
            System.out.println("stub server: code for the number of an encrypted request is " + code);
            Map<String, Object> r = ok("sent");
            r.put("success", true);
            return r;
        }
        String number = p.getOrDefault("number", "");
        if (!number.matches("1\\d{10}")) {
            return error(1, "wrong phone number");
        }
        int type = num(p, "pType", 0);
        if (type == 2) {
            String code = String.valueOf(1000 + (int) (Math.random() * 9000));
            phoneCodes.put(number, code);
            System.out.println("stub server: code for " + number + " is " + code);
            return ok("sent");
        }
        Account a = accounts.get(num(p, "userIdx", 0));
        if (type != 3 || a == null) {
            return error(1, "no such user");
        }
        if (!codeMatches(number, p.get("code"))) {
            return error(1, "wrong code");
        }
        a.phone = number;
        Map<String, Object> r = ok(number);
        r.put("success", true);
        return r;
    }

    /** Whether the code is the one texted to the number, or to the unread number of an encrypted request; a match uses it up. */
    boolean codeMatches(String number, String code) {
        for (String to : new String[] {String.valueOf(number), ""}) {
            if (String.valueOf(code).equals(phoneCodes.get(to))) {
                phoneCodes.remove(to);
                return true;
            }
        }
        return false;
    }

    /** Phone registration (ptype 2): an account named by its number, with the password and sex (usex 1 male), when the code was texted to it. */
    private Object phoneRegister(Map<String, String> p) {
        String number = p.getOrDefault("phonenum", "");
        String msg = num(p, "ptype", 0) != 2 || !number.matches("1\\d{10}") ? "wrong phone number"
                : accounts.values().stream().anyMatch(a -> a.account.equals(number) || a.phone.equals(number)) ? "the number is registered already"
                : p.getOrDefault("pwd", "").isEmpty() ? "no password"
                : !codeMatches(number, p.get("code")) ? "wrong code" : null;
        if (msg == null) {
            Account a = register(number, p.get("pwd"), "", 0);
            a.nick = "User" + a.idx;
            a.phone = number;
            a.sex = num(p, "usex", 1);
        }
        // read whole (PhoneBindResponse)
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", msg == null);
        r.put("msg", msg == null ? "registered" : msg);
        return r;
    }

    /** Account deletion: pType 1 sends a code to the number; 2 asks for the deletion, with the code when a number is given. */
    private Object userLogOut(Map<String, String> p) {
        Account a = accounts.get(num(p, "userIdx", 0));
        String number = p.get("number");
        String msg;
        if (a == null) {
            msg = "no such user";
        } else if (num(p, "pType", 0) == 1) {
            String code = String.valueOf(1000 + (int) (Math.random() * 9000));
            phoneCodes.put(String.valueOf(number), code);
            System.out.println("stub server: code for " + number + " is " + code);
            msg = null;
        } else if (number != null && !String.valueOf(p.get("code")).equals(phoneCodes.get(number))) {
            msg = "wrong code";
        } else {
            phoneCodes.remove(String.valueOf(number));
            deleting.add(a.idx);
            roomServer.accountDeleted(a);
            msg = null;
        }
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("success", msg == null);
        state.put("msg", msg == null ? "ok" : msg);
        return Map.of("data", Map.of("state", state));
    }

    /** Sign-in: one a day, the reward grows with the days signed in a row (10 coins a day, up to 7). */
    private Map<String, Object> sign(Account a, boolean signNow) {
        if (a == null) {
            return error(1, "no such user");
        }
        LocalDate today = LocalDate.now();
        int streak = 0;
        while (a.signDays.contains(today.minusDays(streak + 1))) {
            streak++;
        }
        boolean signedToday = a.signDays.contains(today);
        if (signNow) {
            if (signedToday) {
                return error(1, "already signed in today");
            }
            a.signDays.add(today);
            int reward = 10 * Math.min(streak + 1, 7);
            a.cash += reward;
            return ok("+" + reward);
        }
        List<Object> rewards = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            rewards.add(Map.of("day", day, "num", 10 * day));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sState", signedToday ? "1" : "0");
        d.put("day", String.valueOf(Math.min(streak + 1, 7)));
        d.put("list", rewards);
        return ok(d);
    }

    private List<Object> liveRooms(Set<Integer> only) {
        List<Object> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.voice || only != null && !only.contains(r.anchorIdx)) {
                continue;
            }
            Account a = accounts.get(r.anchorIdx);
            Map<String, Object> m = user(a);
            // the cards decode the nick (StringUtils); 1: a room opened from a phone, the only kind here
            m.put("nickname", base64(a.nick));
            m.put("videotype", 1);
            m.put("roomid", r.roomId);
            m.put("roomname", r.name);
            m.put("serverid", 1);
            m.put("onlinenum", String.valueOf(r.sessions.size()));
            m.put("anchorlevel", a.level);
            list.add(m);
        }
        return list;
    }

    static Map<String, Object> user(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("useridx", a.idx);
        m.put("nickname", a.nick);
        m.put("headimg", a.photo);
        m.put("sex", a.sex);
        m.put("level", a.level);
        return m;
    }

    private static Map<String, Object> page(List<Object> all, int page) {
        int size = 20;
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", all.subList(from, Math.min(all.size(), from + size)));
        m.put("page", page);
        m.put("totalPage", Math.max(1, (all.size() + size - 1) / size));
        return m;
    }

    // ---- anchor verification, chat cards ----

    /** user → the verification data sent (AnchorReviewParam's fields) and its state: 1 under review */
    final Map<Integer, Map<String, Object>> certInfo = new ConcurrentHashMap<>();
    /** user → the album's photos {id, useridx, imgUrl, isShow, state} */
    final Map<Integer, List<Map<String, Object>>> albums = new ConcurrentHashMap<>();
    /** user → the chat cards given to the user (MyCard's fields) */
    final Map<Integer, List<Map<String, Object>>> chatCards = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    /** The files of the request being handled: part name → bytes (a multipart form's file parts). */
    static final ThreadLocal<Map<String, byte[]>> uploads = new ThreadLocal<>();

    /** A multipart form, its bytes as ISO-8859-1 chars: text parts as values, file parts as their file names, their bytes in uploads. */
    private static void parseMultipart(String body, Map<String, String> p) {
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            String value = part.substring(head + 4).replaceAll("\r\n$", "");
            boolean isFile = file.find();
            if (isFile) {
                uploads.get().put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            }
            p.put(name.group(1), isFile ? file.group(1) : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private Object routeMore(String path, Map<String, String> p) {
        switch (path) {
            case "onetoone/getonetooneanchorinfo": {
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return error(1, "no such user");
                }
                Map<String, Object> d = new LinkedHashMap<>(certInfo.getOrDefault(a.idx, Map.of("useridx", a.idx, "myname", a.nick, "state", 0)));
                d.put("album", albums.getOrDefault(a.idx, List.of()));
                return ok(d);
            }
            case "onetoone/certinfocommin": {
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null || p.getOrDefault("myname", "").isEmpty()) {
                    return error(1, "no such user or no name");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("useridx", a.idx);
                for (String k : new String[]{"myname", "topic", "signatures", "constellation", "introduce", "country", "province", "city"}) {
                    d.put(k, p.getOrDefault(k, ""));
                }
                d.put("height", num(p, "height", 0));
                d.put("weight", num(p, "weight", 0));
                d.put("state", 1);
                // deleted and replaced photos go; each file sent is a new photo, under review
                Set<String> gone = new java.util.HashSet<>();
                gone.addAll(List.of(p.getOrDefault("deleteids", "").split(",")));
                gone.addAll(List.of(p.getOrDefault("replaceids", "").split(",")));
                List<Map<String, Object>> album = new ArrayList<>(albums.getOrDefault(a.idx, List.of()));
                album.removeIf(m -> gone.contains(String.valueOf(m.get("id"))));
                for (int i = 0; p.containsKey("img" + i); i++) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", nextId.getAndIncrement());
                    m.put("useridx", a.idx);
                    m.put("imgUrl", "http://127.0.0.1:" + port + "/album/" + a.idx + "/" + p.get("img" + i));
                    recordRoutes.keep((String) m.get("imgUrl"), uploads.get().get("img" + i));
                    m.put("isShow", album.isEmpty() ? 1 : 0);
                    m.put("state", 0);
                    album.add(m);
                }
                if (album.isEmpty()) {
                    return error(1, "no photo");
                }
                albums.put(a.idx, album);
                certInfo.put(a.idx, d);
                return ok("under review");
            }
            case "onetoone/changecover": {
                List<Map<String, Object>> album = albums.get(num(p, "useridx", 0));
                String id = p.getOrDefault("id", "");
                if (album == null || album.stream().noneMatch(m -> String.valueOf(m.get("id")).equals(id))) {
                    return error(1, "no such photo");
                }
                for (Map<String, Object> m : album) {
                    m.put("isShow", String.valueOf(m.get("id")).equals(id) ? 1 : 0);
                }
                return ok("cover set");
            }
            case "chatcard/chatcard_newusersendchatcard": {
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return error(1, "no such user");
                }
                List<Map<String, Object>> cards = chatCards.computeIfAbsent(a.idx, k -> new ArrayList<>());
                if (!cards.isEmpty()) {
                    return error(1, "already given");
                }
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", nextId.getAndIncrement());
                c.put("useridx", a.idx);
                c.put("cardtime", "3");
                c.put("validBeginTime", LocalDate.now().toString());
                c.put("validEndTime", LocalDate.now().plusDays(7).toString());
                c.put("usestate", 0);
                cards.add(c);
                return ok("sent");
            }
            case "chatcard/getmychatcardlist": {
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return error(1, "no such user");
                }
                // type 0: the cards not used yet; 1: the used ones
                int used = num(p, "type", 0);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : chatCards.getOrDefault(a.idx, List.of())) {
                    if (Integer.valueOf(used).equals(c.get("usestate"))) {
                        list.add(c);
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>();
                int page = num(p, "page", 1);
                d.put("pagenum", String.valueOf(page));
                d.put("list", page == 1 ? list : List.of());
                return ok(d);
            }
            case "onetoone/getuserfllowinfotype": {
                // type 1: the users followed; 2: the fans; status 1 when the user follows the row's user
                Account a = accounts.get(num(p, "useridx", 0));
                if (a == null) {
                    return error(1, "no such user");
                }
                List<Object> list = new ArrayList<>();
                for (Account o : accounts.values()) {
                    if (num(p, "type", 1) == 1 ? a.follows.contains(o.idx) : o.follows.contains(a.idx)) {
                        Room room = rooms.get(o.idx);
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("userIdx", o.idx);
                        m.put("nickname", base64(o.nick));
                        m.put("myTitle", base64(userRoutes.signature(o)));
                        m.put("headImg", o.photo);
                        m.put("level", o.level);
                        m.put("levelVip", "0");
                        m.put("sex", String.valueOf(o.sex));
                        m.put("status", a.follows.contains(o.idx) ? 1 : 0);
                        m.put("onlineState", room != null && !room.sessions.isEmpty() ? 3 : 0);
                        m.put("roomId", room == null ? "0" : String.valueOf(room.roomId));
                        list.add(m);
                    }
                }
                Map<String, Object> pg = page(list, num(p, "page", 1));
                return ok(Map.of("list", pg.get("list"), "page", String.valueOf(pg.get("totalPage"))));
            }
            case "guard/getanchoraccompanyseatlist": {
                // the anchor's companions by fans experience, and the asking user's 1-based rank (0 none)
                Account anchor = accounts.get(num(p, "anchoridx", 0));
                List<Map<String, Object>> list = new ArrayList<>();
                int mine = 0;
                if (anchor != null) {
                    List<Map.Entry<Integer, Long>> ranked = new ArrayList<>(anchor.fans.entrySet());
                    ranked.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
                    for (Map.Entry<Integer, Long> e : ranked) {
                        Account a = accounts.get(e.getKey());
                        list.add(Map.of("useridx", a.idx, "myname", a.nick, "myphoto", a.photo, "mysex", a.sex,
                                "fansexp", e.getValue(), "level", a.level, "grade", a.gradeLevel));
                        mine = a.idx == num(p, "useridx", 0) ? list.size() : mine;
                    }
                }
                return ok(Map.of("data", list, "myrankid", mine));
            }
            case "mycar/carinfolist.aspx": {
                List<Object> list = new ArrayList<>();
                cars.forEach((id, name) -> list.add(Map.of("id", id, "name", name, "svga", base() + "mycar/" + id + ".svga")));
                return ok(list);
            }
            default: {
                if (path.matches("mycar/\\d+\\.svga") && cars.containsKey(Integer.parseInt(path.substring(6, path.length() - 5)))) {
                    return carMovie();
                }
                if (path.matches("gift/\\d+\\.png") && gifts.containsKey(Integer.parseInt(path.substring(5, path.length() - 4)))) {
                    return giftPicture(Integer.parseInt(path.substring(5, path.length() - 4)));
                }
                Object r = startRoutes.route(path, p);
                r = r != null ? r : recordRoutes.route(path, p);
                r = r != null ? r : userRoutes.route(path, p);
                r = r != null ? r : voiceRoutes.route(path, p);
                r = r != null ? r : giftRoutes.route(path, p);
                r = r != null ? r : configRoutes.route(path, p);
                return r != null ? r : kidRoutes.route(path, p);
            }
        }
    }

    /** The replies of the user's profile, settings, search and configuration (UserRoutes). */
    final UserRoutes userRoutes = new UserRoutes(this);

    /** Base64 of UTF-8, as the app decodes names (crypto/StringUtils). */
    static String base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The replies of the start-to-home jobs (StartRoutes). */
    final StartRoutes startRoutes = new StartRoutes(this);

    /** An HTML page as a reply, for routes outside this class. */
    static Object htmlPage(String title, String body) {
        return new Page(title, body);
    }

    int port() {
        return port;
    }

    /** The server's own address, as the app is configured to reach it. */
    String base() {
        return "http://" + System.getProperty("app.server.host", "127.0.0.1") + ":" + port + "/";
    }

    /** A gift's picture, as the catalogs give it (icon). */
    String giftIcon(Gift g) {
        return base() + "gift/" + g.id + ".png";
    }

    /** A gift's placeholder picture: a PNG of one solid circle in a colour of the gift's own (the gifts' art is not had here). */
    private static byte[] giftPicture(int id) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor(id * 0.38f % 1, 0.7f, 0.95f));
        g.fillOval(8, 8, 80, 80);
        g.dispose();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * A car's entrance movie: an SVGA 1.x file (a zip holding movie.spec) of 2 seconds at 20 frames a second, with
     * no pictures (the car's art is not had here).
     */
    private static byte[] carMovie() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("movie.spec"));
            zip.write("{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":750,\"height\":750},\"fps\":20,\"frames\":40},\"images\":{},\"sprites\":[]}"
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A new release of the app that the update check offers (a test's own call). */
    public void publishRelease(int version, String notes, boolean forced) {
        startRoutes.releaseVersion = version;
        startRoutes.releaseNotes = notes;
        startRoutes.releaseForced = forced;
    }

    /** Whether the pay host asks a phone bound before paying: IsopenMob's 1 or 0 (a test's own call). */
    public void askPhoneBeforePaying(int status) {
        configRoutes.bindPhoneToPay = status;
    }

    /** A phone number bound to the account (a test's own call: the app's binding request is encrypted, see PhoneActivity). */
    public void bindPhone(String account, String number) {
        find(account).phone = number;
    }

    /** An activity banner goes up, for every VIP level, in the rooms of roomType (1 live, 2 voice) (a test's own call: the operator puts banners up). */
    public void putUpRoomBanner(String name, int roomType) {
        configRoutes.roomActivities.add(new ConfigRoutes.RoomActivity(name, roomType, 0));
    }

    /** The suggestions the account sent to customer service, the latest last (what the service reads). */
    public List<String> suggestions(String account) {
        return userRoutes.suggestions.getOrDefault(find(account).idx, List.of());
    }

    /** The account pulls the other black in private letters (a test's own call: nothing in the app sends it). */
    public void pullBlack(String account, String other) {
        userRoutes.blacks.computeIfAbsent(find(account).idx, k -> ConcurrentHashMap.newKeySet()).add(find(other).idx);
    }

    /** An activity with gifts starts, for every user, in the rooms of roomShowType (0 both, 1 live, 2 voice), its banner opening link (a test's own call: the operator sets activities up). */
    public void startActivity(String title, int roomShowType, String link, Integer... giftIds) {
        giftRoutes.activities.add(new GiftRoutes.Activity(title, roomShowType, 0, 0, List.of(giftIds), link));
    }

    /** The activity ends (a test's own call). */
    public void endActivity(String title) {
        giftRoutes.activities.removeIf(a -> a.title.equals(title));
    }

    /** Coins bought for the account outside the app (a test's own call: the app's payments stay unpaid). */
    public synchronized void recharge(String account, long coins) {
        find(account).cash += coins;
    }

    /** The last code the server texted to the number (what its phone shows). */
    public String textedCode(String number) {
        return phoneCodes.get(number);
    }

    /** A PC shows a QR code to log in with (a test's own call): its uuid. */
    public String showLoginQr() {
        String uuid = java.util.UUID.randomUUID().toString();
        startRoutes.qrLogins.put(uuid, "");
        return uuid;
    }

    /** The account a phone confirmed the PC's QR login for; "" while it waits. */
    public String qrLoginAccount(String uuid) {
        return startRoutes.qrLogins.get(uuid);
    }

    /** The user's records and the 1v1 anchors' list (RecordRoutes). */
    final RecordRoutes recordRoutes = new RecordRoutes(this);

    /** The replies of youth mode and the voice game list (KidRoutes). */
    final KidRoutes kidRoutes = new KidRoutes(this);

    /** The rooms' other gift lists, game switches and the home screen's recommendations (GiftRoutes). */
    final GiftRoutes giftRoutes = new GiftRoutes(this);
    /** The replies of the logged-in app's configuration and usage reports (ConfigRoutes). */
    final ConfigRoutes configRoutes = new ConfigRoutes(this);

    /** The voice room's replies (VoiceRoutes). */
    public final VoiceRoutes voiceRoutes = new VoiceRoutes(this);

    /** The cars a user may ride into a room (MyCar/CarInfoList): id → name. */
    final Map<Integer, String> cars = new LinkedHashMap<>();
}
