/*
 * Two tests log in as "demo" and walk from the home screen's Me tab into the settings. One types a
 * welcome sentence and saves it, waiting until the edit screen finishes. It then opens a fresh
 * edit screen and waits until its loaded text equals the saved sentence. The other taps the font
 * slider just inside the right end of its track, then checks that the stored "font_size" goes from
 * unset to 25. Each next screen is built from the intent the previous one recorded, because
 * Robolectric does not launch started activities itself.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.util.SpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

/** A tap on the font slider's largest step saves that chat font size in SP; a welcome sentence is saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class FontAdjustJobTest {
    /**
     * Shared by both tests: started once before them and stopped once after.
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
    public void aWelcomeSentenceIsSavedAndShownAgain() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        // Only a non-zero user index is required here, not a particular one.
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        SettingActivity settings = settingsFromMeTab(home.get()).get();

        ActivityController<PopularWordEditActivity> edit = openWelcomeSentence(settings);
        EditText content = edit.get().findViewById(R.id.et_content);
        content.setText("Welcome, friends!");
        edit.get().findViewById(R.id.popular_save).performClick();
        // Finishing the edit screen is the sign that the save went through.
        Jobs.waitFor("the sentence saved", () -> edit.get().isFinishing());

        // A new edit screen whose text can only come from the load, since nothing is typed into
        // it.
        EditText again = openWelcomeSentence(settings).get().findViewById(R.id.et_content);
        Jobs.waitFor("the saved sentence", () -> "Welcome, friends!".equals(again.getText().toString()));
        home.get().finish();
        home.close();
    }

    /** Taps the settings' welcome sentence row; the screen it opens, its sentence loaded. */
    private static ActivityController<PopularWordEditActivity> openWelcomeSentence(SettingActivity settings) {
        settings.findViewById(R.id.popular_word).performClick();
        ActivityController<PopularWordEditActivity> edit = Robolectric.buildActivity(PopularWordEditActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        // the load replaces what the input holds when it comes
        long opened = System.currentTimeMillis();
        // The condition ignores the input and is simply true once half a second has passed. This
        // only gives the load's response time to land before the caller types into the input or
        // reads it.
        Jobs.waitFor("the sentence loaded", () -> System.currentTimeMillis() - opened > 500);
        return edit;
    }

    @Test
    public void tapOnTheLargestStepSavesTheFont() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        SettingActivity settings = settingsFromMeTab(home.get()).get();
        settings.findViewById(R.id.font_size).performClick();
        ActivityController<FontAdjustActivity> screen = Robolectric.buildActivity(FontAdjustActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        View slider = screen.get().findViewById(R.id.font_adjust);
        // The -1 default marks "never stored", so the tap must be what writes the value.
        assertEquals(-1, SpUtil.getInt("font_size", -1));

        // The track (295dp) is centred; tap just inside its last tick.
        int track = (int) (295 * slider.getResources().getDisplayMetrics().density + 0.5f);
        // Left margin of the centred track, plus the track's width, minus 2 px. For a 1080 px
        // slider at density 1.0 that is (1080 - 295) / 2 + 295 - 2 = 685.5.
        float x = (slider.getWidth() - track) / 2f + track - 2;
        float y = slider.getHeight() * 0.6f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs a second's worth of posted and delayed main-thread work, so anything the touch
        // scheduled gets done before the stored value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(25, SpUtil.getInt("font_size", -1));
        screen.close();
        home.get().finish();
        home.close();
    }
    /** The settings, opened from the home screen's Me tab. */
    private static ActivityController<SettingActivity> settingsFromMeTab(HomeActivity home) {
        // Idling after the Me tab tap lets its page come up before the settings icon is looked up.
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_setting).performClick();
        // The settings controller is returned already through setup, so its views exist for the
        // caller.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }
}
