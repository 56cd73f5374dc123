package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;

import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.LookRecord;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.RoomManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.login.LoginInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/** Job C22: a room the user entered is listed on the watch-history screen. */
@RunWith(RobolectricTestRunner.class)
public class WatchRecordJobTest {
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
        Jobs.waitFor("the room entered", () -> RoomManager.getRoomInfo() != null && RoomManager.getRoomInfo().getPosAnchorId(0) == 10003);

        ActivityController<LookRecordActivity> screen = Robolectric.buildActivity(LookRecordActivity.class).setup();
        Jobs.waitFor("the room in the watch history", () -> records(screen.get()).size() == 1);
        assertEquals(10003, records(screen.get()).get(0).getAnchoridx());
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
        BaseSocket.getInstance().exitRoom();
    }

    /** The rows the screen's list shows (the screen's own list). */
    private static List<LookRecord> records(LookRecordActivity screen) {
        try {
            java.lang.reflect.Field field = LookRecordActivity.class.getDeclaredField("records");
            field.setAccessible(true);
            return (List<LookRecord>) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
