package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.RoomNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Job E34: demo enters a voice room from the voice lobby's list; the room server lets it in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJobTest {
    private static final StubServer server = new StubServer();
    private boolean loggedIn;

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Subscribe
    public void onEvent(EventLogin event) {
        loggedIn |= event.getType() == LoginResult.SUCCESS;
    }

    @Test
    public void enteringAVoiceRoomFromTheLobbyGetsTheServersAnswer() throws Exception {
        EventBus.getDefault().register(this);
        BaseSocket.getInstance().login("demo", "123456", 0);
        BaseSocket.getInstance().startServer();
        Jobs.waitFor("the login", () -> loggedIn && "demo".equals(AppHolder.getInstance().getUserInfo().getUserName()));
        String lobby;
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/live/GetVoiceOnlineList.aspx?part=0&pagenum=1").openStream()) {
            lobby = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        VoiceOnline card = new Gson().fromJson(new JsonParser().parse(lobby).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("list").get(0), VoiceOnline.class);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterVoiceRoom(from, card);
        assertEquals(VoiceActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        VoiceRoom voiceRoom = VoiceRoom.getInstance();
        assertEquals(card.getRoomid(), voiceRoom.getRoomId());
        // VoiceActivity.joinRoom's call
        BaseSocket.getInstance().enterVoiceRoom(voiceRoom.getRoomId(), voiceRoom.getServerId());
        Jobs.waitFor("the voice room's answer", voiceRoom::isEnterVoiceRoom);

        BaseSocket.getInstance().enterVoiceRoom(card.getRoomid() + 1000, voiceRoom.getServerId());
        Jobs.waitFor("the refusal of an unknown room", () -> !voiceRoom.isEnterVoiceRoom());
        EventBus.getDefault().unregister(this);
    }
}
