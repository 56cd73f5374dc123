/*
 * Drives the me tab of the home screen under Robolectric against a stub server: the user's nick
 * and index, the coin and fan counts along with each row's target screen, an anchor's
 * welcome-message setting, and the tab's row count after youth mode is turned on. Each test logs
 * in, waits for the app holder to have the user, builds HomeActivity, taps the me tab and idles
 * the main looper so the tab's fragment is attached. Screens opened from the tab are never
 * launched; the test reads the intent Robolectric recorded and, where it goes further, builds that
 * activity from the intent. The stub server is started once for the class, and a small get helper
 * calls it directly to set up data the app then reads.
 */
package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.kid.ResourceIds;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.im.activity.MyEvaluateActivity;
import com.tg.live.im.activity.PayDetailActivity;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.EditProfileActivity;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.KidActivity;
import com.tg.live.ui.activity.MeFansActivity;
import com.tg.live.ui.activity.MeFollowActivity;
import com.tg.live.ui.activity.MyCardActivity;
import com.tg.live.ui.activity.MyCompanyActivity;
import com.tg.live.ui.activity.PopularWordEditActivity;
import com.tg.live.ui.activity.RechargeActivity;
import com.tg.live.ui.activity.SettingActivity;
import com.tg.live.ui.activity.TaskActivity;
import com.tg.live.ui.module.anchorVerificationInfo.activity.CertifiedActivity;
import com.tg.live.ui.view.SettingItem;
import com.zalveren.kid.KidSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;

import stubserver.StubServer;

/** The me tab shows the logged-in user's nick and id, coins and fans, and opens their pages; an anchor's settings open the welcome message. */
@RunWith(RobolectricTestRunner.class)
public class MeJobTest {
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
    public void meTabShowsTheUserAndOpensSettings() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        home.findViewById(R.id.rl_me).performClick();
        // Idling runs the posted fragment transaction, so MeFragment is in the fragment manager
        // before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        MeFragment me = null;
        // The last MeFragment found wins; if none is attached, me stays null and the next lookup
        // fails with a NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        TextView nick = me.getView().findViewById(R.id.user_nick);
        TextView idx = me.getView().findViewById(R.id.user_idx);
        // Both fields are compared with what the app holder holds after login, so the test does
        // not pin the seed's nick; the index is shown as its decimal string.
        assertEquals(AppHolder.getInstance().getUserInfo().getNick(), nick.getText().toString());
        assertEquals(String.valueOf(AppHolder.getInstance().getUserIdx()), idx.getText().toString());

