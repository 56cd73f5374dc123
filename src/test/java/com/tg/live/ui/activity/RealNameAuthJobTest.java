/*
 * Follows demo from login to the face verification page. The phone number is bound on the server
 * first. The test then waits until the user info carries it, and goes from the Me tab and the user
 * head to the profile editor, and on to AuthActivity. The screen is recreated before use. The
 * first tap on the face row starts nothing and shows the anchor agreement dialog, whose confirm
 * checks the agreement box. The second tap starts WebActivity on the face path, whose page names
 * the user and whose Back link finishes it.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.WebPages;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.df.AnchorAgreementTipDF;
import com.tg.live.util.ApiUrls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The profile's verification row opens real-name verification for a user with a bound phone; it asks for
 * the anchor agreement first and, once agreed, opens the server's face verification page
 * (a stand-in page), whose back link closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthJobTest {
    /**
     * One server is shared by the class: started before the test and stopped after it.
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
    public void agreementThenFacePage() throws Exception {
        // The phone is bound on the server before the login, so the user info the login fetches
        // already carries it.
        server.bindPhone("demo", "13800000002"); // the app's own binding request is encrypted
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The user info arrives after the home screen loads, so the number is polled for before
        // the verification row is reached.
        Jobs.waitFor("the user's bound phone", () -> "13800000002".equals(AppHolder.getInstance().getUserInfo().getAllPhoneNum()));
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.user_head).performClick();
        // A one-element array lets the lambda below store the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] profile = {null};
        // The editor's intent can be recorded after the click returns, so it is polled for rather
        // than read once.
        Jobs.waitFor("the profile editor", () -> (profile[0] = shadowOf(home).getNextStartedActivity()) != null);
        ActivityController<EditProfileActivity> editor = Robolectric.buildActivity(EditProfileActivity.class, profile[0]).setup();
        EditProfileActivity edit = editor.get();
        edit.findViewById(R.id.auth).performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<AuthActivity> authScreen = Robolectric.buildActivity(AuthActivity.class, open).setup();
        authScreen.recreate(); // the phone turned: the screen comes back with its agreement step
        AuthActivity auth = authScreen.get();
        // Idling after the recreate lets the restored screen's pending work run before its views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Real-name verification", ((TextView) auth.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Face verification", ((TextView) auth.findViewById(R.id.tv_one)).getText().toString());
        auth.findViewById(R.id.tv_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the agreement not yet accepted, the tap opens the agreement dialog instead of an
        // activity.
        assertNull(shadowOf(auth).getNextStartedActivity());
        AnchorAgreementTipDF tip = null;
        // The agreement dialog is found by type among the screen's fragments; if more than one
        // matched, the last would be kept.
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnchorAgreementTipDF) tip = (AnchorAgreementTipDF) f;
        }
        tip.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) auth.findViewById(R.id.cb_agreement)).isChecked());

        // With the box checked, the same tap now starts an activity.
        auth.findViewById(R.id.tv_one).performClick();
        Intent face = shadowOf(auth).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), face.getComponent().getClassName());
        // startsWith, because the URL carries query parameters after the face path.
        assertTrue(face.getStringExtra("web_url").startsWith(ApiUrls.buildWebUrl(ApiUrls.faceInitPath)));
        // a plain stand-in page for the token's user (the face check itself is an outside service), whose back link closes it
        WebActivity check = Robolectric.buildActivity(WebActivity.class, face).setup().get();
        android.webkit.WebView view = WebPages.in(check.getWindow().getDecorView());
        // The page shows the name with the user idx in parentheses; for an idx of 1001 it must
        // contain "Demo (1001)".
        assertTrue(WebPages.page(view).contains("Demo (" + AppHolder.getInstance().getUserIdx() + ")"));
        WebPages.tap(view, "Back");
        // Tapping Back finishes the activity asynchronously, so isFinishing is polled.
        Jobs.waitFor("the face page closed", check::isFinishing);
        editor.close();
    }
}
