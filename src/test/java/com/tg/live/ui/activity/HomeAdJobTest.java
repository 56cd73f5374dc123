package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.ActivityAdInfo;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.df.ActivityAdDF;
import com.tg.live.ui.fragment.BindPhoneNumDF;
import com.tg.kid.ResourceIds;
import com.zalveren.kid.view.KidTipDF;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

/** After login the home screen pops up the ads the server has for the user's level, one after the other, then a recommended room. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdJobTest {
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
    public void adsOfTheUsersLevelPopUp() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        // the first start's prompt to bind a phone comes first; a tap outside closes it
        BindPhoneNumDF bind = (BindPhoneNumDF) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BindPhoneNumDF).findFirst().get();
        bind.getDialog().cancel();
        // then the youth-mode tip: "OK"
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof KidTipDF).findFirst().get()
                .getView().findViewById(ResourceIds.Id.tv_ok).performClick();
        Jobs.waitFor("the ad popup", () -> ad(home) != null);
        ActivityAdDF ad = ad(home);
        assertEquals("Welcome gift", ((ActivityAdInfo) ad.getArguments().getSerializable("AD")).title);

        // demo's level 1 doesn't reach the VIP ad: closing the first leaves none
        ad.getView().findViewById(R.id.ad_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ad(home));

        // the recommended room, asked for 300 ms after the home opened: a live anchor's room, entered by its button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Jobs.waitFor("the recommended room", () -> home.getSupportFragmentManager().findFragmentByTag("recommendRoomDialogFragment") != null);
        View dialog = home.getSupportFragmentManager().findFragmentByTag("recommendRoomDialogFragment").getView();
        assertEquals("Anchor 1", ((TextView) dialog.findViewById(R.id.recommend_room_name)).getText().toString());
        dialog.findViewById(R.id.recommend_room_enter).performClick();
        assertEquals(RoomActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Room 1", AppHolder.currentRoom.getRoomName());
        home.finish();
        screen.close();
    }

    private static ActivityAdDF ad(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityAdDF && f.getView() != null && !f.isRemoving()) {
                return (ActivityAdDF) f;
            }
        }
        return null;
    }
}
