package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;

/**
 * The stand-in server's replies for the user's own data (the profile, the user card, the
 * signature, the avatar, the welcome sentence, the black list, the phone bind's security step),
 * the room search and the app's configuration; over StubServer's state, null for a path it
 * doesn't serve.
 */
class UserRoutes {

    private final StubServer state;
    /** The app's configuration (ConfigManager): id → data. */
    final Map<Integer, String> configs = new TreeMap<>();
    /** The room's fast phrases (FasterMsgDF), in their order. */
    final List<String> quickPhrases = new ArrayList<>();
    /** The 1v1 tags: id → {type (0 an anchor's own, 1 a good rating's, 2 a bad one's), name, color}. */
    final Map<Integer, Object[]> featureTags = new LinkedHashMap<>();
    /** user → the welcome sentence, the signature, the second password (MD5), the token of the security step. */
    final Map<Integer, String> welcomes = new ConcurrentHashMap<>();
    final Map<Integer, String> signatures = new ConcurrentHashMap<>();
    final Map<Integer, String> secondPwds = new ConcurrentHashMap<>();
    final Map<Integer, String> tokens = new ConcurrentHashMap<>();
    /** user → the users the user pulled black in private letters. */
    final Map<Integer, Set<Integer>> blacks = new ConcurrentHashMap<>();
    /** user → the suggestions sent to customer service, the latest last. */
    final Map<Integer, List<String>> suggestions = new ConcurrentHashMap<>();

    UserRoutes(StubServer state) {
        this.state = state;
        configs.put(1, "0");                                  // live needs real-name certification: off
        configs.put(2, "");                                   // no cocos gift package
        configs.put(4, String.valueOf(RoomServer.HORN_PRICE)); // a horn's price
        configs.put(5, "1");                                  // the gift icons' version
        configs.put(6, String.valueOf(RoomServer.BARRAGE_PRICE)); // a room barrage's price
        configs.put(7, String.valueOf(RoomServer.TRANSFER_PRICE)); // a delivered barrage's price
        configs.put(11, "1");                                 // the red envelope button
        configs.put(13, "1000");                              // the room's treasure-box icon
        configs.put(21, "0");                                 // the task list's title icon
        configs.put(23, "5");                                 // the grade below which the gift panel shows the new user's tab
        configs.put(24, "0");                                 // the first label of the more menu
        configs.put(25, "0");                                 // a 1v1 call that runs out: recharge (1) or add time
        configs.put(26, "0");                                 // a 1v1 caller's microphone buttons
        quickPhrases.add("Hello everyone!");
        quickPhrases.add("Nice to meet you");
        quickPhrases.add("Welcome to the room");
        featureTags.put(1, new Object[]{0, "Sweet", "#FF6699"});
        featureTags.put(2, new Object[]{0, "Funny", "#FFAA00"});
        featureTags.put(3, new Object[]{0, "Singer", "#33AAFF"});
        featureTags.put(4, new Object[]{1, "Friendly", "#66CC66"});
        featureTags.put(5, new Object[]{2, "Impatient", "#999999"});
    }

    /** The configuration with what follows the catalog: 8, a red packet's least amount, the red packet gift's price. */
    private TreeMap<Integer, String> configs() {
        TreeMap<Integer, String> all = new TreeMap<>(configs);
        all.put(8, String.valueOf(state.gifts.get(2500).price));
        return all;
    }

    String signature(StubServer.Account a) {
        return signatures.getOrDefault(a.idx, "");
    }

