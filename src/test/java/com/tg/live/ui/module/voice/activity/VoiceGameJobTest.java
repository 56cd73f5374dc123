/*
 * Enters a voice room through VoiceLobby and follows the game entries of its main fragment. As
 * host1, the owner first takes a seat through the manage menu, then opens the first item of the
 * more panel to reach the game list and starts its first game; an OtherUser guest must receive a
 * message carrying the owner's idx. As demo, the games icon must show the game web panel with its
 * WebView in mixed-content compatibility mode, and two entries must launch WebActivity with URLs
 * on the stub server. After each test the app's socket leaves the room.
 */
package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.fragment.roomGame.VoiceGameDF;
import com.tg.live.ui.fragment.roomGame.VoiceGameListDF;
import com.tg.live.ui.module.voice.df.VoiceManagerDF;
import com.tg.live.ui.module.voice.df.VoiceMoreDF;
import com.tg.live.ui.module.voice.fragment.VoiceTalkFragment;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.util.RoomNavigator;
import com.Zalveren.ChatRoom.R;

import org.junit.After;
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

/**
 * In a voice room, the team fight's rules and the gashapon game open as pages of the app's server; the room's
 * owner (a voice anchor) on a seat starts a game of the list; the games icon opens the game panel.
 */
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

    @After
    public void leave() {
        BaseSocket.getInstance().exitRoom();
    }

    @Test
    public void aSeatedVoiceAnchorStartsAGame() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("host1"));
        VoiceMainFragment main = VoiceLobby.shown(voice, VoiceMainFragment.class);
        RecyclerView seats = VoiceLobby.shown(voice, VoiceTalkFragment.class).getView().findViewById(R.id.rv_seat);
        // The guest joins before the game starts, so its socket is already in the room when the
        // game message is sent.
        OtherUser guest = new OtherUser(null);
        Jobs.waitFor("the seats", () -> seats.getAdapter() != null);
        layout(seats);
        // As owner, the first seat opens the manage menu, whose Take the seat row puts the owner
        // on it.
        seats.getChildAt(0).findViewById(R.id.iv_seat).performClick();
        RecyclerView rows = VoiceLobby.shown(voice, VoiceManagerDF.class).getView().findViewById(R.id.rv_manager);
        layout(rows);
        // Every row titled Take the seat is clicked; the owner is known to be seated only once
        // isUp turns true.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Take the seat".contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        Jobs.waitFor("the owner on a seat", () -> VoiceRoom.getInstance().isUp());

        main.getView().findViewById(R.id.iv_more_function).performClick();
        Jobs.waitFor("the more panel", () -> main.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VoiceMoreDF));
        // The more panel is an AlertDialog fragment; its first item is clicked through
        // performItemClick with a row view built by its adapter, so the item listener runs.
        ListView items = ((AlertDialog) ((VoiceMoreDF) main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceMoreDF).findFirst().get()).getDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        // The game list fragment's root view is itself the RecyclerView.
        RecyclerView games = (RecyclerView) VoiceLobby.shown(voice, VoiceGameListDF.class).getView();
        Jobs.waitFor("the games", () -> games.getAdapter().getItemCount() > 0);
        layout(games);
        games.getChildAt(0).performClick();
        VoiceLobby.shown(voice, VoiceGameDF.class);
        // The guest's next message of this code must carry the owner's idx as its first int.
        assertEquals(AppHolder.getInstance().getUserIdx(), guest.message(60100).getInt(0));
        guest.socket.close();
    }

    private static void layout(View v) {
        v.requestLayout();
        // Unspecified height lets the list take its full content height, so the rows it tests by
        // index are attached.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    @Test
    public void theGamesIconOpensTheGamePanel() {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        View room = VoiceLobby.shown(voice, VoiceMainFragment.class).getView();
        room.findViewById(R.id.miao_game).performClick();
        // The panel is the WebView's parent; it must exist and report that it is showing.
        Jobs.waitFor("the game panel", () -> room.findViewById(R.id.webView) != null
                && ((com.tg.live.ui.view.MiaoGameWebView) room.findViewById(R.id.webView).getParent()).isShowing());
        // the game's page loads no insecure script into a secure page
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                ((com.tencent.smtt.sdk.WebView) room.findViewById(R.id.webView)).getSettings().getMixedContentMode());
    }

    @Test
    public void theTeamFightRulesAndTheGameOpenOnTheServer() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        // Waits until the room reports being entered before the main fragment's entries are
        // tapped.
        Jobs.waitFor("the voice room's answer", () -> VoiceRoom.getInstance().isEnterVoiceRoom());
        View room = voice.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceMainFragment).findFirst().get().getView();
        // The expected URLs are built on the stub server's own root.
        String server = "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/";

        room.findViewById(R.id.tv_team_fight_introduce).performClick();
        // Starts are read from the application's shadow, where this tap's intent is recorded.
        Intent rules = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(server + "Teamfight/Description.aspx", rules.getStringExtra("web_url"));

        room.findViewById(R.id.iv_public_talk).performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The gashapon entry's page is GashaponMachine/Index on the same server.
        assertEquals(server + "GashaponMachine/Index", game.getStringExtra("web_url"));
    }
}
