package com.tg.live.ui.activity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.User;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.util.SpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/**
 * Logging out in the settings drops the saved login (the next start goes to the login
 * screen) and, as the settings screen does while DeviceUtil.loggedIn holds, goes on with a new
 * guest account.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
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
    public void logoutDropsTheLoginAndGoesOnAsGuest() {
        LocalCache cache = LocalCache.getInstance(RuntimeEnvironment.getApplication());
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        int demo = AppHolder.getInstance().getUserIdx();

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<SettingActivity> screen = settingsFromMeTab(home.get());
        SettingActivity settings = screen.get();
        settings.findViewById(R.id.logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("logoutDialogFragment");
        // the back key leaves the confirmation up: only its buttons close it
        confirm.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.getDialog() != null && confirm.getDialog().isShowing());
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Jobs.waitFor("the guest session", () -> settings.isFinishing() && AppHolder.getInstance().isGuestUser());
        int guest = AppHolder.getInstance().getUserIdx();
        assertNotEquals(demo, guest);
        // demo's saved login is gone, the guest's is the only one, and the next start asks for a login
        List<User> saved = cache.getLoginUsers();
        assertEquals(1, saved.size());
        assertEquals(String.valueOf(guest), saved.get(0).getLoginName());
        assertTrue(SpUtil.getBoolean("flag_login", false));
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
        home.get().finish();
        home.close();
    }
    /** The settings, opened from the home screen's Me tab. */
    private static ActivityController<SettingActivity> settingsFromMeTab(HomeActivity home) {
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_setting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }
}
