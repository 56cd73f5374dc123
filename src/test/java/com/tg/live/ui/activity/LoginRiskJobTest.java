/*
 * Checks that after a failed login the server makes the next login prove itself with a code texted
 * to the account's phone. The test first logs demo in through LoginHelper with a password other
 * than the 123456 used below. It registers on the default EventBus until a FAIL login event
 * arrives. It then runs the ordinary account login through LoginActivity, waits for
 * VerificationCodeActivity, reads the code the server texted to the bound number, and enters it.
 * The login then reaches HomeActivity.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** After a failed attempt the server asks the next login for a code texted to the account's phone; with it the login goes on. */
@RunWith(RobolectricTestRunner.class)
public class LoginRiskJobTest {
    private static final StubServer server = new StubServer();
    /**
     * Set by onEvent from the bus and polled by the first waitFor.
     */
    private boolean failed;

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Subscribe
    public void onEvent(EventLogin event) {
        // The or keeps the flag true once any FAIL event has come; later events cannot clear it.
        failed |= event.getType() == LoginResult.FAIL;
    }

    @Test
    public void codeFromThePhoneLetsTheLoginOn() {
        // Bound before the logins so the server has a number to text the code to.
        server.bindPhone("demo", "13800000001");
        // Registered before login2 so the failure's event cannot be missed, and unregistered once
        // it has come.
        EventBus.getDefault().register(this);
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "654321"));
        Jobs.waitFor("the failed login", () -> failed);
        EventBus.getDefault().unregister(this);

        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.login_account).performClick();
        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("success", "1").putExtra("account", "demo").putExtra("password", "123456"));

        Jobs.waitFor("the code screen", () -> {
            // The code screen is started through the application, not through LoginActivity, so
            // the application's shadow is the one peeked.
            Intent next = shadowOf(AppHolder.getInstance()).peekNextStartedActivity();
            return next != null && VerificationCodeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent codeScreen = shadowOf(AppHolder.getInstance()).getNextStartedActivity();
        // The screen is given the bound number as its phone extra.
        assertEquals("13800000001", codeScreen.getStringExtra("phone"));
        ActivityController<VerificationCodeActivity> verify = Robolectric.buildActivity(VerificationCodeActivity.class, codeScreen).setup();
        Jobs.waitFor("the texted code", () -> server.textedCode("13800000001") != null);
        ((EditText) verify.get().findViewById(R.id.captcha)).setText(server.textedCode("13800000001"));
        verify.get().findViewById(R.id.btn_next).performClick();

        // Home is still started from LoginActivity's shadow once the code is accepted.
        Jobs.waitFor("the home screen", () -> {
            Intent next = shadow.peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("demo", AppHolder.getInstance().getUserInfo().getUserName());
        verify.close();
        screen.close();
    }
}
