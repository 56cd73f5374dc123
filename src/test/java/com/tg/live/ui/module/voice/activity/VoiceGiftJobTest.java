package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.entity.Gift;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.util.RoomNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;

import stubserver.RoomProtocol;
import stubserver.StubServer;

/** Job E36: in a voice room demo gives a gift to another user there; the server takes its price from demo and both see it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceGiftJobTest {
    private static final StubServer server = new StubServer();
    private final List<Gift> gifts = new ArrayList<>();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + path).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject message(DataInputStream in, int code) throws Exception {
        while (true) {
            JsonObject f = RoomProtocol.read(in);
            JsonArray a = f.getAsJsonArray("a");
            if (f.get("m").getAsString().equals("onDefaultMessage") && a.get(0).getAsInt() == code) {
                return new JsonParser().parse(new String((byte[]) RoomProtocol.fromJson(a.get(1), byte[].class), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
    }

    @Subscribe
    public void onEvent(RoomMessageDeliver event) {
        if (event.getCode() == 60048) {
            gifts.add((Gift) event.getArg1());
        }
    }

    @Test
    public void aGiftToAUserInTheRoomTakesItsPriceFromTheSender() throws Exception {
        VoiceOnline card = new Gson().fromJson(get("/live/GetVoiceOnlineList.aspx?part=0&pagenum=1").getAsJsonObject("data")
                .getAsJsonArray("list").get(0), VoiceOnline.class);
        JsonObject kiss = get("/v3_7_3/getgiftjson.aspx").getAsJsonArray("dt").get(1).getAsJsonObject();
        JsonObject guest = get("/v3_7_3/VisitorsToLogin.aspx").getAsJsonObject("data");
        int otherIdx = guest.get("idx").getAsInt();
        Socket other = new Socket("127.0.0.1", StubServer.DEFAULT_PORT + 1);
        other.setSoTimeout(10000);
        DataOutputStream out = new DataOutputStream(other.getOutputStream());
        DataInputStream in = new DataInputStream(other.getInputStream());
        RoomProtocol.write(out, "login", String.valueOf(otherIdx), guest.get("pwd").getAsString(), 0);
        RoomProtocol.write(out, "enterVoiceRoom", card.getRoomid(), 0);

        EventBus.getDefault().register(this);
        BaseSocket.getInstance().login("demo", "123456", 0);
        BaseSocket.getInstance().startServer();
        Jobs.waitFor("the login", () -> "demo".equals(AppHolder.getInstance().getUserInfo().getUserName()));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterVoiceRoom(from, card);
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Jobs.waitFor("the voice room's answer", () -> VoiceRoom.getInstance().isEnterVoiceRoom());
        long before = AppHolder.getInstance().getCash();

        // VoiceGiftPanelDF's send: two of the gift to the other user picked as the target
        Gift gift = new Gift();
        gift.setGiftId(kiss.get("giftid").getAsInt());
        gift.setCount(2);
        gift.setTabId(1);
        RoomUser target = new RoomUser();
        target.setIdx(otherIdx);
        List<RoomUser> targets = new ArrayList<>();
        targets.add(target);
        VoiceMainFragment main = (VoiceMainFragment) voice.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceMainFragment).findFirst().get();
        main.onGiftSend(gift, targets);

        JsonObject seen = message(in, 60048);
        assertEquals(AppHolder.getInstance().getUserIdx(), seen.get("fromIdx").getAsInt());
        assertEquals(otherIdx, seen.getAsJsonArray("toUser").get(0).getAsJsonObject().get("uIdx").getAsInt());
        long after = before - 2L * kiss.get("price").getAsInt();
        Jobs.waitFor("demo's balance less the gift", () -> AppHolder.getInstance().getCash() == after);
        Jobs.waitFor("the gift in demo's room", () -> gifts.stream().anyMatch(g -> g.getGiftId() == gift.getGiftId()
                && g.getToUseList().get(0).getToIdx() == otherIdx));
        EventBus.getDefault().unregister(this);
        other.close();
    }
}
