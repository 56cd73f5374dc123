/*
 * Robolectric test that logs in, enters a room over the app's socket, and then opens the watch
 * history from the home screen's first page. It checks that the history lists that one room.
 * Anchor index 10003 ties the steps together: the room is entered with it, the entry is confirmed
 * by it, and the listed record must carry it.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;

import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.LookRecord;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.RoomManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.module.home.adapter.HomeMultiTypeAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/** A room the user entered is listed on the watch-history screen, opened from the hot page. */
@RunWith(RobolectricTestRunner.class)
public class WatchRecordJobTest {
    /**
     * One stub server shared by the class, started before and stopped after the test.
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
    public void enteredRoomIsListed() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        BaseSocket.getInstance().enterRoom(10003, "", true, false, 10003); // the seed's "Room 3" of "Anchor 3"
        // The wait ensures the entry has reached the app's RoomManager before the history is read.
        Jobs.waitFor("the room entered", () -> RoomManager.getRoomInfo() != null && RoomManager.getRoomInfo().getPosAnchorId(0) == 10003);

        // the hot page's "Watch history" item opens the history
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewPager pager = homeScreen.get().findViewById(R.id.vp_content);
        Jobs.waitFor("the menu's pages", () -> pager.getAdapter() != null);
        // instantiateItem returns the adapter's fragment for page 0. The line relies on that
        // fragment's view already existing.
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recycler_view);
        String title = homeScreen.get().getString(R.string.look_record_title);
        // A one-slot array lets the lambda hand the found view out, since a lambda captures only
        // effectively final locals.
        View[] item = new View[1];
        Jobs.waitFor("the watch history item", () -> {
            // Each poll measures and lays out the list at 1080 by 1920, so the holders in that
            // area get bound. A row below that height gives no holder, and the wait goes on.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The adapter's items include the title string itself, so its index is the history
            // item's position.
            List<Object> items = ((HomeMultiTypeAdapter) list.getAdapter()).getItems();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(items.indexOf(title));
            // The assignment inside the condition stores the row only when a holder exists.
            return holder != null && (item[0] = holder.itemView) != null;
        });
        item[0].performClick();
        Intent open = shadowOf(homeScreen.get()).getNextStartedActivity();
        assertEquals(LookRecordActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<LookRecordActivity> screen = Robolectric.buildActivity(LookRecordActivity.class, open).setup();
        // Polls until exactly one record is listed.
        Jobs.waitFor("the room in the watch history", () -> records(screen.get()).size() == 1);
        assertEquals(10003, records(screen.get()).get(0).getAnchoridx());
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
        homeScreen.get().finish();
        homeScreen.close();
        // Ends the room session opened at the start of the test.
        BaseSocket.getInstance().exitRoom();
    }

    /** The rows the screen's list shows (the screen's own list). */
    private static List<LookRecord> records(LookRecordActivity screen) {
        // Reads the private "records" field by reflection. If that field is renamed, each call
        // fails with an AssertionError wrapping the reflection error.
        try {
            java.lang.reflect.Field field = LookRecordActivity.class.getDeclaredField("records");
            field.setAccessible(true);
            return (List<LookRecord>) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
