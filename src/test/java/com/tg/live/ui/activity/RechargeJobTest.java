/*
 * Takes demo from the Me tab's wallet row to RechargeActivity. The test checks the pay page URL
 * built from the pay host, the Android pay path, the user idx and moneyType=1. Tapping an amount
 * on the served page goes through the bridge's pay call, which ends in a failure toast, with no
 * activity started and the balance unchanged. The bridge's game top-up, called off the main
 * thread, then starts a page on the pay host's prepare path.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.WebPages;
import com.tg.live.base.JsInjection;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.util.ApiUrls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The recharge screen opens the pay page, and an amount's pay call from it charges nothing here; a game's top-up opens the room pay page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {
    /**
     * One server is shared by the class: started before the test and stopped after it.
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
    public void opensThePayPageAndLeavesTheCoinsUnpaid() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // The balance right after login; the end of the first part compares against it to show the
        // pay attempt took nothing.
        long coins = AppHolder.getInstance().getCash();
        // from the home screen's Me tab, the wallet row
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView rows = Jobs.meRows(home.get());
        // Row 0 of the Me list is the wallet row; its click records the RechargeActivity intent
        // used on the next line.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        RechargeActivity activity = screen.get();

        android.webkit.WebView view = WebPages.in(activity.findViewById(android.R.id.content));
        // The exact URL: for a user idx of 1001 it ends "?useridx=1001&moneyType=1".
        assertEquals(ApiUrls.payHost + ApiUrls.androidPayPath + "?useridx=" + AppHolder.getInstance().getUserIdx() + "&moneyType=1",
                shadowOf(view).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.ac_recharge), activity.getTitle().toString());

        // the served page: the user's coins, and an amount tapped: its order through the bridge's pay call
        assertTrue(WebPages.page(view).contains("Demo: " + coins + " coins"));
        // The tap matches the link text as the page's markup writes it, with the yen sign as an
        // HTML entity.
        WebPages.tap(view, "&yen;6");
        // The pay call answers asynchronously; any toast ends the wait, and the next lines check
        // which one it is.
        Jobs.waitFor("the pay answer", () -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.register_weixin_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
        assertEquals(coins, AppHolder.getInstance().getCash());

        // the page's game top-up opens the room pay page on the pay host
        JsInjection android = (JsInjection) shadowOf(view).getJavascriptInterface("android");
        // The bridge method runs on its own thread, as WebView calls from script reach a
        // JavaScript interface off the main thread; join waits for it to return before polling.
        Thread game = new Thread(() -> android.openMiaoGame("game://pay?price=6"));
        game.start();
        game.join();
        // peek leaves the intent queued, so the next line can take it and read its web_url.
        Jobs.waitFor("the game's pay page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        String pay = shadowOf(activity).getNextStartedActivity().getStringExtra("web_url");
        assertTrue(pay, pay.startsWith(ApiUrls.payHost + ApiUrls.preparePath + "?useridx="));
        screen.close();
        // The home screen is finished and closed after the recharge screen, the reverse of the
        // order they were opened.
        home.get().finish();
        home.close();
    }
}
