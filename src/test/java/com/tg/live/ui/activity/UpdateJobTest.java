/*
 * Publishes release 604 on a local StubServer and follows it through the update flow. After the
 * demo login, the test opens settings from the Me tab and taps the update check. It waits for an
 * UpdateDF with a view and checks the release notes. It then taps update and waits for the app
 * context to start an ACTION_VIEW intent. Last, it checks that intent's APK type and the
 * downloaded file's body in the external cache.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.df.UpdateDF;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** The settings' update check offers the server's new release; "update" downloads it and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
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
    public void newReleaseIsOfferedAndDownloaded() throws Exception {
        // The release is published before the check is tapped, so the server already offers it.
        server.publishRelease(604, "Faster rooms", false);
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<SettingActivity> screen = settingsFromMeTab(home.get());
        SettingActivity setting = screen.get();
        setting.findViewById(R.id.check_update).performClick();
        // The check is answered later, and offer returns null until the dialog fragment has a
        // view, so the test polls for it.
        Jobs.waitFor("the update dialog", () -> offer(setting) != null);
        UpdateDF offer = offer(setting);
        assertEquals("Faster rooms", ((TextView) offer.getView().findViewById(R.id.tv_update_info)).getText().toString());

        offer.getView().findViewById(R.id.tv_update).performClick();
        Jobs.waitFor("the installer", () -> {
            // The installer intent is started from the application, so the test peeks at
            // AppHolder's shadow, not the activity's.
            Intent next = shadowOf(AppHolder.getInstance()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        // The peek above found it; getNextStartedActivity now consumes it.
        Intent install = shadowOf(AppHolder.getInstance()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(AppHolder.getInstance().getExternalCacheDir(), "update.apk");
        // The file body carries the number published above, so reading "APK 604" shows this
        // release was downloaded.
        assertEquals("APK 604", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        screen.close();
        home.get().finish();
        home.close();
    }

    /**
     * Returns the first UpdateDF whose view has been created, or null; an UpdateDF without a view
     * yet is skipped.
     */
    private static UpdateDF offer(SettingActivity setting) {
        for (Fragment f : setting.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateDF && f.getView() != null) {
                return (UpdateDF) f;
            }
        }
        return null;
    }
    /** The settings, opened from the home screen's Me tab. */
    private static ActivityController<SettingActivity> settingsFromMeTab(HomeActivity home) {
        home.findViewById(R.id.rl_me).performClick();
        // Idling lets the Me tab's view, with its settings icon, be in place before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_setting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }
}
