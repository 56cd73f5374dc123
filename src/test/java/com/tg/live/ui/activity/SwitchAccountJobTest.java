/*
 * Shows that two logins in a row leave two saved accounts, and that picking one in the account
 * manager switches to it. The test goes from the Me tab to settings to the accounts row, building
 * each activity from the intent the previous one started. It lays out the list and checks both
 * accounts appear. It then taps demo and waits until demo's user index is current again and the
 * screen is finishing.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The settings' accounts row lists the accounts logged in before, and tapping another one logs it in. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountJobTest {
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
    public void savedLoginsAreListedAndSwitched() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        // Each wait is on the exact index, not just a nonzero one, because a second login follows:
        // in the server's data demo is 10004 and anchor1 is 10001.
        Jobs.waitFor("demo's login", () -> AppHolder.getInstance().getUserIdx() == 10004);
        new LoginHelper(null).login2(new LoginInfo(0, "anchor1", "123456"));
        Jobs.waitFor("anchor1's login", () -> AppHolder.getInstance().getUserIdx() == 10001);

        // the me tab's settings, their accounts row
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.rl_me).performClick();
        // Idling lets the Me tab's view, which holds the settings icon, be in place before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.get().findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // Home is closed once settings is built; settings stays open for the change_accout tap.
        home.get().finish();
        home.close();
        setting.findViewById(R.id.change_accout).performClick();
        ActivityController<AccoutManagerActivity> screen = Robolectric.buildActivity(AccoutManagerActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_accout);
        // Rows exist only after measure and layout, so the list is laid out at 1080 by 2000 first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount()); // a row is as high as its content: both show
        list.getChildAt(0).performClick(); // demo, saved first
        // anchor1, index 10001, was current before, so index 10004 shows the switch happened.
        Jobs.waitFor("the switch to demo", () -> AppHolder.getInstance().getUserIdx() == 10004);
        assertTrue(screen.get().isFinishing());
        screen.close();
    }
}
