package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.BindPhoneNumDF;
import com.tg.live.ui.fragment.SecurityVerifyFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Job B8: the first start's prompt to bind a phone opens the phone page on its security step. */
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
    public void bindPromptOpensTheSecurityStep() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BindPhoneNumDF prompt = (BindPhoneNumDF) home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BindPhoneNumDF).findFirst().get();
        prompt.getView().findViewById(R.id.bind_one_step).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PhoneActivity.class.getName(), next.getComponent().getClassName());
        home.get().finish();
        home.close();

        ActivityController<PhoneActivity> screen = Robolectric.buildActivity(PhoneActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment step = screen.get().getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(step instanceof SecurityVerifyFragment);
        assertEquals(screen.get().getString(R.string.next_step),
                ((Button) step.getView().findViewById(R.id.next_step)).getText().toString());
        screen.close();
    }
}
