/*
 * Drives the old app's lobby and room screens under Robolectric against a StubServer that runs
 * once for the whole class. The lobby's first room is clicked, and the intent the lobby starts is
 * handed unchanged to a new ChatRoom activity. The test then checks the room's title, waits for
 * the user count to reach 2 and reads the status line, then takes the screen through its whole
 * lifecycle before the class stops the server.
 */
package chatroom.show;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.Global.UserStatus;
import com.Zalveren.ChatRoom.AreaList;
import com.Zalveren.ChatRoom.R;
import com.tg.live.Jobs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The room: a room picked in the lobby opens ChatRoom, which logs the guest in over the room socket and counts the room's users. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserStatus.class)
public class ChatRoomJobTest {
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
    public void aRoomOfTheLobbyIsEnteredAsAGuest() {
        AreaList lobby = Robolectric.buildActivity(AreaList.class).setup().get();
        GridView rooms = lobby.findViewById(R.id.fragment_area_list_gridView);
        // The grid's adapter fills only after setup, so this waits for it to hold at least one
        // room; clicking earlier would leave no position 0 to click.
        Jobs.waitFor("the rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() > 0);
        // A null view is passed with position 0 and that position's own item id, which is what the
        // grid's click listener receives on a tap.
        rooms.performItemClick(null, 0, rooms.getAdapter().getItemId(0));
        // getNextStartedActivity takes the intent out of the lobby's started list, so it can be
        // handed as it is to the room screen below.
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertEquals(ChatRoom.class.getName(), next.getComponent().getClassName());

        // The room screen is built from the lobby's intent, so it sees whatever the lobby put into
        // it for the picked room.
        ActivityController<ChatRoom> screen = Robolectric.buildActivity(ChatRoom.class, next).setup();
        ChatRoom room = screen.get();
        assertEquals("Room 1", ((TextView) room.findViewById(R.id.title_text)).getText().toString());
        // the guest and the room's anchor
        Jobs.waitFor("the room's users", () -> "2".contentEquals(((Button) room.findViewById(R.id.user_num_selector)).getText()));
        // The status line is read only after the count has reached 2, by which time the room's
        // entry has been handled.
        assertEquals("已进入房间：Room 1", ((TextView) room.findViewById(R.id.room_panel_status)).getText().toString());
        // The screen's lifecycle is ended here, before @AfterClass stops the server it was
        // connected to.
        screen.pause().stop().destroy();
    }
}
