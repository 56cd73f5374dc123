/*
 * Runs the anchor profile screen end to end against a local StubServer, which the class starts
 * once and stops after its tests. The test logs in as "demo" and opens AnchorDetailActivity for
 * anchor 10002. It then polls with Jobs.waitFor until the server-loaded name, fee, answer rate and
 * profile rows are shown. Last, it taps the share icon until a ShareDialog shows and checks the
 * intent started from the dialog's share button. That intent must carry the anchor's name and a
 * URL built from the web base, the anchor idx, the logged-in idx and type 0.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.view.ShareDialog;
import com.tg.live.util.ApiUrls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** An anchor's 1v1 profile opens and shows what the server holds of the anchor, and shares the anchor's page. */
@RunWith(RobolectricTestRunner.class)
public class AnchorProfileJobTest {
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
    public void profileShowsTheAnchor() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        // Login finishes asynchronously, and a nonzero user idx in AppHolder marks it done; the
        // share URL checked later uses that idx.
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);

        Intent intent = new Intent().putExtra("anchorIdx", 10002); // the seed's "Anchor 2"
        ActivityController<AnchorDetailActivity> screen = Robolectric.buildActivity(AnchorDetailActivity.class, intent).setup();
        AnchorDetailActivity page = screen.get();
        // The title is filled only after the server answers, so it is polled until it reads
        // "Anchor 2" instead of being read once.
        Jobs.waitFor("the anchor's name", () -> {
            TextView title = page.findViewById(R.id.tv_title);
            return title != null && "Anchor 2".contentEquals(title.getText());
        });
        assertEquals("Anchor 2", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // the call's price and the anchor's answer rate (no call put to the anchor yet)
        assertEquals("10 coins/min", ((TextView) page.findViewById(R.id.tv_fees)).getText().toString());
        assertEquals("Answer rate: 0%", ((TextView) page.findViewById(R.id.tv_connect_rate)).getText().toString());
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        Jobs.waitFor("the profile's rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);

        // the share icon's sheet (once the share info is in) shares the anchor's page under its name, here to Weibo
        Jobs.waitFor("the share sheet", () -> {
            // The click is repeated inside the poll because a tap only opens the sheet once the
            // share info has arrived.
            page.findViewById(R.id.iv_share).performClick();
            return ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
        Intent weibo = shadowOf(page).getNextStartedActivity();
        assertEquals("Anchor 2", weibo.getStringExtra("share_room_title"));
        // The expected URL is rebuilt with ApiUrls.buildWebUrl and the current user idx, for
        // example myidx=1001 for a user 1001, so it follows the configured base address.
        assertEquals(ApiUrls.buildWebUrl("/Share/Index") + "?anchoridx=10002&myidx=" + AppHolder.getInstance().getUserIdx() + "&type=0",
                weibo.getStringExtra("share_url"));
        screen.close();
    }
}
