package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job H50: a tap on the font slider's largest step saves that chat font size in SP. */
@RunWith(RobolectricTestRunner.class)
public class FontAdjustJobTest {
    @Test
    public void tapOnTheLargestStepSavesTheFont() {
        ActivityController<FontAdjustActivity> screen = Robolectric.buildActivity(FontAdjustActivity.class).setup();
        View slider = screen.get().findViewById(R.id.font_adjust);
        assertEquals(-1, SpUtil.getInt("font_size", -1));

        // The track (295dp) is centred; tap just inside its last tick.
        int track = (int) (295 * slider.getResources().getDisplayMetrics().density + 0.5f);
        float x = (slider.getWidth() - track) / 2f + track - 2;
        float y = slider.getHeight() * 0.6f;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(25, SpUtil.getInt("font_size", -1));
        screen.close();
    }
}
