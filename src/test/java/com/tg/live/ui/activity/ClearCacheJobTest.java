/*
 * Robolectric tests of the settings screen, which both tests reach through settingsFromMeTab. That
 * helper opens it from the Me tab's settings icon and closes the home screen before returning. The
 * first test plants a 100-byte file in the cache directory and checks the row labels. It then taps
 * clear cache and checks that the file is gone and that the toast reports the size summed by the
 * recursive size helper beforehand. The second marks two anchors as blacklisted on the stub
 * server, unblocks one from the black-list screen and reopens the list. Rows are read after layout
 * forces their views to exist.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.util.FileUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The settings, from the me tab, name their rows; "clear cache" deletes what the app keeps in its cache and says how much; the black list shows whom the user pulled black and keeps an unblocking. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheJobTest {
    /**
     * One server for both tests, managed by the static hooks.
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
    public void clearCacheDeletesTheCachedFiles() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // A file the home screen never writes, so its deletion shows that clearing reaches nested
        // folders. Its 100 bytes set the lower bound checked on the measured size.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gift/1.png");
        // The gift folder may not exist yet, and the stream below would fail without it.
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[100]);
        }

        ActivityController<SettingActivity> screen = settingsFromMeTab();
        SettingActivity settings = screen.get();
        // each row says what it is
        assertEquals(settings.getString(R.string.setting_clear_cache), name(settings, R.id.clear_cache));
        assertEquals(settings.getString(R.string.black_list), name(settings, R.id.black_list));
        assertEquals(settings.getString(R.string.security_privacy), name(settings, R.id.save_and_privacy));
        // These two rows are TextViews themselves, not rows with an item_name child, so their text
        // is read directly.
        assertEquals(settings.getString(R.string.str_account_manager), ((TextView) settings.findViewById(R.id.change_accout)).getText().toString());
        assertEquals(settings.getString(R.string.setting_logout), ((TextView) settings.findViewById(R.id.logout)).getText().toString());

        // what the home screen cached on the way, with the file
        long size = size(settings.getCacheDir());
        assertTrue(size >= 100);
        settings.findViewById(R.id.clear_cache).performClick();

        assertFalse(cached.exists());
        // The expected text is built with the app's own FileUtil.formatSize, so the check is on
        // the number, not on how it is formatted.
        assertEquals(screen.get().getString(R.string.clear_success, FileUtil.formatSize(size)), ShadowToast.getTextOfLatestToast());
        screen.close();
    }

    @Test
    public void blackListShowsTheUserPulledBlackAndKeepsAnUnblocking() throws Exception {
        // Two blacklisted users, so the first list must hold exactly two rows.
        server.pullBlack("demo", "anchor2"); // nothing in the app pulls a user black
        server.pullBlack("demo", "anchor3");
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        SettingActivity settings = settingsFromMeTab().get();
        settings.findViewById(R.id.black_list).performClick();
        BlackListActivity blackList = Robolectric.buildActivity(BlackListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = blackList.findViewById(R.id.recyclerView);
        Jobs.waitFor("the black list", () -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        // The order of the two rows is not assumed: this finds which index holds Anchor 2, 0 or 1,
        // and the next line confirms it.
        int anchor2 = "Anchor 2".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.user_nick)).getText()) ? 0 : 1;
        assertEquals("Anchor 2", ((TextView) rows.getChildAt(anchor2).findViewById(R.id.user_nick)).getText().toString());

        // Anchor 2 unblocked: the list opened again shows Anchor 3 only
        rows.getChildAt(anchor2).findViewById(R.id.iv_cancel).performClick();
        // Finished before the settings row is tapped again; a fresh BlackListActivity is then
        // built from the new intent.
        blackList.finish();
        // Just over a second passes so that the second tap on the black-list row passes the
        // throttle the comment names.
        Thread.sleep(1100); // ClickThrottle
        settings.findViewById(R.id.black_list).performClick();
        RecyclerView again = Robolectric.buildActivity(BlackListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get()
                .findViewById(R.id.recyclerView);
        // Waits only for a non-empty list, so a list still showing both users fails the next
        // assertion instead of timing out.
        Jobs.waitFor("the black list again", () -> again.getAdapter().getItemCount() > 0);
        assertEquals(1, again.getAdapter().getItemCount());
        layout(again);
        assertEquals("Anchor 3", ((TextView) again.getChildAt(0).findViewById(R.id.user_nick)).getText().toString());
    }

    /**
     * Exact 1080 by 1920 specs give the RecyclerView a real size, so it creates child views for
     * getChildAt to return.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Adds a file's own length to the sizes of its children. listFiles returns null for a plain
     * file, which skips the loop. A folder holding only gift/1.png of 100 bytes gives 0 + (0 +
     * 100) = 100.
     */
    private static long size(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }

    /**
     * Settings rows carry their label in an item_name child.
     */
    private static String name(SettingActivity settings, int row) {
        return ((TextView) settings.findViewById(row).findViewById(R.id.item_name)).getText().toString();
    }

    /** The settings, opened by the Me tab's settings icon on the home screen. */
    private static ActivityController<SettingActivity> settingsFromMeTab() {
        // The Me tab must be shown, and the looper idled, before the settings icon can be clicked.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.get().findViewById(R.id.iv_setting).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // Home is finished and closed once its intent is captured, so only the settings screen
        // stays open for the caller.
        home.get().finish();
        home.close();
        return Robolectric.buildActivity(SettingActivity.class, next).setup();
    }
}
