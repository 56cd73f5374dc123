/*
 * Drives the rankings flow under Robolectric against a local stub server that serves the app's
 * requests and the rank page. The first test logs demo in and taps from the home screen's lobby to
 * the rankings icon. It builds RankActivity from the intent that tap recorded, checks the
 * WebView's loaded URL and its "android" bridge, fetches the page itself to count its room links,
 * then calls the bridge with the first anchor's id and waits for the room to open. The second test
 * gives the WebViewClient one link on the page's own address and one outside link, and checks
 * which stays in the WebView and which starts an activity.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.base.JsInjection;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.FoundFragment;
import com.tg.live.ui.fragment.RankFragment;
import com.tg.live.ui.module.home.activity.RankActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** The rankings icon of the home screen's lobby opens the rankings screen, which shows the server's rank page, with the app's bridge for its links. */
@RunWith(RobolectricTestRunner.class)
public class RankJobTest {
    /**
     * One server is shared by both tests: it starts on DEFAULT_PORT before the first test and
     * stops after the last, so the app's calls and the test's own page fetch both reach it.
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
    public void rankPageListsTheAnchors() throws Exception {
        // The login finishes asynchronously, so the wait polls until AppHolder holds a nonzero
        // user idx before the home screen is built.
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.rl_follow).performClick();
        // Idling the main looper runs the fragment work queued by the tab click, so
        // FoundFragment's view exists before the loop below looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FoundFragment) {
                f.getView().findViewById(R.id.tvRankings).performClick();
            }
        }
        // getNextStartedActivity takes the recorded intent off the queue; the same intent then
        // builds RankActivity, so whatever the click put in it reaches the screen.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
        home.get().finish();
        home.close();

        ActivityController<RankActivity> screen = Robolectric.buildActivity(RankActivity.class, next).setup();
        RankActivity rank = screen.get();
        assertTrue(rank.getSupportFragmentManager().findFragmentById(R.id.flRank) instanceof RankFragment);
        ViewGroup web = rank.findViewById(R.id.webView);
        // The WebView is the first child of the webView container, not the container itself.
        android.webkit.WebView view = (android.webkit.WebView) web.getChildAt(0);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + StubServer.DEFAULT_PORT));
        // The bridge is registered under "android", the name the page's links call.
        assertTrue(shadowOf(view).getJavascriptInterface("android") instanceof JsInjection);

        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Splitting on the escaped "android.enterRoom(" gives one more piece than there are calls,
        // so four calls give five pieces and length - 1 is 4.
        assertEquals(4, page.split("android.enterRoom\\(").length - 1);
        assertTrue(page.indexOf("Anchor 1") < page.indexOf("Anchor 2"));

        // the first anchor's link: the bridge looks the anchor up and opens the anchor's room
        int first = Integer.parseInt(page.split("android.enterRoom\\(")[1].split("\\)")[0]);
        ((JsInjection) shadowOf(view).getJavascriptInterface("android")).enterRoom(first);
        // peekNextStartedActivity leaves the intent queued; the wait ends only once the recorded
        // activity is RoomActivity.
        Jobs.waitFor("the anchor's room opened", () -> {
            Intent room = shadowOf(rank).peekNextStartedActivity();
            return room != null && RoomActivity.class.getName().equals(room.getComponent().getClassName());
        });
        // The bridge's lookup has set AppHolder.currentRoom by now; its anchor idx must equal the
        // id parsed from the first link.
        assertEquals(first, AppHolder.currentRoom.getAnchorIdx());
        assertEquals("Room 1", AppHolder.currentRoom.getRoomName());
        screen.close();
    }

    @Test
    public void anOutsideLinkOpensOutsideThePage() {
        // Built with no intent: this test needs only the loaded page and its WebViewClient, not a
        // login.
        ActivityController<RankActivity> screen = Robolectric.buildActivity(RankActivity.class).setup();
        RankActivity rank = screen.get();
        android.webkit.WebView view = (android.webkit.WebView) ((ViewGroup) rank.findViewById(R.id.webView)).getChildAt(0);
        String page = shadowOf(view).getLastLoadedUrl();
        String outside = "https://www.example.org/";
        // Registering a ResolveInfo for the ACTION_VIEW intent on the outside URL lets the package
        // manager resolve it, so the app has a handler to start for that link.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(rank.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(outside)), browser);

        // the page's own links stay in it; an outside one goes to the browser, not into the page with the bridge
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page + "?type=2");
        // A URL on the page's own address, here with "?type=2" added, is loaded in the WebView
        // itself.
        assertEquals(page + "?type=2", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, outside);
        // The outside URL leaves the last loaded URL unchanged and is instead sent as the data of
        // the started activity.
        assertEquals(page + "?type=2", shadowOf(view).getLastLoadedUrl());
        assertEquals(outside, shadowOf(rank).getNextStartedActivity().getDataString());
        screen.close();
    }
}
