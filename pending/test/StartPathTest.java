package com.tg.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.cache.LocalCache;
import com.tg.live.ui.activity.AccountLoginActivity;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.LoginActivity;
import com.tg.live.ui.activity.SplashActivity;
import com.tg.live.util.SpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;

/** Jobs A1 and B5: from the launcher to the home screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private static stubserver.StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // read by ApiUrls and RoomSock when they load
        System.setProperty("app.server.port", String.valueOf(port));
        server = new stubserver.StubServer();
        server.start(port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Intent waitForNext(Activity from) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstRunAsksConsentThenOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper();
        View agree = splash.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.bt_agree);
        agree.performClick();
        assertTrue(SpUtil.getBoolean("agreement_allow", false));
        assertEquals(LoginActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
    }

    @Test
    public void savedLoginOpensHome() throws Exception {
        SpUtil.putBoolean("agreement_allow", true);
        LocalCache.getInstance(AppHolder.getInstance()).saveLogin("demo", "123456", 0, 0, System.currentTimeMillis());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertEquals("demo", AppHolder.getInstance().userInfo.getUserName());
    }

    @Test
    public void accountLoginReturnsTheServersUser() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.<android.widget.CheckBox>findViewById(R.id.cb_agreement).setChecked(true);
        login.findViewById(R.id.login_account).performClick();
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(AccountLoginActivity.class.getName(), open.getComponent().getClassName());
        shadowOf(login).receiveResult(open, Activity.RESULT_OK,
                new Intent().putExtra("success", "1").putExtra("account", "demo").putExtra("password", "123456"));
        assertEquals(HomeActivity.class.getName(), waitForNext(login).getComponent().getClassName());
        assertEquals("demo", AppHolder.getInstance().userInfo.getUserName());
    }
}
