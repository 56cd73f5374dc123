package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in server's replies for youth mode (KidHttp's /Adolescent/* calls, whose bodies come
 * AES-encrypted, and the youth-mode page) and the voice room's game list; null for a path it
 * doesn't serve.
 */
class KidRoutes {

    /** The key KidHttp encrypts its bodies with. */
    private static final byte[] KEY = "AES_KEY_PLACEHOLDER_32_BYTES_LEN".getBytes(StandardCharsets.UTF_8);
    /** Minutes a day youth mode allows before it locks. */
    private static final int DAILY_MINUTES = 40;

    /** A user's youth mode: on/off, the guardian's password, the minutes used on a day, the day the guardian lifted the lock. */
    static class Youth {
        boolean on;
        String pwd = "";
        LocalDate day = LocalDate.now();
        int minutes;
        LocalDate unlocked;
    }

    private final StubServer state;
    /** appType:useridx → youth mode. */
    final Map<String, Youth> youths = new ConcurrentHashMap<>();
    /** The games a voice room can run: id → name. */
    final Map<Integer, String> voiceGames = new LinkedHashMap<>();

    KidRoutes(StubServer state) {
        this.state = state;
        voiceGames.put(1, "Dice");
        voiceGames.put(2, "Guess");
    }

    /** A youth-mode body decrypted (AES/ECB, PKCS#7 padding, as KidHttp sends it); any other body as it came. */
    static byte[] decrypt(String rawPath, byte[] body) {
        if (rawPath == null || !rawPath.toLowerCase(java.util.Locale.ROOT).contains("/adolescent/") || body.length == 0) {
            return body;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(body);
        } catch (Exception e) {
            return body;
        }
    }

    Object route(String path, Map<String, String> p) {
        if (path.equals("index/getvoicegamelist")) {
            List<Object> list = new ArrayList<>();
            voiceGames.forEach((id, name) -> list.add(Map.of("id", id, "name", name)));
            return StubServer.ok(list);
        }
        if (path.equals("adolescent/index.html")) {
            StringBuilder body = new StringBuilder("<h3>Youth mode</h3><ul>");
            for (StubServer.Room r : state.rooms.values()) {
                body.append("<li>").append(r.name).append("</li>");
            }
            return StubServer.htmlPage("Youth mode", body.append("</ul>").toString());
        }
        if (!path.startsWith("adolescent/")) {
            return null;
        }
        String key = p.getOrDefault("appType", "") + ":" + p.getOrDefault("useridx", "");
        Youth y = youths.computeIfAbsent(key, k -> new Youth());
        if (!LocalDate.now().equals(y.day)) {
            y.day = LocalDate.now();
            y.minutes = 0;
        }
        String pwd = p.getOrDefault("pwd", "");
        switch (path) {
            case "adolescent/getuserstatus":
                return ok(status(y));
            case "adolescent/uplockstatus":
                switch (p.getOrDefault("type", "")) {
                    case "1": // turn on, setting the password
                        if (pwd.isEmpty()) {
                            return error("no password");
                        }
                        y.on = true;
                        y.pwd = pwd;
                        y.unlocked = null;
                        break;
                    case "2": // turn off
                        if (!y.on || !y.pwd.equals(pwd)) {
                            return error("wrong password");
                        }
                        y.on = false;
                        break;
                    case "3": // the app has been used timeNum minutes more
                        if (y.on) {
                            y.minutes += Integer.parseInt(p.getOrDefault("timeNum", "0"));
                        }
                        break;
                    case "4": // the guardian lifts today's lock
                        if (!y.on || !y.pwd.equals(pwd)) {
                            return error("wrong password");
                        }
                        y.unlocked = y.day;
                        break;
                    default:
                        return error("no such type");
                }
                return ok(status(y));
            case "adolescent/checkpassword":
                return y.on && y.pwd.equals(pwd) ? ok(Map.of()) : error("wrong password");
            case "adolescent/updatepassword": {
                String newPwd = p.getOrDefault("newPwd", "");
                if (!y.on || !y.pwd.equals(pwd) || newPwd.isEmpty()) {
                    return error("wrong password");
                }
                y.pwd = newPwd;
                return ok(Map.of());
            }
            case "adolescent/deleteadol":
                youths.remove(key);
                return ok(Map.of());
            default:
                return null;
        }
    }

    /**
     * sysSwitch 1 when on; when locked (night hours 22-6, timeInterval 1, or the day's minutes used
     * up, timeInterval 2 and timeLock 1) lockStatus 1, unless the guardian lifted the lock today.
     */
    private static Map<String, Object> status(Youth y) {
        int hour = LocalTime.now().getHour();
        boolean free = !y.on || y.day.equals(y.unlocked);
        int reason = free ? 0 : hour >= 22 || hour < 6 ? 1 : y.minutes >= DAILY_MINUTES ? 2 : 0;
        Map<String, Object> lock = new LinkedHashMap<>();
        lock.put("lockStatus", reason != 0 ? 1 : 0);
        lock.put("timeLock", reason == 2 ? 1 : 0);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sysSwitch", y.on ? 1 : 0);
        d.put("timeInterval", reason);
        d.put("adolescentStatus", lock);
        return d;
    }

    /** KidHttp's envelope: code 100 is success. */
    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = StubServer.ok(data);
        m.put("code", 100);
        return m;
    }

    private static Map<String, Object> error(String msg) {
        return StubServer.error(101, msg);
    }
}
