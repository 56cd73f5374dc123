/*
 * Drives the web screen's JsInjection bridge the way a page's links would and checks what each
 * call does to the app. A stub server on the default port is started once for the class and
 * stopped after it. The test logs in the demo account, opens WebActivity on the server's task
 * page, and takes the object the web view registered as "android". Each bridge method runs through
 * callFromPage on its own thread, and Jobs.waitFor then idles the main looper until its effect
 * shows. The effects checked are a user card dialog, a room screen with AppHolder.currentRoom set,
 * a home screen, and the page finishing, with no file left in the crash cache directory.
 */
package com.tg.live.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.WebPages;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.util.CacheDirNames;
import com.tg.live.util.FileUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** A page in the web screen calls the app through its "android" bridge: a user's card, a room, home. */
@RunWith(RobolectricTestRunner.class)
public class JsInjectionJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Calls the bridge's method as the WebView does: on its own thread, not the main one. */
    private static void callFromPage(Runnable call) throws InterruptedException {
        // The thread is started and then joined, so the bridge method has returned before the test
        // goes on; anything it posts to the main looper only runs once Jobs.waitFor idles it.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }

    @Test
    public void thePageSendsTheUserHomeAndClosesItself() throws Exception {
        // The login completes through the main looper, so waitFor keeps idling it until
        // AppHolder's user index is no longer 0.
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/Task/index.aspx");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Robolectric's WebView shadow keeps the objects passed to addJavascriptInterface by name;
        // the cast fails if the screen registered anything other than a JsInjection as "android".
        JsInjection android = (JsInjection) shadowOf(WebPages.in(activity.getWindow().getDecorView())).getJavascriptInterface("android");

        ShadowActivity shadow = shadowOf(activity);
        // a user's card over the page, and a room link: the room screen for that room
        callFromPage(() -> android.showUserCard(10001));
        Jobs.waitFor("the user's card", () -> activity.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment") != null);
        // The card fragment is looked up by its tag and must carry the index it was asked for,
        // 10001, under "dialog_idx" in its arguments.
        assertEquals(10001, activity.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment").getArguments().getInt("dialog_idx"));
        // a game link whose request fails (this server serves no game list): no crash
        callFromPage(() -> android.getGameInfo(3));
        callFromPage(() -> android.enterRoom(10002, 10002, 1, "1", ""));
        // peekNextStartedActivity only looks, and getNextStartedActivity on the next line consumes
        // the intent, so the wait for the home screen sees only the start that goHome makes.
        Jobs.waitFor("the room screen", () -> shadow.peekNextStartedActivity() != null);
        assertEquals(RoomActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(10002, AppHolder.currentRoom.getRoomId());

        callFromPage(() -> android.goHome("home"));
        Jobs.waitFor("the home screen", () -> shadow.peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        callFromPage(android::closeOrder);
        Jobs.waitFor("the page to close", activity::isFinishing);
        assertTrue(activity.isFinishing());
        // list() returns null when the path is not a directory, and assertArrayEquals fails on
        // null, so this requires the directory to exist and to be empty.
        assertArrayEquals(new String[0], FileUtil.getCacheDir(activity, CacheDirNames.CRASH_DIR).list());
    }
}
