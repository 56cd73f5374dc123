package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.util.RoomNavigator;
import com.Zalveren.ChatRoom.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Job E38: in a voice room, the team fight's rules and the gashapon game open as pages of the app's server. */
@RunWith(RobolectricTestRunner.class)
public class VoiceGameJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void theTeamFightRulesAndTheGameOpenOnTheServer() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        Jobs.waitFor("the voice room's answer", () -> VoiceRoom.getInstance().isEnterVoiceRoom());
        View room = voice.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceMainFragment).findFirst().get().getView();
        String server = "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/";

        room.findViewById(R.id.tv_team_fight_introduce).performClick();
        Intent rules = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(server + "Teamfight/Description.aspx", rules.getStringExtra("web_url"));

        room.findViewById(R.id.iv_public_talk).performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server + "GashaponMachine/Index", game.getStringExtra("web_url"));
    }
}
