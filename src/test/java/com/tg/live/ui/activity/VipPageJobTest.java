/*
 * Robolectric tests that log the demo account in against a stub server, then drive the pay pages.
 * The first test loads a WebActivity, takes the script interface its page registers as "android",
 * calls it off the main thread and checks the URLs of the activities it starts. The second test
 * clicks the Me list's rows, opens each started WebActivity, taps a buy link, and checks the toast
 * and that the user's cash did not change. Both tests share one server and the app's singleton
 * state, such as the logged-in user.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.WebPages;
import com.tg.live.base.JsInjection;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.WebUrlHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A page's "buy a crown" opens the VIP page on the server's host, and the Me tab's rows open the VIP and pretty-number pages, whose buys pay nothing here. */
@RunWith(RobolectricTestRunner.class)
public class VipPageJobTest {
    /**
     * One server for the class. Its default port is the one payHost must contain, as the assertion
     * in the first test checks.
     */
    private static final StubServer server = new StubServer();

    /**
     * Started once before any test, so both tests see the same server data.
     */
    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    /**
     * Stopped after the last test. Nothing resets the server between tests.
     */
    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Runs the call on its own thread named "JavaBridge", as a page's script calls the interface
     * off the main thread. join returns only after the call ends, so anything it posts is queued
     * before the caller starts waiting.
     */
    private static void callFromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }

    @Test
    public void theCrownPageOpensAndItsPayCallBuysNothing() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        // login2 has not finished on return, so the test polls until the app holds a nonzero user
        // index.
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        Intent me = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", ApiUrls.payHost + "/V/9158H5Pay/index.aspx");
        WebActivity first = Robolectric.buildActivity(WebActivity.class, me).setup().get();
        // The bridge object is taken from the Robolectric shadow of the WebView inside the
        // activity's decor view.
        JsInjection android = (JsInjection) shadowOf(WebPages.in(first.getWindow().getDecorView())).getJavascriptInterface("android");

        // The shadow is kept so each started intent can be peeked while polling, then consumed.
        // That way the second call's intent cannot be confused with the first.
        ShadowActivity shadow = shadowOf(first);
        callFromPage(android::payCrown);
        Jobs.waitFor("the VIP page", () -> shadow.peekNextStartedActivity() != null);
        Intent vip = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), vip.getComponent().getClassName());
        // The trailing "&" pins useridx to the exact logged-in index, so index 12 cannot match a
        // URL carrying 123.
        assertTrue(vip.getStringExtra("web_url").startsWith(ApiUrls.payHost + "/V/9158H5Pay/vip_v2/level.aspx?useridx="
                + AppHolder.getInstance().getUserIdx() + "&"));
        assertTrue(ApiUrls.payHost.contains("127.0.0.1:" + StubServer.DEFAULT_PORT));
        callFromPage(android::payLiang); // the pretty-number page keeps the user in its query
        Jobs.waitFor("the pretty-number page", () -> shadow.peekNextStartedActivity() != null);
        String liang = shadow.getNextStartedActivity().getStringExtra("web_url");
        assertTrue(liang, liang.startsWith(ApiUrls.payHost + "/V/9158H5Pay/buyNumber/liang.aspx?useridx=" + AppHolder.getInstance().getUserIdx() + "&"));
        // darkmode=0 must be the last parameter of the URL.
        assertTrue(liang, liang.endsWith("&darkmode=0"));
    }

    /** The Me tab's VIP and pretty-number rows open their pages for the user, as payCrown and payLiang do; a level or a number bought is a WeChat order, unpaid here. */
    @Test
    public void theMeTabsRowsOpenTheUsersPagesAndTheirBuysPayNothing() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // Cash is read before any buy and compared at the end.
        long coins = AppHolder.getInstance().getCash();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView rows = Jobs.meRows(home.get());
        // Position 1 of the Me list is a single row whose view holds both the VIP and the
        // pretty-number items.
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        // These three arrays run in parallel: index 0 holds the VIP row, its expected URL and the
        // link to tap on its page; index 1 holds the same for pretty numbers.
        int[] rowViews = {R.id.item_me_vip, R.id.item_me_good};
        String[] urls = {WebUrlHelper.buildRoomUrl(ApiUrls.vipLevelPath), WebUrlHelper.buildRoomUrl("/V/9158H5Pay/buyNumber/liang.aspx") + "&darkmode=0"};
        String[] buys = {"VIP 1 &yen;30", "88888 &yen;500"};
        for (int i = 0; i < rowViews.length; i++) {
            row.findViewById(rowViews[i]).performClick();
            // Consuming the intent leaves only the next pass's intent to be found.
            Intent open = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(urls[i], open.getStringExtra("web_url"));
            android.webkit.WebView view = WebPages.in(Robolectric.buildActivity(WebActivity.class, open).setup().get().getWindow().getDecorView());
            assertTrue(WebPages.page(view).contains("Demo (" + AppHolder.getInstance().getUserIdx() + ")"));
            // Counting toasts before the tap makes the wait end only on a new toast, not on the
            // one left by the previous pass.
            int toasts = ShadowToast.shownToastCount();
            WebPages.tap(view, buys[i]);
            Jobs.waitFor("the pay answer", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals(home.get().getString(R.string.register_weixin_fail), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(coins, AppHolder.getInstance().getCash());
        home.get().finish();
        home.close();
    }
}
