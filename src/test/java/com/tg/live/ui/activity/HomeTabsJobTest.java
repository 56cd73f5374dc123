/*
 * Logs in as "demo", then taps each of the home screen's five tabs. After each tap, exactly one
 * visible fragment must sit in the home_content container, and it must be of the expected class.
 * For the whole test, an RxJava error handler collects errors that reached RxJava with no handler
 * of their own. After the home screen is closed and the medal config has loaded, the handler is
 * reset and the collected list must be empty, with the list as the failure message.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.im.fragment.MessageFragment;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.FollowFragment;
import com.tg.live.ui.fragment.FoundFragment;
import com.tg.live.ui.fragment.HomeFragment;
import com.tg.live.ui.fragment.MeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.StubServer;

/** After login, each tab of the home screen shows its own page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobTest {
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
    public void tabsShowTheirPages() {
        // what a device would die of: a request the app subscribes to without an onError
        List<String> uncaught = new CopyOnWriteArrayList<>();
        // Keeps the wrapped cause when there is one, since RxJava hands such errors over wrapped.
        // The copy-on-write list lets the handler add entries from whatever thread raised the
        // error.
        RxJavaPlugins.setErrorHandler(e -> uncaught.add(String.valueOf(e.getCause() != null ? e.getCause() : e)));
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        assertEquals(View.GONE, home.findViewById(R.id.tip_layout).getVisibility()); // the guest's login tip

        assertTab(home, R.id.rl_follow, FoundFragment.class);
        assertTab(home, R.id.rl_message, FollowFragment.class);
        assertTab(home, R.id.rl_me, MeFragment.class);
        assertTab(home, R.id.rl_msg, MessageFragment.class);
        assertTab(home, R.id.rl_home, HomeFragment.class);
        home.finish();
        screen.close(); // through onStop and onDestroy: its subscriptions end with it

        // Waiting until medal 1 is known lets that request finish while the handler is still
        // collecting. Errors raised after the reset would go unrecorded.
        Jobs.waitFor("the medals", () -> ConfigManager.getInstance().findMedal(1) != null);
        // Reset before the assertion, so a failing check does not leave the collecting handler
        // installed.
        RxJavaPlugins.setErrorHandler(null);
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }

    /**
     * Taps the tab and idles so its fragment transaction runs, then lists the classes of the
     * unhidden fragments in home_content. Comparing with a one-element list fails when no page is
     * shown, when a different one is shown, or when two are shown.
     */
    private static void assertTab(HomeActivity home, int tab, Class<?> page) {
        home.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.home_content && !f.isHidden()) {
                shown.add(f.getClass());
            }
        }
        assertEquals(List.of(page), shown);
    }
}
