/*
 * Runs StartPage under Robolectric against a StubServer that is started once for the class. If the
 * start shows an update offer, the offer is declined; then the AreaList intent it starts is taken
 * and used to build the lobby. The lobby's grid is then read item by item to check the room names
 * and each room's port.
 */
package com.Zalveren.ChatRoom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.Global.UserStatus;
import com.dorraro.model.RoomInfo;
import com.tg.live.Jobs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The oldest app starts on StartPage, opens the lobby (AreaList), which lists the server's rooms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserStatus.class)
public class StartPageJobTest {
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
    public void startPageOpensTheLobbyWithTheServersRooms() {
        // The start is built and left running, and what follows it is waited for below.
        StartPage page = Robolectric.buildActivity(StartPage.class).setup().get();
        // the version server can't be reached, so the start offers an update first: later
        Jobs.waitFor("the update offer or the lobby", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(page).peekNextStartedActivity() != null);
        // If the lobby was started without an offer, no dialog was shown and this is null.
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (offer != null) {
            // The negative button declines the offer, which lets the start go on to the lobby.
            offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        Jobs.waitFor("the lobby", () -> shadowOf(page).peekNextStartedActivity() != null);
        // This takes the intent peeked at above and hands it to the lobby.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AreaList.class.getName(), next.getComponent().getClassName());

        AreaList lobby = Robolectric.buildActivity(AreaList.class, next).setup().get();
        GridView rooms = lobby.findViewById(R.id.fragment_area_list_gridView);
        // Only the adapter's presence is waited for, so its count is read as it stands at that
        // moment.
        Jobs.waitFor("the rooms", () -> rooms.getAdapter() != null);
        ListAdapter shown = rooms.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shown.getCount(); i++) {
            // Each adapter item is a RoomInfo, and the cast fails if it is not.
            RoomInfo room = (RoomInfo) shown.getItem(i);
            names.add(room.name);
            // Each room's port is a string and must equal the server's port plus one; with
            // DEFAULT_PORT p, that is String.valueOf(p + 1).
            assertEquals(String.valueOf(StubServer.DEFAULT_PORT + 1), room.port);
        }
        // Names are collected in adapter order, so this also checks that the rooms appear in this
        // order.
        assertEquals(Arrays.asList("Room 1", "Room 2", "Room 3"), names);
    }
}
