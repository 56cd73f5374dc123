package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.Jobs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Six quick taps on the login screen's logo open the network check, which reports the public IP and the hosts' pings (the system ping, README's Needs). */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckJobTest {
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
    public void logoTapsOpenTheCheck() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((CheckBox) login.get().findViewById(R.id.cb_agreement)).setChecked(true);
        for (int i = 0; i < 6; i++) {
            login.get().findViewById(R.id.icon_9158).performClick();
            // the click listener takes the next tap once the main looper has run
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(NetWorkCheckActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<NetWorkCheckActivity> check = Robolectric.buildActivity(NetWorkCheckActivity.class, next).setup();
        TextView info = check.get().findViewById(R.id.tv_info);
        Jobs.waitFor("the public IP", () -> info.getText().toString().contains("本机外网IP:127.0.0.1"));
        // the app's own hosts, on the configured server: the system ping's answer, then the next host
        Jobs.waitFor("the first ping", () -> info.getText().toString().contains("2/4-----------"));
        assertTrue(info.getText().toString().contains("1/4-----------127.0.0.1\nPING 127.0.0.1"));
        check.close();
        login.close();
    }
}
