package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's replies for the voice room: its gift tabs (GiftManager's voice gifts) and the emojis
 * (EmojiManager's), the room's games, its share; null for a path it doesn't serve. Also the owner's password of a voice room and its closing, which
 * no screen of the app sets.
 */
public class VoiceRoutes {

    /** The voice gift tab: GiftManager shows the tab titled 热门 as 语音. */
    static final int VOICE_TAB = 1;

    private final StubServer state;
    /** The emojis a user on a seat can send: id → name (type 1: one animation). */
    final Map<Integer, String> emojis = new LinkedHashMap<>();

    /** The games a seated user can start in a voice room (VoiceGameListDF): id → name. */
    final Map<Integer, String> games = new LinkedHashMap<>();

    VoiceRoutes(StubServer state) {
        this.state = state;
        emojis.put(1, "Smile");
        emojis.put(2, "Wave");
        games.put(1, "Guess");
    }

    Object route(String path, Map<String, String> p) {
        if (path.equals("v3_7_3/getvoicegiftjson.aspx")) {
            // the bare body, as GiftData reads it: every gift ("dt"), the tabs ("type") and each tab's gifts ("tab")
            List<Object> list = new ArrayList<>();
            for (StubServer.Gift g : state.gifts.values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("giftid", g.id);
                m.put("Name", g.name);
                m.put("price", g.price);
                m.put("pid_m", VOICE_TAB);
                m.put("icon", state.giftIcon(g));
                list.add(m);
            }
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("id", VOICE_TAB);
            tab.put("title", "热门");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dt", list);
            data.put("type", List.of(tab));
            data.put("tab", List.of(list));
            return data;
        }
        if (path.equals("v3_7_3/getexpressionjson.aspx")) {
            // the bare body, as EmojiData reads it: the emojis ("data"), each with its picture and its animation
            List<Object> list = new ArrayList<>();
            emojis.forEach((id, name) -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("type", 1);
                m.put("name", name);
                m.put("pic", "/emoji/" + id + ".png");
                m.put("svgalist", List.of("/emoji/" + id + ".svga"));
                list.add(m);
            });
            return Map.of("data", list);
        }
        if (path.equals("share/getvoiceshareinfo")) {
            // the voice room's share (VoiceShareInfo): its name and topic (Base64, as the app decodes them), the owner's
            // photo and the share page (ApiUrls.voiceSharePath), to which the app adds the room
            StubServer.Room r = state.rooms.get(Integer.parseInt(p.getOrDefault("roomid", "0").trim()));
            if (r == null || !r.voice) {
                return StubServer.error(1, "no such voice room");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", StubServer.base64(r.name));
            d.put("content", StubServer.base64(r.topic));
            d.put("myphoto", state.accounts.get(r.anchorIdx).photo);
            d.put("newurl", state.base() + "VoiceShare/index.html");
            return StubServer.ok(d);
        }
        if (path.equals("index/getvoicegamelist")) {
            // the game list (VoiceGame): each game's id
            List<Object> list = new ArrayList<>();
            games.keySet().forEach(id -> list.add(Map.of("id", id)));
            return StubServer.ok(list);
        }
        return null;
    }

    /** The voice rooms their owners closed: entering one is answered 4 (closed). */
    final java.util.Set<Integer> closed = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The voice room's owner closes or opens it. */
    public void setClosed(int roomId, boolean closed) {
        if (closed) {
            this.closed.add(roomId);
        } else {
            this.closed.remove(roomId);
        }
    }

    /** The voice room's owner sets its password ("" for none): entering then asks for it. */
    public void setPassword(int roomId, String password) {
        synchronized (state) {
            state.rooms.get(roomId).password = password;
        }
    }
}
