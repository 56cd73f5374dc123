/*
 * Drives the account login flows through Robolectric activities against a StubServer that the
 * class starts once and stops after its last test. Each test builds LoginActivity, ticks the
 * agreement box and clicks the account button. It then either hands LoginActivity a result by
 * hand, or builds AccountLoginActivity and ForgetPassActivity from the intents each screen
 * started. Jobs.waitFor polls until the asynchronous server work shows up: a started activity, a
 * texted code, a finishing screen or the user stored in the AppHolder singleton. The static server
 * is shared, so the last test must restart it after stopping it.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.ui.view.SimpleInputView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.StubServer;

/** Account and password from the login screen, through the room server, to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * One server for all tests in the class; start and stop are the class hooks that bound its
     * life.
     */
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        // Started before any activity is built, since the screens send their requests to it; the
        // failure test restarts it on this same port.
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void accountLoginReachesTheServerAndOpensHome() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are clicked.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.login_account).performClick();

        ShadowActivity shadow = shadowOf(login);
        // Takes the for-result start off the shadow's queue, so the later peek only sees what the
        // login starts next.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(AccountLoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The extras the form's result carries: a success flag of "1" and the account and password
        // that LoginActivity logs in with.
        Intent typed = new Intent().putExtra("success", "1").putExtra("account", "demo").putExtra("password", "123456");
        // Calls LoginActivity's result handling directly, as if AccountLoginActivity had returned
        // RESULT_OK with these extras.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, typed);

        // Peeking leaves the intent queued; the wait ends only once the next started activity is
        // HomeActivity.
        Jobs.waitFor("the home screen", () -> {
            Intent next = shadow.peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The server's answer for demo fills AppHolder, so the name and the 1000 cash come from
        // the stub's account.
        assertEquals("demo", AppHolder.getInstance().getUserInfo().getUserName());
        assertEquals(1000L, AppHolder.getInstance().getCash());
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
    }

    /** The account form's forgotten password, reset with the code texted to the account's number, then logs in. */
    @Test
    public void aForgottenPasswordIsResetAndLogsIn() {
        String number = "13700000004";
        // Gives rider this number on the server before the flow, so the reset has a phone to
        // match.
        server.bindPhone("rider", number);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.login_account).performClick();
        // Kept as asked so the form's result can be handed back to LoginActivity at the end.
        Intent asked = shadowOf(login).getNextStartedActivity();
        AccountLoginActivity form = Robolectric.buildActivity(AccountLoginActivity.class, asked).setup().get();
        ((EditText) form.findViewById(R.id.et_account)).setText("rider");
        form.findViewById(R.id.tv_forget_password).performClick();
        // Waited for rather than read at once, since the page is only started after the click's
        // work runs.
        Jobs.waitFor("the forgotten password's page", () -> shadowOf(form).peekNextStartedActivity() != null);

        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        type(forget, R.id.phone_input, number);
        // The code input's right-hand button, inside its SimpleInputView, is the one that requests
        // the code.
        forget.findViewById(R.id.code_input).findViewById(R.id.tv_right_btn).performClick();
        // the app asks for the code encrypted: the server texts it to the number it could not read ("")
        Jobs.waitFor("the code texted", () -> server.textedCode("") != null);
        type(forget, R.id.code_input, server.textedCode(""));
        type(forget, R.id.password_input, "abc123");
        type(forget, R.id.password_confirm_input, "abc123");
        forget.findViewById(R.id.btn_submit).performClick();
        // The page finishes itself only after the server accepts the reset.
        Jobs.waitFor("the password reset", forget::isFinishing);

        ((EditText) form.findViewById(R.id.et_password)).setText("abc123");
        form.findViewById(R.id.btn_login).performClick();
        // The two activities were built separately, so the form's result code and intent are
        // passed back to LoginActivity by hand.
        shadowOf(login).receiveResult(asked, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Jobs.waitFor("the login with the new password", () -> "rider".equals(AppHolder.getInstance().getUserInfo().getUserName()));
        screen.close();
    }

    /** The forgotten password's code asked for while the server can't be reached: the failure is shown, nothing crashes. */
    @Test
    public void aCodeRequestThatFailsIsShown() throws Exception {
        // Copy-on-write because the handler can be called from an Rx thread while the test thread
        // polls the list.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // Errors that no subscriber handles go to this handler instead of being thrown, so the
        // test can see them.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ((android.widget.CheckBox) screen.get().findViewById(R.id.cb_agreement)).setChecked(true);
        screen.get().findViewById(R.id.login_account).performClick();
        AccountLoginActivity form = Robolectric.buildActivity(AccountLoginActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_account)).setText("demo");
        form.findViewById(R.id.tv_forget_password).performClick();
        Jobs.waitFor("the forgotten password's page", () -> shadowOf(form).peekNextStartedActivity() != null);
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        type(forget, R.id.phone_input, "13700000005");
        // Counted before the request, so only a toast shown after it ends the wait.
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        try {
            forget.findViewById(R.id.code_input).findViewById(R.id.tv_right_btn).performClick();
            // Ends on either outcome, an unhandled error or a new toast; the assertion below tells
            // them apart.
            Jobs.waitFor("the request's failure", () -> !uncaught.isEmpty() || ShadowToast.shownToastCount() > toasts);
        } finally {
            // In finally so later tests find the server up; a null handler restores RxJava's
            // default.
            server.start(StubServer.DEFAULT_PORT);
            RxJavaPlugins.setErrorHandler(null);
        }
        assertTrue(uncaught.toString(), uncaught.isEmpty());
        screen.close();
    }

    /**
     * Sets the text on the EditText that SimpleInputView wraps.
     */
    private static void type(Activity screen, int input, String text) {
        ((SimpleInputView) screen.findViewById(input)).getEditTextView().setText(text);
    }
}
