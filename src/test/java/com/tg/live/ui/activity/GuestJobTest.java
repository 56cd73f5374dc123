/*
 * Two tests start from the login screen as a guest: they tick the agreement box, tap the guest
 * button and wait for the login. The first checks that the home screen is started next, that the
 * user is a guest whose name starts with "guest", and that the message tab brings up a LoginDialog
 * while the message page stays closed. It then checks that logging in through the dialog's account
 * form makes "demo" the user and closes the dialog. The second checks that the dialog is still
 * among the home screen's fragments after the activity is recreated. The form's result is handed
 * back to the home screen by hand.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.im.fragment.MessageFragment;
import com.tg.live.ui.df.LoginDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** The guest button logs in with a visitor account; on the home screen a restricted tap opens the login dialog, whose account form logs the account in. */
@RunWith(RobolectricTestRunner.class)
public class GuestJobTest {
    /**
     * Shared by both tests: started once before them and stopped once after.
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
    public void guestBrowsesAndHitsTheLoginWall() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.login_guest).performClick();

        ShadowActivity shadow = shadowOf(login);
        // peekNextStartedActivity leaves the intent queued. The wait passes once the started
        // intent names HomeActivity, and while the login is still under way there is no intent
        // yet.
        Jobs.waitFor("the home screen", () -> {
            Intent next = shadow.peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(AppHolder.getInstance().isGuestUser());
        assertTrue(AppHolder.getInstance().getUserInfo().getUserName().startsWith("guest"));
        screen.close();

        // The home screen is built fresh here, not from the recorded intent.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        // the hot page's tip asks the guest to log in
        assertEquals(View.VISIBLE, home.findViewById(R.id.tip_layout).getVisibility());
        home.findViewById(R.id.rl_msg).performClick();
        // Idling runs the work queued by the tab tap, so the dialog is among the fragments when
        // they are listed.
        shadowOf(Looper.getMainLooper()).idle();
        LoginDialog wall = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Keeps the last LoginDialog seen. If none is found it stays null, and the later
            // getView call throws, failing the test.
            wall = f instanceof LoginDialog ? (LoginDialog) f : wall;
            // the message tab stays closed to the guest
            assertFalse(f instanceof MessageFragment && !f.isHidden());
        }

        // the wall's account icon: the account form, whose account comes back to the home screen and logs in
        ((CheckBox) wall.getView().findViewById(R.id.cb_agreement_dialog)).setChecked(true);
        wall.getView().findViewById(R.id.iv_login_account_dialog).performClick();
        // The icon starts the form for a result. The recorded entry carries the intent that the
        // result must be matched against.
        ShadowActivity.IntentForResult form = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AccountLoginActivity.class.getName(), form.intent.getComponent().getClassName());
        ActivityController<AccountLoginActivity> formScreen = Robolectric.buildActivity(AccountLoginActivity.class, form.intent).setup();
        ((EditText) formScreen.get().findViewById(R.id.et_account)).setText("demo");
        ((EditText) formScreen.get().findViewById(R.id.et_password)).setText("123456");
        formScreen.get().findViewById(R.id.btn_login).performClick();
        // Robolectric does not route a finished activity's result back to its caller. The form's
        // result code and intent are read after the login tap and delivered to the home screen
        // against the original request intent.
        shadowOf(home).receiveResult(form.intent, shadowOf(formScreen.get()).getResultCode(), shadowOf(formScreen.get()).getResultIntent());
        Jobs.waitFor("the account's login", () -> "demo".equals(AppHolder.getInstance().getUserInfo().getUserName()));
        assertFalse(AppHolder.getInstance().isGuestUser());
        // Copied into a local that never changes, because wall is reassigned in the loop and so
        // cannot be captured by the lambda.
        LoginDialog dialog = wall;
        Jobs.waitFor("the wall closed", () -> !dialog.isDialogShowing());
        formScreen.close();
        home.finish();
        homeScreen.close();
    }

    @Test
    public void theLoginWallOutlivesTheScreensRecreation() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ((CheckBox) screen.get().findViewById(R.id.cb_agreement)).setChecked(true);
        screen.get().findViewById(R.id.login_guest).performClick();
        // Here only the guest flag is waited for; the started intent is not checked.
        Jobs.waitFor("the guest's login", () -> AppHolder.getInstance().isGuestUser());
        screen.close();
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        homeScreen.get().findViewById(R.id.rl_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a rotation: the system makes the shown wall anew
        homeScreen.recreate();
        // Checked on the recreated activity's fragment manager, so the dialog must have been
        // restored with it.
        assertTrue(homeScreen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginDialog));
        homeScreen.get().finish();
        homeScreen.close();
    }
}
