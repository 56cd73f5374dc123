package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.BindPhoneNumDF;
import com.tg.live.ui.fragment.PhoneActionInitFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Job B8: the home screen's prompt opens the phone binding; its security step (the user's token, then the server's
 * check) lets a user without a second password on to the number's entry, whose request is encrypted.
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
    public void theSecurityStepLeadsToTheNumbersEntry() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BindPhoneNumDF prompt = (BindPhoneNumDF) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BindPhoneNumDF).findFirst().get();
        prompt.getView().findViewById(R.id.bind_one_step).performClick();

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("bind", open.getStringExtra("phone_action"));
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, open).setup().get();
        Jobs.waitFor("the number's entry", () -> phone.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PhoneActionInitFragment);
        home.finish();
    }
}
