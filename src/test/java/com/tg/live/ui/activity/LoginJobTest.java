package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** Job B5: account and password from the login screen, through the room server, to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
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
    public void accountLoginReachesTheServerAndOpensHome() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.login_account).performClick();

        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(AccountLoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        Intent typed = new Intent().putExtra("success", "1").putExtra("account", "demo").putExtra("password", "123456");
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, typed);

        Jobs.waitFor("the home screen", () -> {
            Intent next = shadow.peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("demo", AppHolder.getInstance().getUserInfo().getUserName());
        assertEquals(1000L, AppHolder.getInstance().getCash());
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
    }
}
