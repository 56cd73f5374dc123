/*
 * Robolectric tests of the customer-service pages against a stub server. The first test shows
 * ContactServiceDF in a bare FragmentActivity, checks the URL and the script setting of its
 * WebView, and calls the page's "android" bridge on a "JavaBridge" thread until the sheet is
 * removed. The second test logs in, opens the message centre on the home screen and clicks its
 * service row. It then follows the WebActivity that opens, from the service page to the online
 * service and then to its close link.
 */
package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.WebPages;
import com.tg.live.base.JsInjection;
import com.tg.live.entity.RoomUser;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.util.ApiUrls;
import com.zalveren.album.BaseRecyclerAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/** The customer-service sheet opens the service page on the pay host, with the app's bridge, and the page closes it; the message centre's service row opens the service pages. */
@RunWith(RobolectricTestRunner.class)
public class ContactServiceJobTest {
    /**
     * One stub server shared by the class, started before and stopped after the tests.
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
    public void opensTheServicePageAndThePageClosesIt() throws Exception {
        // A bare FragmentActivity is enough as host, and no login happens in this test.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactServiceDF sheet = new ContactServiceDF();
        sheet.showSafely(activity.getSupportFragmentManager());
        Jobs.waitFor("the service page", () -> sheet.getView() != null);

        // The WebView is the first child of the sheet's root view.
        android.webkit.WebView view = (android.webkit.WebView) ((ViewGroup) sheet.getView()).getChildAt(0);
        assertEquals(ApiUrls.payHost + ApiUrls.kefuIndexPath, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        JsInjection android = (JsInjection) shadowOf(view).getJavascriptInterface("android");

        // The thread is joined before waiting, so the close request has been made when the poll
        // starts.
        Thread bridge = new Thread(android::CloseFirstChargePackage, "JavaBridge");
        bridge.start();
        bridge.join();
        // Polls until the sheet is no longer added to its manager.
        Jobs.waitFor("the sheet to close", () -> !sheet.isAdded());
    }

    @Test
    public void theMessageCentresServiceRowOpensTheServicePages() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.rl_msg).performClick();
        // Idling the main looper runs the pending work, so MessageFragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.get().getSupportFragmentManager().findFragmentByTag("MessageFragment").getView().findViewById(R.id.recycleView);
        View[] row = {null};
        Jobs.waitFor("the service row", () -> {
            // Zero specs measure unbounded. The 480 by 3000 layout is tall enough to bind many
            // rows.
            list.measure(0, 0);
            list.layout(0, 0, 480, 3000);
            List<?> items = ((BaseRecyclerAdapter) list.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                // The service row is the RoomUser whose index is -2 and that has a bound holder.
                // If it appears twice, the last match is kept.
                if (items.get(i) instanceof RoomUser && ((RoomUser) items.get(i)).getIdx() == -2 && list.findViewHolderForAdapterPosition(i) != null) {
                    row[0] = list.findViewHolderForAdapterPosition(i).itemView;
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        // The intent the row started is built into the service WebActivity.
        WebActivity service = Robolectric.buildActivity(WebActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        assertEquals(service.getString(R.string.customer_center), service.getTitle().toString());
        android.webkit.WebView view = WebPages.in(service.getWindow().getDecorView());
        assertTrue(WebPages.page(view).contains("Customer service (site 117)"));

        // its online service opens in the same screen, whose close link closes the screen
        WebPages.tap(view, "Online service");
        // The online service loads in the same WebView: the pay URL of the service path with
        // siteid=117 appended, the site the page named.
        Jobs.waitFor("the online service page", () -> (ApiUrls.buildPayUrl(ApiUrls.kefuIndexPath) + "?siteid=117").equals(shadowOf(view).getLastLoadedUrl()));
        assertTrue(WebPages.page(view).contains("Online service"));
        WebPages.tap(view, "Close");
        // Polls until the close link finishes the service screen.
        Jobs.waitFor("the service screen closed", service::isFinishing);
        home.get().finish();
        home.close();
    }
}
