/*
 * Three Robolectric tests of the older app's entry screens, run against a StubServer that is
 * started once for the class. One builds HallActivity and checks its four tab titles and pages. It
 * then waits for the first tab's rooms, clicks one, and checks UserStatus.currentRoom and the
 * started ChatRoomActivity. One finds the check box in the notice shown when not on wifi and
 * checks its text colour. One declines the update offer on StartPageActivity, then idles the main
 * looper for three seconds until LoginActivity is started.
 */
package com.Zalveren.ChatRoom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.view.TitleIndicator;
import com.tg.live.Jobs;
import com.tg.live.ui.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** The older app's start, past the update offer, opens the login; its hall starts with its four tabs; its first tab lists the server's rooms, and a room opens at the room server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserStatus.class)
public class HallJobTest {
    /**
     * One server for all three tests, held statically for the class-level start and stop.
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

    @Test
    public void hallShowsItsTabsAndTheHotRooms() {
        ActivityController<HallActivity> screen = Robolectric.buildActivity(HallActivity.class).setup();
        HallActivity hall = screen.get();

        TitleIndicator titles = (TitleIndicator) hall.findViewById(R.id.indicator);
        // The indicator holds one TextView per tab, so four children match the pager's four pages
        // checked below.
        assertEquals(4, titles.getChildCount());
        // The first and last titles are compared against their escaped text.
        assertEquals("\u70ed\u64ad", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("\u699c\u5355", ((TextView) titles.getChildAt(3)).getText().toString());
        assertEquals(4, ((ViewPager) hall.findViewById(R.id.pager)).getAdapter().getCount());

        final ListView rooms = (ListView) hall.findViewById(R.id.room_list);
        // Rooms arrive from the server after setup, so the list's count is waited for before
        // clicking.
        Jobs.waitFor("the hot rooms", () -> rooms.getCount() > 0);

        // a room opens at the room server of the server list
        rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
        // The intent is peeked, not taken, so the wait can check again until it names
        // ChatRoomActivity.
        Jobs.waitFor("the room screen", () -> {
            Intent next = shadowOf(hall).peekNextStartedActivity();
            return next != null && ChatRoomActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The click sets the static currentRoom from the server list, with the local address and a
        // port one above the server's.
        assertEquals("127.0.0.1", UserStatus.currentRoom.ip);
        assertEquals(StubServer.DEFAULT_PORT + 1, UserStatus.currentRoom.port);
        // Closing takes the hall through pause, stop and destroy.
        screen.close();
    }

    /**
     * Depth-first search that returns the first CheckBox under the view, or null when there is
     * none.
     */
    private static CheckBox checkBoxIn(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBoxIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theHallsNotOnWifiNoticeShowsItsCheckboxInWhite() {
        ActivityController<HallActivity> screen = Robolectric.buildActivity(HallActivity.class).setup();
        // no wifi: the hall asks first, with a "don't ask again" box
        Dialog notice = ShadowDialog.getLatestDialog();
        // The box is searched for from the dialog window's decor view, since it sits somewhere
        // inside the notice's layout.
        CheckBox dontAsk = checkBoxIn(notice.getWindow().getDecorView());
        // As an ARGB int, 0xFFFFFFFF is fully opaque white.
        assertEquals(0xFFFFFFFF, dontAsk.getCurrentTextColor());
        screen.close();
    }

    @Test
    public void theStartOpensTheLoginPastTheUpdateOffer() {
        // The offer is awaited after setup, since it may appear only after setup has returned.
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // the stand-in's release is newer than this build, so the start offers it first: later
        Jobs.waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // no saved login and no ad: the login after the start's three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the idle period, the login screen is the next activity started.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
