/*
 * Drives the phone-side confirmation of a QR login against a local StubServer. The test logs the
 * demo account in and asks the server for a login QR key. It then opens ScanLoginActivity with the
 * current user and that key as extras. Tapping confirm finishes the screen. The test then polls
 * the server until the key is bound to demo, and waits for the success toast. The server is shared
 * by the class: it is started once before the tests and stopped once after them.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.User;
import com.tg.live.entity.UserInfo;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The logged-in user confirms on the phone the QR login that a PC shows. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginJobTest {
    /**
     * One server for the whole class, on StubServer's default port; the static hooks below start
     * and stop it.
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
    public void confirmLogsThePcIn() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        // login2 returns before the login is done, so the test polls until the app holder has a
        // nonzero user index.
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        UserInfo me = AppHolder.getInstance().getUserInfo();
        // The screen reads a User from its "user" extra, so one is built from the logged-in
        // UserInfo, copying its index and nick.
        User user = new User();
        user.setIdx(me.getIdx());
        user.setScreenName(me.getNick());
        // The key returned here goes into the "qr_key" extra, so the confirmation refers to this
        // QR login.
        String uuid = server.showLoginQr();

        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class)
                .putExtra("user", user).putExtra("qr_key", uuid);
        ActivityController<ScanLoginActivity> screen = Robolectric.buildActivity(ScanLoginActivity.class, scanned).setup();
        ScanLoginActivity scan = screen.get();
        assertEquals("Scan to log in", ((TextView) scan.findViewById(R.id.tv_title)).getText().toString());
        // The name row shows the nick copied above, "Demo", not the login name "demo".
        assertEquals("Demo", ((TextView) scan.findViewById(R.id.tv_name)).getText().toString());
        scan.findViewById(R.id.tv_sure).performClick();
        assertTrue(scan.isFinishing());
        screen.pause().stop().destroy(); // the closed screen goes
        // The binding is checked on the server, not in the UI: qrLoginAccount gives the account
        // bound to the key, and the wait ends once it is "demo".
        Jobs.waitFor("the PC's login", () -> "demo".equals(server.qrLoginAccount(uuid)));
        // The toast is matched by its text and may come after the screen is destroyed, so it is
        // polled for, not asserted at once.
        Jobs.waitFor("the result told", () -> ShadowToast.showedToast(scan.getString(R.string.scan_success)));
    }
}
