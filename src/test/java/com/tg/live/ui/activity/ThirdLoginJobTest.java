/*
 * Checks that failed QQ, WeChat and Weibo logins leave no loading spinner showing and leave the
 * screen usable. This is tested on the login screen and on the login wall a guest gets. Each test
 * ticks the agreement box, taps a platform and idles the main looper so the failure is handled,
 * then checks the latest dialog. The login-screen tests then send a back key down and up and
 * expect the screen to be finishing. The second test logs in as a guest first; the third taps QQ
 * twice in quick succession.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.ui.df.LoginDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** QQ, WeChat and Weibo are not installed here; each login fails, its spinner closes and the login screen stays, which back then leaves. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginJobTest {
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
    public void platformLoginsFailAndTheScreenStays() {
        // A fresh LoginActivity per button keeps one platform's failure from carrying into the
        // next; each is closed at the end of its pass.
        for (int button : new int[] {R.id.login_qq, R.id.login_weibo, R.id.login_weixin}) {
            ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
            LoginActivity login = screen.get();
            ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
            login.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // each shows the loading dialog, and the failure (THIRD_FAIL), after it, takes it down
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(login).peekNextStartedActivity());
            assertFalse(login.isFinishing());
            // A user index of 0 shows no login succeeded.
            assertEquals(0, AppHolder.getInstance().getUserIdx());
            // no login left running: back leaves the screen
            login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(login.isFinishing());
            screen.close();
        }
    }

    @Test
    public void aFailedLoginFromTheGuestsLoginWallClosesItsSpinner() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ((android.widget.CheckBox) screen.get().findViewById(R.id.cb_agreement)).setChecked(true);
        screen.get().findViewById(R.id.login_guest).performClick();
        // The guest login must be done first, so the home screen built next treats the user as a
        // guest.
        Jobs.waitFor("the guest's login", () -> AppHolder.getInstance().isGuestUser());
        screen.close();

        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        // As a guest, tapping the messages tab brings up the LoginDialog; idling lets that
        // fragment be added before it is searched for.
        homeScreen.get().findViewById(R.id.rl_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if no LoginDialog was added, which fails the test.
        LoginDialog wall = (LoginDialog) homeScreen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginDialog).findFirst().get();
        ((android.widget.CheckBox) wall.getView().findViewById(R.id.cb_agreement_dialog)).setChecked(true);
        wall.getView().findViewById(R.id.iv_login_qq_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Here a dialog must exist, because getLatestDialog returning null would make this call
        // throw.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        homeScreen.get().finish();
        homeScreen.close();
    }

    @Test
    public void aQqTapInsideTheThrottleLeavesNoSpinnerAndBackLeaves() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.login_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tapped again at once: the 2 s throttle drops the tap
        login.findViewById(R.id.login_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the dropped second tap, the spinner from the first tap is also gone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        screen.close();
    }
}
