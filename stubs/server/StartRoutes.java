package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.ConcurrentHashMap;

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
    /** The home screen's ad popups, in their order: title, the lowest VIP level that sees it. */
    final Map<String, Integer> homeAds = new LinkedHashMap<>();
    /** Login risk: accounts whose last login failed (the next one asks for an SMS code), and those whose code was checked since. */
    final Set<Integer> atRisk = ConcurrentHashMap.newKeySet();
    final Set<Integer> verified = ConcurrentHashMap.newKeySet();
    /** QR logins shown on a PC: uuid → the account confirmed on the phone ("" while waiting). */
    final Map<String, String> qrLogins = new ConcurrentHashMap<>();

    StartRoutes(StubServer state) {
        this.state = state;
        Menu voice = new Menu(5, "Voice");
        voice.sub.add(new Menu(1, "Party"));
        voice.sub.add(new Menu(2, "Chat"));
        menus.add(voice);
        menus.add(new Menu(4, "New"));
        menus.add(new Menu(7, "Nearby"));
        menus.add(new Menu(8, "Talent"));
        homeAds.put("Welcome gift", 0);
        homeAds.put("VIP week", 3);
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
                d.put("code", 1);                  // the older apps read a version only under code 1
                d.put("version", releaseVersion);
                d.put("msg", releaseNotes);
                d.put("up", releaseForced ? 1 : 0);
                d.put("downurl", "http://127.0.0.1:" + state.port() + "/download/app.apk?version=" + releaseVersion);
                return d;
            }
            case "download/app.apk":
                // the package of the asked version, as far as this server holds one
                return "APK " + p.getOrDefault("version", String.valueOf(releaseVersion));
            case "index/gethomeadvertiselist": {
                int level = Integer.parseInt(p.getOrDefault("viplimit", "0").trim());
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Integer> ad : homeAds.entrySet()) {
                    if (level >= ad.getValue()) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("sort", list.size() + 1);
                        m.put("title", ad.getKey());
                        m.put("picAddr", "");
                        m.put("linkAddr", "http://127.0.0.1:" + state.port() + "/ad/" + (list.size() + 1));
                        list.add(m);
                    }
                }
                return StubServer.ok(list);
            }
            case "v3_7_3/checkloginsendcode.aspx":
            case "v3_7_3/checkloginphonecode.aspx": {
                StubServer.Account a = state.accounts.get(Integer.parseInt(p.getOrDefault("userIdx", "0").trim()));
                String number = p.getOrDefault("number", "");
                Map<String, Object> r = new LinkedHashMap<>();
                if (a == null || !atRisk.contains(a.idx) || a.phone.isEmpty() || !a.phone.equals(number)) {
                    r.put("success", false);
                    r.put("msg", "no login check for this number");
                } else if (path.endsWith("sendcode.aspx")) {
                    String code = String.valueOf(1000 + (int) (Math.random() * 9000));
                    state.phoneCodes.put(number, code);
                    r.put("success", true);
                    r.put("msg", "sent");
                } else if (String.valueOf(p.get("code")).equals(state.phoneCodes.get(number))) {
                    state.phoneCodes.remove(number);
                    verified.add(a.idx);
                    r.put("success", true);
                    r.put("msg", "verified");
                } else {
                    r.put("success", false);
                    r.put("msg", "wrong code");
                }
                return r;
            }
            case "v7.1/scloginoperate.aspx":
                return qrConfirm(p);
            default:
                return null;
        }
    }

    /**
     * The phone confirms a PC's QR login: key is base64 of "userid=IDX&pwd=" + base64 of the
     * password; type 0 confirms. Success code "A00006" (ScanLoginActivity).
     */
    private Object qrConfirm(Map<String, String> p) {
        Map<String, String> key = new LinkedHashMap<>();
        for (String kv : decode(p.getOrDefault("key", "")).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                key.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        StubServer.Account a = state.accounts.get(Integer.parseInt(key.getOrDefault("userid", "0").trim()));
        String uuid = p.getOrDefault("uuid", "");
        Map<String, Object> r = new LinkedHashMap<>();
        if (a == null || !a.password.equals(UserRoutes.md5(decode(key.getOrDefault("pwd", ""))))) {
            r.put("code", "A00002");
            r.put("msg", "wrong account or password");
        } else if (!"".equals(qrLogins.get(uuid)) || !"0".equals(p.get("type"))) {
            r.put("code", "A00003");
            r.put("msg", "no such QR code waiting");
        } else {
            qrLogins.put(uuid, a.account);
            r.put("code", "A00006");
            r.put("msg", "logged in");
        }
        return r;
    }

    /** A failed login puts the account at risk. */
    void loginFailed(StubServer.Account a) {
        if (a != null) {
            atRisk.add(a.idx);
        }
    }

    /**
     * A right password of an account at risk with a phone: before its code is checked the session
     * is asked for it (10027: ret 1, useridx, phoneNO) and true comes back; after, the risk ends.
     */
    boolean askForCode(RoomServer.Session s, StubServer.Account a) {
        if (!atRisk.contains(a.idx) || a.phone.isEmpty()) {
            return false;
        }
        if (verified.remove(a.idx)) {
            atRisk.remove(a.idx);
            return false;
        }
        byte[] ask = ("{\"ret\":1,\"useridx\":" + a.idx + ",\"phoneNO\":\"" + a.phone + "\"}").getBytes(StandardCharsets.UTF_8);
        s.send("onDefaultMessage", 10027, ask, ask.length);
        return true;
    }

    /** The app's word that the check passed (10027 with the userid): 10028, verifyret 1 when the code was checked. */
    void verifyDone(RoomServer.Session s, byte[] body) {
        Matcher m = Pattern.compile("\"userid\"\\s*:\\s*\"?(\\d+)").matcher(new String(body, StandardCharsets.UTF_8));
        boolean ok = m.find() && verified.contains(Integer.parseInt(m.group(1)));
        byte[] reply = ("{\"verifyret\":" + (ok ? 1 : 0) + "}").getBytes(StandardCharsets.UTF_8);
        s.send("onDefaultMessage", 10028, reply, reply.length);
    }

    private static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> menu(Menu m, String iconKey) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("part", m.part);
        item.put("name", m.name);
        item.put(iconKey, "");
        return item;
    }
}
