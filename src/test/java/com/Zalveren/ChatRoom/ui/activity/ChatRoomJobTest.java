/*
 * Logs in through BaseSocket using an AppHolder created by hand, marks the old app's UserStatus as
 * logged in with the same idx, and points UserStatus.currentRoom at the first anchor read over
 * HTTP from the StubServer. ChatRoomActivity is then built and waited on until its socket is
 * linked and the entry line shows. The test then checks the panels and the user list. It checks
 * that a typed line comes back prefixed with the nick, and that a face is inserted and the delete
 * key works at the cursor. Last, it checks that destroying the screen drops its socket client.
 */
package com.Zalveren.ChatRoom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.EmotionCode;
import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.Zalveren.ChatRoom.entity.RoomSummary;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.net.socket.BaseSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** The older app's room: ChatRoomActivity enters an anchor's room and shows its seats and chat; a line typed goes round. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserStatus.class)
public class ChatRoomJobTest {
    /**
     * One server for the class, started and stopped by the static class-level methods.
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

    /**
     * Reads the part list page over plain HTTP and returns data.list[0]; an empty list makes
     * get(0) throw, which fails the test.
     */
    private static JsonObject firstAnchor() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/live/part_list_11.aspx?part=1&page=1").openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        }
    }

    /**
     * True when any adapter item's String.valueOf equals the line exactly, so chat items are
     * matched by their string form.
     */
    private static boolean shows(ListView list, String line) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (line.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every item is cast to RoomSummary; a matching id means that user appears in the list.
     */
    private static boolean listsUser(ListView list, int idx) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((RoomSummary) list.getAdapter().getItem(i)).id == idx) {
                return true;
            }
        }
        return false;
    }

    /** Taps the cell of the face grid whose face has the number (-1: the delete key), on whichever page it lies. */
    private static boolean tapFace(View view, int number) {
        // A GridView is searched by face number; any other ViewGroup is searched child by child,
        // so the face is found on whichever pager page holds it.
        if (view instanceof GridView) {
            GridView page = (GridView) view;
            for (int i = 0; i < page.getAdapter().getCount(); i++) {
                if (((EmotionCode) page.getAdapter().getItem(i)).getPosition() == number) {
                    // Returns performItemClick's result, which is true only when a click listener
                    // ran, so the wait below retries until the grid is wired up.
                    return page.performItemClick(null, i, i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapFace(((ViewGroup) view).getChildAt(i), number)) {
                    return true;
                }
            }
        }
        // Leaf views, and grids without that number, give false.
        return false;
    }

    @Test
    public void theRoomOpensWithItsSeatsAndChatAndALineGoesRound() throws Exception {
        // the room socket's parsing (RoomManager) reads the program's AppHolder beside the old app's UserStatus
        AppHolder holder = new AppHolder();
        // AppHolder is created outside the framework, so its base context is attached reflectively
        // to the test application before onCreate runs.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, holder, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        holder.onCreate();
        BaseSocket.getInstance().login("demo", "123456", 0);
        BaseSocket.getInstance().startServer();
        // The socket login counts as done once AppHolder's user name reads demo.
        Jobs.waitFor("the login", () -> "demo".equals(AppHolder.getInstance().getUserInfo().getUserName()));
        UserStatus app = (UserStatus) RuntimeEnvironment.getApplication();
        app.setLoggedIn(true);
        // The old app's session takes the idx the socket login produced, so both sides agree on
        // which user enters the room.
        app.userSession.set(AppHolder.getInstance().getUserIdx(), "demo", "123456");

        JsonObject anchor = firstAnchor();
        RoomInfo room = new RoomInfo();
        room.roomId = anchor.get("roomid").getAsInt();
        room.title = anchor.get("nickname").getAsString();
        room.ip = "127.0.0.1";
        // Port one above the server's own, the same port the hall test expects from the server
        // list.
        room.port = StubServer.DEFAULT_PORT + 1;
        // The static currentRoom is where the activity finds which room to enter, so it must be
        // set before the activity is built.
        UserStatus.currentRoom = room;

        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class).setup();
        ChatRoomActivity activity = controller.get();
        ListView lines = activity.findViewById(R.id.chatInfoList);
        // The flag, a connected client and the entered line must all hold before the panels are
        // checked.
        Jobs.waitFor("the room entered", () -> activity.linked && activity.socketClient.isConnected()
                && shows(lines, activity.getString(R.string.chat_room_entered)));
        // the panels: the seats, the chat's input with its grids, the user list behind
        assertNotNull(activity.findViewById(R.id.seatsRow));
        assertNotNull(activity.findViewById(R.id.chatEmotionGrid));
        assertNotNull(activity.usersFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chatInputEdit).getVisibility());
        ListView users = activity.findViewById(R.id.listview_users);
        // Demo's idx shows up only after the room has sent its users, so both the adapter and the
        // entry are waited for.
        Jobs.waitFor("demo in the room's user list", () -> users.getAdapter() != null
                && listsUser(users, AppHolder.getInstance().getUserIdx()));

        ((EditText) activity.findViewById(R.id.chatInputEdit)).setText("hello room");
        activity.findViewById(R.id.chatSendButton).performClick();
        String nick = AppHolder.getInstance().getUserInfo().getNick();
        // The line comes back prefixed by the nick and a colon, so seeing it shows the line went
        // to the room and back.
        Jobs.waitFor("the line back from the room", () -> shows(lines, nick + ": hello room"));

        // a face typed after "a", the cursor put back after "a": the delete key takes the "a" only
        EditText input = activity.findViewById(R.id.chatInputEdit);
        input.setText("a");
        // The cursor at the end makes the face go in after "a".
        input.setSelection(1);
        activity.findViewById(R.id.chatEmotionButton).performClick();
        View faces = activity.findViewById(R.id.chatEmotionGrid);
        // The grid may fill later; tapFace keeps returning false until the cell for face 1 is
        // clickable, which inserts /01/ to give "a/01/".
        Jobs.waitFor("the face grid", () -> tapFace(faces, 1));
        assertEquals("a/01/", input.getText().toString());
        // The cursor goes back between "a" and the face; -1 deletes the one character before the
        // cursor, so the face code after it stays.
        input.setSelection(1);
        assertEquals(true, tapFace(faces, -1));
        assertEquals("/01/", input.getText().toString());

        controller.pause().stop().destroy();
        // Destroying the screen clears socketClient to null.
        assertEquals(null, activity.socketClient);
    }
}
