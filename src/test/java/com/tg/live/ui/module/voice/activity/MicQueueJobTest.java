package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.module.voice.df.TalkQueueDF;
import com.tg.live.util.RoomNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import stubserver.RoomProtocol;
import stubserver.StubServer;

/** Job E35: in a voice room demo asks for a seat from the talk button, sees itself in the queue and leaves it; another user there sees both. */
@RunWith(RobolectricTestRunner.class)
public class MicQueueJobTest {
    private static final StubServer server = new StubServer();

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

    /** The next room message of this code to a guest on its own connection. */
    private static ByteBuffer message(DataInputStream in, int code) throws Exception {
        while (true) {
            JsonObject f = RoomProtocol.read(in);
            JsonArray a = f.getAsJsonArray("a");
            if (f.get("m").getAsString().equals("onDefaultMessage") && a.get(0).getAsInt() == code) {
                return ByteBuffer.wrap((byte[]) RoomProtocol.fromJson(a.get(1), byte[].class)).order(ByteOrder.LITTLE_ENDIAN);
            }
        }
    }

    @Test
    public void askingForASeatQueuesTheUserAndCancellingLeaves() throws Exception {
        VoiceOnline card = new Gson().fromJson(get("/live/GetVoiceOnlineList.aspx?part=0&pagenum=1").getAsJsonObject("data")
                .getAsJsonArray("list").get(0), VoiceOnline.class);
        JsonObject guest = get("/v3_7_3/VisitorsToLogin.aspx").getAsJsonObject("data");
        Socket other = new Socket("127.0.0.1", StubServer.DEFAULT_PORT + 1);
        other.setSoTimeout(10000);
        DataOutputStream out = new DataOutputStream(other.getOutputStream());
        DataInputStream in = new DataInputStream(other.getInputStream());
        RoomProtocol.write(out, "login", guest.get("idx").getAsString(), guest.get("pwd").getAsString(), 0);
        RoomProtocol.write(out, "enterVoiceRoom", card.getRoomid(), 0);
        message(in, 60004);

        BaseSocket.getInstance().login("demo", "123456", 0);
        BaseSocket.getInstance().startServer();
        Jobs.waitFor("the login", () -> "demo".equals(AppHolder.getInstance().getUserInfo().getUserName()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterVoiceRoom(from, card);
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Jobs.waitFor("the voice room's answer", () -> VoiceRoom.getInstance().isEnterVoiceRoom());

        int me = AppHolder.getInstance().getUserIdx();
        voice.findViewById(R.id.iv_room_talk).performClick();
        assertEquals(me, message(in, 60025).getInt(0));
        Jobs.waitFor("demo in the queue", () -> VoiceRoom.getInstance().getRequestPhoneList().stream().anyMatch(u -> u.getIdx() == me));

        // once queued, the talk button shows the queue
        voice.findViewById(R.id.iv_room_talk).performClick();
        Jobs.waitFor("the queue shown", () -> queue(voice) != null);
        queue(voice).getView().findViewById(R.id.tv_cancel_queue).performClick();
        assertEquals(me, message(in, 60024).getInt(0));
        Jobs.waitFor("the queue empty", () -> VoiceRoom.getInstance().getRequestPhoneList().isEmpty());
        other.close();
    }

    private static TalkQueueDF queue(VoiceActivity voice) {
        for (Fragment f : voice.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof TalkQueueDF && c.getView() != null) return (TalkQueueDF) c;
            }
        }
        return null;
    }
}