        me.getView().findViewById(R.id.iv_setting).performClick();
        // Read from the home activity's shadow: the fragment's tap is recorded on its host
        // activity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // Butter Knife's debounce is re-enabled on the looper, for every screen
        home.finish();
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
    }

    @Test
    public void meTabShowsCoinsAndFansAndOpensItsPages() throws Exception {
        // another user (the first anchor, 10001) follows demo (10004)
        get("/live/userfollow.aspx?useridx=10001&touseridx=10004&type=1");
        // The follow is made on the server before the home screen exists, so the tab's fan count
        // already includes it.
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = home.findViewById(R.id.me_layout);
        // The count is filled in asynchronously; polling until it reads 1 makes the row and header
        // checks below run on the loaded tab.
        Jobs.waitFor("the fan count", () -> "1".equals(((TextView) me.findViewById(R.id.tv_fans)).getText().toString()));

        RecyclerView rows = me.findViewById(R.id.item_recycler_view);
        // measure(0, 0) passes an UNSPECIFIED spec in both directions, letting the list size
        // itself to its content; the 1000 by 3000 layout then gives
        // findViewHolderForAdapterPosition a holder for each row the loop taps instead of null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        // Row 0 shows the coin balance formatted through task_coin, with 1000 as the value the
        // test expects for demo.
        assertEquals(home.getString(R.string.task_coin, "1000"),
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("My guardians", ((TextView) rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_title)).getText().toString());
        // Indexed by adapter position, nine entries for rows 0 to 8: each is the activity its row
        // opens, and null marks row 1, which has two inner buttons instead of one row tap.
        Class<?>[] pages = {RechargeActivity.class, null, MeFansActivity.class, TaskActivity.class, MyCompanyActivity.class,
                MyCardActivity.class, PayDetailActivity.class, MyEvaluateActivity.class, CertifiedActivity.class};
        for (int i = 0; i < pages.length; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (pages[i] == null) {
                // Row 1's two buttons each open a web screen, checked by their web_url and
                // web_title extras rather than by class.
                row.findViewById(R.id.item_me_vip).performClick();
                Intent vip = shadowOf(home).getNextStartedActivity();
                assertTrue(vip.getStringExtra("web_url").contains("/vip_v2/level.aspx?useridx="));
                assertEquals(home.getString(R.string.vip_pay_center), vip.getStringExtra("web_title"));
                row.findViewById(R.id.item_me_good).performClick();
                Intent good = shadowOf(home).getNextStartedActivity();
                assertTrue(good.getStringExtra("web_url").contains("/buyNumber/liang.aspx"));
                assertEquals(home.getString(R.string.me_nobgoodid_tip1), good.getStringExtra("web_title"));
                // continue skips the whole-row tap and the class check below, since this row has
                // no single target.
                continue;
            }
            row.performClick();
            assertEquals(pages[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(Looper.getMainLooper()).idle(); // the header's taps are debounced
        me.findViewById(R.id.tv_attention).performClick();
        assertEquals(MeFollowActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Idling again between the two header taps for the same reason; otherwise the fans tap
        // could be swallowed and no intent recorded.
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(R.id.tv_fans).performClick();
        assertEquals(MeFansActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the profile editor opens with the user's own data (EditProfileJobTest changes the nick there)
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(R.id.iv_data).performClick();
        Intent[] edit = {null};
        // The intent is polled for instead of read at once after the tap; the one-slot array lets
        // the lambda store what it found, since a lambda can only capture effectively final
        // locals.
        Jobs.waitFor("the profile editor", () -> (edit[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(EditProfileActivity.class.getName(), edit[0].getComponent().getClassName());
        // Building EditProfileActivity from the recorded intent runs it with the extras the me tab
        // passed.
        ActivityController<EditProfileActivity> editor = Robolectric.buildActivity(EditProfileActivity.class, edit[0]).setup();
        // Demo and 10004 are the demo user's nick and index, read through the SettingItem tail
        // values.
        assertEquals("Demo", ((SettingItem) editor.get().findViewById(R.id.edit_view)).getTailValue());
        assertEquals("10004", ((SettingItem) editor.get().findViewById(R.id.idx_name)).getTailValue());
        // The editor is destroyed before the home screen is finished, so its controller does not
        // outlive the test.
        editor.destroy();
        home.finish();
        screen.close();
    }

    @Test
    public void anAnchorsSettingsOpenTheWelcomeMessage() {
        new LoginHelper(null).login2(new LoginInfo(0, "anchor1", "123456"));
        // Waiting for index 10001 and not just a nonzero one keeps a demo session left by an
        // earlier test from satisfying the wait early.
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() == 10001);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        // the home screen asks the server for the user, whose anchor level it keeps
        Jobs.waitFor("the anchor level", () -> AppHolder.getInstance().getUserInfo().getStarLevel() > 0);
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_setting).performClick();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        View welcome = settings.get().findViewById(R.id.popular_word);
        // The star-level wait above has run first, so the settings screen is built once the holder
        // knows the user is an anchor.
        assertEquals(View.VISIBLE, welcome.getVisibility());
        welcome.performClick();
        // The intent is read from the settings activity's shadow, not the home's, because that
        // screen made the call.
        assertEquals(PopularWordEditActivity.class.getName(), shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
        settings.destroy();
        home.finish();
        screen.close();
    }

    @Test
    public void theMeTabListsItsRowsOnceWhenYouthModeGoesOnFromItsSettings() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        // the phone binding's offer is declined first, as in KidModeJobTest
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Any binding dialog is cancelled so it does not cover the tab; if none is attached,
            // the loop does nothing.
            if (f instanceof BindPhoneNumDF) {
                ((BindPhoneNumDF) f).getDialog().cancel();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_setting).performClick();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        settings.get().findViewById(R.id.kid).performClick();
        // KidActivity is built from the intent the kid row recorded; get() keeps only the
        // activity, not its controller.
        Activity kid = Robolectric.buildActivity(KidActivity.class, shadowOf(settings.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first next tap moves to the password step; the second, after 1234 is entered,
        // confirms it and should turn youth mode on.
        kid.findViewById(ResourceIds.Id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) kid.findViewById(ResourceIds.Id.etPwd)).setText("1234");
        kid.findViewById(ResourceIds.Id.btn_next).performClick();
        // The finally block resets the KidSdk singleton's youth mode even when the wait or assert
        // fails, so later tests start outside youth mode.
        try {
            Jobs.waitFor("youth mode on", () -> KidSdk.INSTANCE.isYouthMode());
            shadowOf(Looper.getMainLooper()).idle();
            settings.destroy();
            // the youth page took the home screen; the me tab comes back with its nine rows
            home.findViewById(R.id.rl_me).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Nine matches the tab's row count before youth mode, the nine-entry pages table in
            // the coin test; a larger count would mean the rows were listed again on top of the
            // first set.
            assertEquals(9, ((RecyclerView) home.findViewById(R.id.item_recycler_view)).getAdapter().getItemCount());
        } finally {
            KidSdk.INSTANCE.setYouthMode(false);
        }
        home.finish();
        screen.close();
    }

    /**
     * Sends a plain GET to the stub server on localhost and returns the body decoded as UTF-8;
     * try-with-resources closes the stream, and an IOException is rethrown unchecked.
     */
    private static String get(String path) {
        try (java.io.InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
