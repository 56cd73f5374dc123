/*
 * Opens ProfileActivity, clicks its recharge row and builds RechargeActivity from the started
 * intent. It checks that the app's flags are unchanged and that the web view's URL ends with the
 * money type and the Alipay flag. It then calls the page bridge's goBackApp from a thread named
 * JavaBridge. After idling the main looper, it expects the pay URL to be loaded again.
 */
package com.Zalveren.ChatRoom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserStatus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import stubserver.StubServer;

/** The older app's recharge: its profile's recharge row opens the pay page, told whether Alipay is installed; the page's way back reloads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserStatus.class)
public class ProfileRechargeJobTest {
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
    public void theRechargeRowOpensThePayPageAndItsWayBackReloadsIt() throws Exception {
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        // The flags are read before the click so the later comparison can detect any change the
        // pay screen makes.
        int flags = profile.get().getApplicationInfo().flags;
        profile.get().findViewById(R.id.rechargeLayout).performClick();
        Intent next = shadowOf(profile.get()).getNextStartedActivity();
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class, next).setup();
        // opening the screen leaves the app's own flags as they were
        assertEquals(flags, screen.get().getApplicationInfo().flags);

        // The WebView is the first child of the webView container, not the container itself.
        android.webkit.WebView view = (android.webkit.WebView) ((ViewGroup) screen.get().findViewById(R.id.webView)).getChildAt(0);
        String page = shadowOf(view).getLastLoadedUrl();
        // The URL must end with the money type and installAlipay=false, the value the page is
        // given in this run.
        assertTrue(page, page.endsWith("&moneyType=1&installAlipay=false"));

        // the page's goBackApp comes in on the bridge's own thread; the page loads again on the main thread
        view.loadUrl("about:blank");
        // The bridge is fetched by the name it was registered under on the view.
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        Method goBackApp = bridge.getClass().getMethod("goBackApp");
        // setAccessible lets invoke work even when the bridge's class is not public.
        goBackApp.setAccessible(true);
        Thread call = new Thread(() -> {
            try {
                goBackApp.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, "JavaBridge");
        call.start();
        // join makes the call finish, so anything it posts to the main looper is queued before
        // idle runs it.
        call.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The last loaded URL being the pay page again shows the reload ran on the main thread.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        screen.close();
        profile.close();
    }
}