    Object route(String path, Map<String, String> p) {
        switch (path) {
            case "index/getquickspeaking": {
                List<Object> list = new ArrayList<>();
                for (String phrase : quickPhrases) {
                    list.add(Map.of("content", phrase));
                }
                return StubServer.ok(list);
            }
            case "live/get_config_12.aspx": {
                List<Object> list = new ArrayList<>();
                configs().forEach((id, data) -> list.add(Map.of("id", id, "data", data)));
                return StubServer.ok(list);
            }
            case "live/get_config.aspx": {
                // indexed by id (ConfigManager reads the real-name switch, id 1, at index 1)
                List<Object> list = new ArrayList<>();
                TreeMap<Integer, String> all = configs();
                for (int id = 0; id <= all.lastKey(); id++) {
                    list.add(Map.of("id", id, "data", all.getOrDefault(id, "")));
                }
                return StubServer.ok(Map.of("list", list));
            }
            case "v2_5_7/user/getuserinfo.aspx": {
                Map<String, String> q = unsalt(p.get("param"));
                StubServer.Account a = state.accounts.get(num(q.get("userIdx")));
                if (a == null || !a.password.equals(unsaltText(q.getOrDefault("password", "")))) {
                    return StubServer.error(1, "wrong account or password");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("idx", a.idx);
                m.put("loginName", a.account);
                m.put("screenName", a.nick);
                m.put("gender", a.sex);
                m.put("level", a.level);
                m.put("anchorLevel", a.anchor ? a.level : 0);
                m.put("phoneNum", a.phone);
                m.put("photo", a.photo);
                m.put("myTitle", signature(a));
                m.put("province", a.province);
                m.put("city", a.city);
                // the birthday saved as yyyyMMdd, answered as an ISO date (Gson's Date)
                m.put("birthday", a.birthday.isEmpty() ? null : a.birthday.replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3"));
                m.put("realName", StubServer.base64(a.realName));
                return StubServer.ok(m);
            }
            case "live/getuserinfo_v3.aspx": {
                StubServer.Account a = state.accounts.get(num(unsalt(p.get("param")).get("userIdx")));
                return a == null ? StubServer.error(1, "no such user") : StubServer.ok(card(a));
            }
            case "live/search_list.aspx": {
                // live rooms by the room's name, the anchor's nick or idx; the keyword comes Base64
                String q = decode(p.getOrDefault("search", "")).trim().toLowerCase(Locale.ROOT);
                List<Object> list = new ArrayList<>();
                for (StubServer.Room r : state.rooms.values()) {
                    StubServer.Account a = state.accounts.get(r.anchorIdx);
                    if (!r.voice && !q.isEmpty() && (r.name.toLowerCase(Locale.ROOT).contains(q)
                            || a.nick.toLowerCase(Locale.ROOT).contains(q) || String.valueOf(a.idx).equals(q))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("roomid", r.roomId);
                        m.put("title", StubServer.base64(a.nick));
                        m.put("icon", a.photo);
                        m.put("roomName", r.name);
                        m.put("anchorIdx", a.idx);
                        m.put("mobileRoom", true);
                        m.put("number", r.sessions.size());
                        list.add(m);
                    }
                }
                return StubServer.ok(Map.of("results", list));
            }
            case "searchroom/searchvoiceroom": {
                String q = p.getOrDefault("searchvalue", "").trim().toLowerCase(Locale.ROOT);
                List<Object> list = new ArrayList<>();
                for (StubServer.Room r : state.rooms.values()) {
                    if (r.voice && !q.isEmpty() && (r.name.toLowerCase(Locale.ROOT).contains(q) || String.valueOf(r.roomId).equals(q))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("roomid", r.roomId);
                        m.put("serverid", 1);
                        m.put("roomname", r.name);
                        m.put("roomphoto", state.accounts.get(r.anchorIdx).photo);
                        list.add(m);
                    }
                }
                return StubServer.ok(list);
            }
            case "index/getwelcomesentence": {
                StubServer.Account a = state.accounts.get(num(p.get("useridx")));
                return a == null ? StubServer.error(1, "no such user") : StubServer.ok(Map.of("content", welcomes.getOrDefault(a.idx, "")));
            }
            case "index/savewelcomesentence": {
                StubServer.Account a = state.accounts.get(num(p.get("useridx")));
                if (a == null || p.getOrDefault("content", "").isEmpty()) {
                    return StubServer.error(1, "no such user or no sentence");
                }
                welcomes.put(a.idx, p.get("content"));
                return StubServer.ok("saved");
            }
            case "v2_5_7/user/updatesignature.aspx": {
                // read whole (ResponseT): success code "A00006"
                StubServer.Account a = state.accounts.get(num(p.get("useridx")));
                Map<String, Object> r = new LinkedHashMap<>();
                if (a == null) {
                    r.put("code", "A00002");
                    r.put("msg", "no such user");
                    r.put("success", false);
                } else {
                    signatures.put(a.idx, decode(p.getOrDefault("mytitle", "")));
                    r.put("code", "A00006");
                    r.put("msg", "signature saved");
                    r.put("success", true);
                }
                return r;
            }
            case "room/live_headup.aspx": {
                // read whole (Response): success code "A00006", the msg the new photo's address
                StubServer.Account a = state.accounts.get(num(p.get("user")));
                Map<String, Object> r = new LinkedHashMap<>();
                if (a == null || p.getOrDefault("file", "").isEmpty()) {
                    r.put("code", "A00002");
                    r.put("msg", "no such user or no file");
                } else {
                    a.photo = state.base() + "head/" + a.idx + "/" + p.get("file");
                    state.recordRoutes.keep(a.photo, StubServer.uploads.get().get("file"));
                    r.put("code", "A00006");
                    r.put("msg", a.photo);
                }
                return r;
            }
            case "mobile/savesuggestion.aspx": {
                // the token is the user's idx under the app's RC4 key (WebUrlHelper), the content Base64
                StubServer.Account a = state.accounts.get(num(rc4(p.getOrDefault("token", ""))));
                if (a == null || p.getOrDefault("content", "").isEmpty()) {
                    return StubServer.error(1, "no such user or no content");
                }
                suggestions.computeIfAbsent(a.idx, k -> new ArrayList<>()).add(decode(p.get("content")));
                state.roomServer.replyToSuggestion(a, decode(p.get("content")));
                return StubServer.ok("received");
            }
            case "index/getprivateletterpullblackuserlist": {
                StubServer.Account a = state.accounts.get(num(p.get("useridx")));
                if (a == null) {
                    return StubServer.error(1, "no such user");
                }
                List<Object> list = new ArrayList<>();
                for (int idx : blacks.getOrDefault(a.idx, Set.of())) {
                    StubServer.Account o = state.accounts.get(idx);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("touseridx", o.idx);
                    m.put("myname", o.nick);
                    m.put("myphoto", o.photo);
                    m.put("mysex", String.valueOf(o.sex));
                    m.put("level", o.level);
                    list.add(m);
                }
                return StubServer.ok(list);
            }
            case "onetoone/getfeaturetagslist": {
                // read whole: status 1; num, the anchors whose topic holds the tag
                List<Object> list = new ArrayList<>();
                featureTags.forEach((id, t) -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", id);
                    m.put("type", t[0]);
                    m.put("name", t[1]);
                    m.put("color", t[2]);
                    m.put("num", state.certInfo.values().stream().filter(c -> List.of(String.valueOf(c.get("topic"))
                            .replaceAll("[\\[\\]\" ]", "").split(",")).contains(String.valueOf(id))).count());
                    list.add(m);
                });
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("status", 1);
                r.put("autoAddtime", 0);
                r.put("list", list);
                return r;
            }
            case "thirdapi/getusertoken.aspx": {
                Map<String, String> q = unsalt(p.get("param"));
                StubServer.Account a = state.accounts.get(num(q.get("userIdx")));
                if (a == null || !a.password.equals(unsaltText(q.getOrDefault("password", "")))) {
                    return StubServer.error(1, "wrong account or password");
                }
                String token = Long.toHexString(Double.doubleToLongBits(Math.random()));
                tokens.put(a.idx, token);
                return StubServer.ok(Map.of("userToken", token));
            }
            case "api/phonebind/validencrypted.aspx": {
                // the security step before the binding: A00009 asks for the second password, A00006 lets it go on
                StubServer.Account a = state.accounts.get(num(p.get("userIdx")));
                if (a == null || !a.account.equals(p.get("userId")) || !p.getOrDefault("key", "").equals(tokens.get(a.idx))) {
                    return security("A00002", "please log in again");
                }
                return secondPwds.containsKey(a.idx) ? security("A00009", "enter the second password") : security("A00006", "ok");
            }
            case "api/phonebind/validanswer.aspx":
                // nothing here sets security questions, so none is answered
                return security("A00002", "no security questions set");
            case "api/phonebind/validsecondpwd.aspx": {
                Map<String, String> q = form(decode(p.getOrDefault("param", "")));
                StubServer.Account a = state.accounts.get(num(q.get("userIdx")));
                if (a == null || !q.getOrDefault("key", "").equals(tokens.get(a.idx))) {
                    return security("A00002", "please log in again");
                }
                // the app puts a digit in at 5, then one at 2
                StringBuilder pwd = new StringBuilder(q.getOrDefault("secondPwd", "")).deleteCharAt(2).deleteCharAt(5);
                return md5(decode(pwd.toString())).equalsIgnoreCase(secondPwds.get(a.idx))
                        ? security("A00006", "ok") : security("A00003", "wrong second password");
            }
            case "v3_7_3/setsecondpwd.aspx": {
                // read whole (ResponseT); the code texted to the account's number
                StubServer.Account a = state.find(p.getOrDefault("userid", ""));
                String number = p.getOrDefault("phoneNum", "");
                Map<String, Object> r = new LinkedHashMap<>();
                if (a == null || a.phone.isEmpty() || !a.phone.equals(number)) {
                    r.put("code", "A00002");
                    r.put("msg", "the number is not the account's");
                    r.put("success", false);
                } else if (!state.codeMatches(number, p.get("codeNum"))) {
                    r.put("code", "A00003");
                    r.put("msg", "wrong code");
                    r.put("success", false);
                } else {
                    secondPwds.put(a.idx, p.getOrDefault("secondpwd", ""));
                    r.put("code", "A00006");
                    r.put("msg", "second password set");
                    r.put("success", true);
                }
                return r;
            }
            default:
                return null;
        }
    }

    /** The user card (UserForCard): names Base64 where the card decodes them. */
    private Map<String, Object> card(StubServer.Account a) {
        StubServer.Room room = state.rooms.get(a.idx);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.idx);
        m.put("login_name", a.account);
        m.put("screen_name", StubServer.base64(a.nick));
        m.put("gender", a.sex);
        m.put("province", a.province);
        m.put("city", a.city);
        m.put("level", a.level);
        m.put("frog_level", a.gradeLevel);
        m.put("myphoto", a.photo);
        m.put("roomid", String.valueOf(room == null ? 0 : room.roomId));
        // 1: a live room opened from a phone, 4: a voice room
        m.put("videotype", room == null ? "0" : room.voice ? "4" : "1");
        m.put("voiceroomid", String.valueOf(room != null && room.voice ? room.roomId : 0));
        m.put("voiceserverid", "1");
        m.put("roomname", room == null ? "" : StubServer.base64(room.name));
        m.put("roomName", room == null ? "" : room.name);
        m.put("phoneNum", a.phone);
        m.put("starlevel", String.valueOf(a.anchor ? a.level : 0));
        m.put("anchorlevel", a.anchor ? a.level : 0);
        m.put("follownum", a.follows.size());
        m.put("fansnum", (int) state.accounts.values().stream().filter(u -> u.follows.contains(a.idx)).count());
        m.put("mytitle", StubServer.base64(signature(a)));
        // the coins the user gave anchors, and the coins an anchor was given
        m.put("consume", String.valueOf(state.accounts.values().stream().mapToLong(o -> o.fans.getOrDefault(a.idx, 0L)).sum()));
        m.put("weekcash2", String.valueOf(a.fans.values().stream().mapToLong(Long::longValue).sum()));
        m.put("isonetooneanchor", a.anchor ? 1 : 0);
        m.put("isonetvoiceanchor", room != null && room.voice ? "1" : "0");
        m.put("mycarid", a.car);
        return m;
    }

    /** A Response (SecurityVerifyFragment) whose data is the result's JSON as text. */
    private static Map<String, Object> security(String code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", new Gson().toJson(Map.of("state", Map.of("code", code, "msg", msg), "results", Map.of())));
        return r;
    }

    /** A param as UrlSalter.encodeAndObfuscate sends it: Base64 with a letter put in at 12, then one at 3. */
    private static Map<String, String> unsalt(String param) {
        return form(decode(unsaltText(param == null ? "" : param)));
    }

    /** Takes out the two letters UrlSalter puts in (at 12 of the text, then at 3). */
    private static String unsaltText(String salted) {
        return salted.length() < 14 ? salted : new StringBuilder(salted).deleteCharAt(3).deleteCharAt(12).toString();
    }

    private static Map<String, String> form(String query) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                m.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        return m;
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static int num(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** MD5 as upper-case hex, as the app's Md5Utils writes it. */
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A token the app enciphers with its own key (RC4, CryptoUtil), Base64: the text. */
    static String rc4(String base64) {
        byte[] key = "com.Zalveren.ChatRoom".getBytes(StandardCharsets.UTF_8);
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return "";
        }
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
