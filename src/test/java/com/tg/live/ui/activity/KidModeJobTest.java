/*
 * Logs in as "demo", cancels the bind-phone dialog and follows the youth-mode tip into
 * KidActivity, where the password "1234" turns youth mode on. The home container must then show
 * only KidFragment, and its WebView must use compatibility mixed-content mode. From the Me tab's
 * settings, "4321" must bring a "wrong password" toast and leave youth mode on. "1234" then turns
 * it off, and HomeFragment becomes the only page shown. Each KidActivity is built from the intent
 * whichever screen recorded, and the main looper is idled after each step so posted work runs
 * before views are looked up.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.kid.ResourceIds;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.BindPhoneNumDF;
import com.tg.live.ui.fragment.HomeFragment;
import com.tg.live.ui.fragment.KidFragment;
import com.zalveren.kid.KidSdk;
import com.zalveren.kid.view.KidTipDF;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The home screen's youth-mode tip leads to turning youth mode on with a guardian
 * password, the home screen then shows the youth page alone; from the settings, the password
 * (not another) turns it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class KidModeJobTest {
    /**
     * Shared by the class: started once before the test and stopped once after.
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
    public void youthModeGoesOnAndOffWithThePassword() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        ((BindPhoneNumDF) find(home, BindPhoneNumDF.class)).getDialog().cancel();
        // Runs the work queued by the cancel before the tip fragment is looked up.
        idle();
        find(home, KidTipDF.class).getView().findViewById(ResourceIds.Id.tv_enter_kid).performClick();

        // the page that turns it on, then the password
        Activity kid = open(shadowOf(home).getNextStartedActivity());
        // The first btn_next tap leaves the intro page. enterPassword then taps the same button
        // again to submit the digits.
        kid.findViewById(ResourceIds.Id.btn_next).performClick();
        idle();
        enterPassword(kid, "1234");
        Jobs.waitFor("youth mode on", () -> KidSdk.INSTANCE.isYouthMode());
        // The activity that turned youth mode on has closed itself.
        assertTrue(kid.isFinishing());
        idle();
        // Exactly one visible page in the home container, and it is the youth page.
        assertEquals(List.of(KidFragment.class), shown(home));
        // its page loads no insecure script into a secure page
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, ((com.tencent.smtt.sdk.WebView) find(home, KidFragment.class)
                .getView().findViewById(R.id.web_view)).getSettings().getMixedContentMode());

        // from the Me tab's settings: the protected page's "turn off", a wrong password, then the right one
        home.findViewById(R.id.rl_me).performClick();
        idle();
        home.findViewById(R.id.iv_setting).performClick();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.kid).performClick();
        // kid now refers to the new KidActivity, started from the settings' youth row.
        kid = open(shadowOf(settings).getNextStartedActivity());
        kid.findViewById(ResourceIds.Id.btn_next).performClick();
        idle();
        enterPassword(kid, "4321");
        Jobs.waitFor("the refusal", () -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong password changed nothing.
        assertTrue(KidSdk.INSTANCE.isYouthMode());
        enterPassword(kid, "1234");
        Jobs.waitFor("youth mode off", () -> !KidSdk.INSTANCE.isYouthMode());
        idle();
        // With youth mode off, the ordinary home page is once again the only one shown.
        assertEquals(List.of(HomeFragment.class), shown(home));
        screen.close();
    }

    private static Activity open(Intent intent) {
        // Built through setup from the given intent, then the looper is idled so the page's posted
        // work is done before its buttons are tapped.
        Activity kid = Robolectric.buildActivity(KidActivity.class, intent).setup().get();
        idle();
        return kid;
    }

    private static void enterPassword(Activity kid, String password) {
        ((EditText) kid.findViewById(ResourceIds.Id.etPwd)).setText(password);
        kid.findViewById(ResourceIds.Id.btn_next).performClick();
    }

    private static Fragment find(HomeActivity home, Class<?> type) {
        // findFirst().get() throws NoSuchElementException when no fragment of that type is
        // attached, which fails the test at that point.
        return home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static List<Class<?>> shown(HomeActivity home) {
        List<Class<?>> shown = new ArrayList<>();
        // Collects the classes of the unhidden fragments in home_content, for the caller to
        // compare with a one-element list.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.home_content && !f.isHidden()) {
                shown.add(f.getClass());
            }
        }
        return shown;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
