/*
 * Runs the splash screen's first start with a login already saved in LocalCache. The consent
 * dialog must appear and hold back any navigation. After agree is tapped, the test waits until the
 * splash screen has started HomeActivity. It then checks that the agreement flag was stored and
 * that the saved demo account is now the app's user.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.cache.LocalCache;
import com.tg.live.ui.df.UserAgreementDF;
import com.tg.live.util.SpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The first start asks for consent, then resumes the saved login and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {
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
    public void consentThenSavedLoginOpensHome() {
        // The login is saved before the splash screen is built, so there is an account to resume
        // once consent is given.
        LocalCache.getInstance(RuntimeEnvironment.getApplication()).saveLogin("demo", "123456", 1, 0, System.currentTimeMillis());
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = screen.get();
        // Idling the main looper runs posted work, so the consent dialog is added before it is
        // looked up by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        UserAgreementDF consent = (UserAgreementDF) splash.getSupportFragmentManager().findFragmentByTag(UserAgreementDF.class.getName());
        // No activity has been started yet: navigation waits for consent.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        consent.getView().findViewById(R.id.bt_agree).performClick();
        Jobs.waitFor("the home screen", () -> {
            // peekNextStartedActivity does not consume intents, so each poll sees the same queue;
            // the wait ends only when the next one is HomeActivity.
            Intent next = shadowOf(splash).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The flag is read with a default of false, so true shows the agree click stored it.
        assertTrue(SpUtil.getBoolean("agreement_allow", false));
        assertEquals("demo", AppHolder.getInstance().getUserInfo().getUserName());
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
    }
}
