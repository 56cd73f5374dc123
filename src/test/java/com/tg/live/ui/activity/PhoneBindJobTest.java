package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.BindPhoneNumDF;
import com.tg.live.ui.df.LoginDialog;
import com.tg.live.ui.fragment.PhoneActionCaptchaFragment;
import com.tg.live.ui.fragment.PhoneActionFinishFragment;
import com.tg.live.ui.fragment.PhoneActionInitFragment;
import com.tg.live.ui.fragment.SecurityVerifyFragment;
import com.tg.live.ui.view.SimpleInputView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The home screen's prompt opens the phone binding; its security step (the user's token, then the server's
 * check) lets a user without a second password on to the number's entry, and the code texted binds the number.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindJobTest {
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
    public void theHomePromptBindsANumber() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        Thread.sleep(1100); // ClickThrottle: the prompt's showSafely drops a show within 1 s of an earlier test's tap
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BindPhoneNumDF prompt = (BindPhoneNumDF) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BindPhoneNumDF).findFirst().get();
        prompt.getView().findViewById(R.id.bind_one_step).performClick();

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("bind", open.getStringExtra("phone_action"));
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, open).setup().get();
        assertEquals("Bind phone", ((TextView) phone.findViewById(R.id.tv_title)).getText().toString());
        Jobs.waitFor("the number's entry", () -> phone.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PhoneActionInitFragment);
        String number = "13800000002";
        ((EditText) phone.findViewById(R.id.phone)).setText(number);
        phone.findViewById(R.id.next).performClick();
        Jobs.waitFor("the code's step", () -> phone.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PhoneActionCaptchaFragment);
        // the code request is encrypted: the server texts the code to the number it could not read ("")
        ((EditText) phone.findViewById(R.id.captcha)).setText(server.textedCode(""));
        phone.findViewById(R.id.next).performClick();
        Jobs.waitFor("the number bound", phone::isFinishing);
        assertEquals(number, AppHolder.getInstance().getUserInfo().getAllPhoneNum());
        home.finish();
    }

    /** Registration: the guests' login wall's phone entry registers the number with the code texted to it, and logs it in. */
    @Test
    public void aGuestRegistersAPhoneAndIsLoggedIn() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ((CheckBox) screen.get().findViewById(R.id.cb_agreement)).setChecked(true);
        screen.get().findViewById(R.id.login_guest).performClick();
        Jobs.waitFor("the guest's login", () -> AppHolder.getInstance().isGuestUser());
        screen.close();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginDialog wall = (LoginDialog) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginDialog).findFirst().get();
        ((CheckBox) wall.getView().findViewById(R.id.cb_agreement_dialog)).setChecked(true);
        wall.getView().findViewById(R.id.ll_login_phone).performClick();

        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String number = "13900000003";
        ((EditText) phone.findViewById(R.id.phone)).setText(number);
        phone.findViewById(R.id.next).performClick();
        Jobs.waitFor("the code's step", () -> phone.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PhoneActionCaptchaFragment);
        ((EditText) phone.findViewById(R.id.captcha)).setText(server.textedCode(""));
        // a pasted password's spaces are kept out of the box
        ((EditText) phone.findViewById(R.id.password)).setText("abc 123");
        assertEquals("abc123", ((EditText) phone.findViewById(R.id.password)).getText().toString());
        phone.findViewById(R.id.next).performClick();
        Jobs.waitFor("the sex's step", () -> phone.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PhoneActionFinishFragment);
        phone.findViewById(R.id.next).performClick();
        Jobs.waitFor("the new account logged in", () -> number.equals(AppHolder.getInstance().getUserInfo().getUserName()));
        assertTrue(ShadowToast.showedToast("registered"));
        home.finish();
    }

    /** A second password set with the code texted to the bound number is then asked for by the binding's security step. */
    @Test
    public void aSecondPasswordIsSetAndThenAskedFor() throws Exception {
        String number = "13800000001";
        new LoginHelper(null).login2(new LoginInfo(0, "rider", "123456")); // not demo, whom the other job binds without a second password
        Jobs.waitFor("the login", () -> "rider".equals(AppHolder.getInstance().getUserInfo().getUserName()));
        server.bindPhone("rider", number); // after the login, whose session still offers the binding on the home screen
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Jobs.waitFor("the bound number read", () -> number.equals(AppHolder.getInstance().getUserInfo().getAllPhoneNum()));
        // nothing in the app opens this screen; its Get code texts the code to the bound number
        ActivityController<SecondPassActivity> second = Robolectric.buildActivity(SecondPassActivity.class).setup();
        second.get().findViewById(R.id.code_input).findViewById(R.id.tv_right_btn).performClick();
        Jobs.waitFor("the code texted", () -> server.textedCode("") != null);
        type(second.get(), R.id.code_input, server.textedCode(""));
        type(second.get(), R.id.password_input, "abc123");
        type(second.get(), R.id.password_confirm_input, "abc123");
        second.get().findViewById(R.id.submit_button).performClick();
        Jobs.waitFor("the second password set", () -> second.get().isFinishing());
        assertTrue(ShadowToast.showedToast("second password set"));

        BindPhoneNumDF prompt = (BindPhoneNumDF) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BindPhoneNumDF).findFirst().get();
        prompt.getView().findViewById(R.id.bind_one_step).performClick();
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText pwd = phone.findViewById(R.id.second_password);
        Jobs.waitFor("the second password asked for", () -> pwd.getVisibility() == View.VISIBLE && step(phone) == 2);
        pwd.setText("abc123");
        phone.findViewById(R.id.next_step).performClick();
        Jobs.waitFor("the number's entry", () -> phone.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PhoneActionInitFragment);
        home.finish();
    }

    /** The security step's own step: 2 once the server asked for the second password. */
    private static int step(PhoneActivity phone) {
        try {
            java.lang.reflect.Field step = SecurityVerifyFragment.class.getDeclaredField("step");
            step.setAccessible(true);
            return step.getInt(phone.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return -1;
        }
    }

    private static void type(android.app.Activity screen, int input, String text) {
        ((SimpleInputView) screen.findViewById(input)).getEditTextView().setText(text);
    }
}
