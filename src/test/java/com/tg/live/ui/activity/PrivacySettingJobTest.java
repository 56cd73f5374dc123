/*
 * Walks a logged-in user from the home screen's Me tab to the settings, then to security and
 * privacy, and then to the permission settings. Along the way it checks the rows' labels against
 * the app's strings. It also checks that the push row opens the system's details page for this
 * package and that the camera's link opens the server's explanation in WebActivity. Only the
 * camera permission is granted, so its row and the microphone's row show the two different labels.
 * Last, turning the recommendation switch off is checked in the app's shared preferences.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.WebPages;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.util.ApiUrls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Security and privacy, from the settings, names its rows and opens the permission settings, which show what the app may use,
 * send the user to the system's page of the app, explain a permission on the server's page, and keep the recommendation switch.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingJobTest {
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
    public void permissionsAreShownAndTheSwitchIsKept() throws Exception {
        // Only the camera is granted, so its row reads Allowed while the microphone's row asks the
        // user to go to the settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        // A user index other than 0 shows that the server's login answer has been stored.
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // the me tab's settings, their security and privacy row
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.rl_me).performClick();
        // Runs the Me tab's switch before the settings icon is looked up in it.
        shadowOf(Looper.getMainLooper()).idle();
        home.get().findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // Home is no longer needed once the settings screen exists, so it is finished and closed.
        home.get().finish();
        home.close();
        setting.findViewById(R.id.save_and_privacy).performClick();
        SecurityAndPrivacyActivity security = Robolectric.buildActivity(SecurityAndPrivacyActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // The three rows are compared with the app's own string resources rather than fixed text.
        assertEquals(security.getString(R.string.privacy_logout), ((TextView) security.findViewById(R.id.logout)).getText().toString());
        assertEquals(security.getString(R.string.privacy_protocol), ((TextView) security.findViewById(R.id.save_and_privacy)).getText().toString());
        assertEquals(security.getString(R.string.permission_setting), ((TextView) security.findViewById(R.id.permission_setting)).getText().toString());
        security.findViewById(R.id.permission_setting).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(PrivacySettingActivity.class.getName(), next.getComponent().getClassName());

        PrivacySettingActivity settings = Robolectric.buildActivity(PrivacySettingActivity.class, next).setup().get();
        // Lets work posted during setup run before the permission labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Allowed", ((TextView) settings.findViewById(R.id.tv_set_camera)).getText().toString());
        assertEquals("Go to settings", ((TextView) settings.findViewById(R.id.tv_set_mic)).getText().toString());

        settings.findViewById(R.id.tv_set_push).performClick();
        Intent details = shadowOf(settings).getNextStartedActivity();
        // The system's app details action, with a package: data URI whose scheme-specific part is
        // this app's package name.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals(settings.getPackageName(), details.getData().getSchemeSpecificPart());

        settings.findViewById(R.id.tv_link_camera).performClick(); // the camera permission's explanation, on the app's host
        Intent camera = shadowOf(settings).getNextStartedActivity();
        // The page's address is passed to WebActivity in the web_url extra, on the app's secure
        // host.
        assertEquals(ApiUrls.mobileSecureHost + "/Jurisdiction/index.html?permissiontype=1", camera.getStringExtra("web_url"));
        WebActivity explanation = Robolectric.buildActivity(WebActivity.class, camera).setup().get();
        // WebPages finds the WebView in the decor view, reads its page and taps its Back link,
        // which finishes WebActivity.
        android.webkit.WebView view = WebPages.in(explanation.getWindow().getDecorView());
        assertTrue(WebPages.page(view).contains("Camera: to go live"));
        WebPages.tap(view, "Back");
        Jobs.waitFor("the explanation closed", explanation::isFinishing);

        ((CompoundButton) settings.findViewById(R.id.switch_open)).setChecked(false);
        // The default of true means only a written false can pass, so the switch's change is saved
        // under recommend_switch in mb_data.
        assertFalse(settings.getSharedPreferences("mb_data", Context.MODE_PRIVATE).getBoolean("recommend_switch", true));
    }
}
