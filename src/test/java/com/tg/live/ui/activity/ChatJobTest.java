/*
 * Robolectric test of a private chat between the logged-in app user and a second user whom the
 * test drives over a raw socket to the stub server's room port, DEFAULT_PORT + 1. The guest gets
 * its idx and password from the visitor-login HTTP endpoint, logs in with RoomProtocol frames and
 * writes first. The app user then opens the conversation from HomeActivity's message centre into
 * ChatActivity. The helper next reads the guest's frames until one with the wanted method arrives.
 * Both directions are checked: the app's line reaches the guest as an onReceiveChat frame, and the
 * guest's reply appears as a new row.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.Chat;
import com.tg.live.entity.RoomUser;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.adapter.ChatWithAdapter;
import com.zalveren.album.BaseRecyclerAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.RoomProtocol;
import stubserver.StubServer;

/** A private chat between the app's user and another user on the room server, opened from the message centre. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    /**
     * One server shared across the class, started and stopped by the static hooks below.
     */
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** The next frame calling method, skipping others. */
    private static JsonObject next(DataInputStream in, String method) throws Exception {
        while (true) {
            JsonObject f = RoomProtocol.read(in);
            if (f.get("m").getAsString().equals(method)) {
                return f;
            }
        }
    }

    @Test
    public void aLineGoesToTheOtherUserAndTheirAnswerShows() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // Kept as the addressee for the guest's lines and to check the sender of the app's line.
        int me = AppHolder.getInstance().getUserIdx();

        JsonObject guest;
        // The visitor login is plain HTTP on the server's main port; its "data" object carries the
        // idx and pwd used for the socket login.
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/v3_7_3/VisitorsToLogin.aspx").openStream()) {
            guest = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
        Socket socket = new Socket("127.0.0.1", StubServer.DEFAULT_PORT + 1);
        // With a 5-second read timeout, a frame that never arrives makes the socket read throw
        // instead of hanging the test.
        socket.setSoTimeout(5000);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        DataInputStream in = new DataInputStream(socket.getInputStream());
        RoomProtocol.write(out, "login", guest.get("idx").getAsString(), guest.get("pwd").getAsString(), 0);
        // Waits for the server to accept the guest before anything is sent on its behalf.
        next(in, "onLoginSuccess");

        // the other user writes first; demo opens the conversation from the home screen's message centre
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The first argument addresses the app user by index, and the last is the text that should
        // appear in the chat.
        RoomProtocol.write(out, "sendMessage", me, "guest", "", 0, 1, 1, 0, "hi there");
        next(in, "onReceiveChat"); // the server's copy of it, to its sender
        // The guest's index as an int, compared with the RoomUser entries in the app's lists.
        int other = guest.get("idx").getAsInt();
        // the line has reached demo's conversations before demo opens the message centre
        Jobs.waitFor("the line kept", () -> com.tg.live.cache.LocalCache.getInstance(home.get()).getChatList().stream()
                .anyMatch(u -> u.getIdx() == other));
        // The click posts a fragment change, and idling the main looper runs it so MessageFragment
        // and its view exist.
        home.get().findViewById(R.id.rl_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView conversations = home.get().getSupportFragmentManager().findFragmentByTag("MessageFragment").getView().findViewById(R.id.recycleView);
        // A one-element array lets the polling lambda hand the found view back out.
        View[] row = {null};
        // Each poll measures and lays out the list again at 480 by 3000, so rows added since the
        // last poll get view holders. The row stays null until the guest's conversation is both in
        // the data and laid out.
        Jobs.waitFor("the conversation in the message centre", () -> {
            conversations.measure(0, 0);
            conversations.layout(0, 0, 480, 3000);
            List<?> items = ((BaseRecyclerAdapter) conversations.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof RoomUser && ((RoomUser) items.get(i)).getIdx() == other
                        && conversations.findViewHolderForAdapterPosition(i) != null) {
                    row[0] = conversations.findViewHolderForAdapterPosition(i).itemView;
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        // The row's click only records an intent, and ChatActivity is built and set up from it
        // here.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.rv_message);
        Jobs.waitFor("the other user's line in the chat", () -> list.getAdapter().getItemCount() > 0
                && "hi there".equals(((ChatWithAdapter) list.getAdapter()).getItem(list.getAdapter().getItemCount() - 1).getContent()));
        // The row count once the guest's line shows; later rows are counted from this baseline.
        int shown = list.getAdapter().getItemCount();

        ((EditText) chat.findViewById(R.id.et_message)).setText("hello there");
        chat.findViewById(R.id.bt_send).performClick();
        // The frame's "a" array holds the message as a JSON string in its first element, so it is
        // parsed a second time to read Content and fromIdx.
        JsonObject got = new JsonParser().parse(next(in, "onReceiveChat").getAsJsonArray("a").get(0).getAsString()).getAsJsonObject();
        assertEquals("hello there", got.get("Content").getAsString());
        assertEquals(me, got.get("fromIdx").getAsInt());

        RoomProtocol.write(out, "sendMessage", me, "guest", "", 0, 1, 1, 0, "hi back");
        // The app's own line and the guest's reply add one row each. With shown at 3, for example,
        // the sent line sits at 3, the reply at 4, and the count reaches 5.
        Jobs.waitFor("the answer in the chat", () -> list.getAdapter().getItemCount() == shown + 2);
        Chat answer = ((ChatWithAdapter) list.getAdapter()).getItem(shown + 1);
        assertEquals("hi back", answer.getContent());
        assertEquals(other, answer.getFromUserIdx());
        // Closes home and the socket; ChatActivity is not closed here.
        home.get().finish();
        home.close();
        socket.close();
    }
}
