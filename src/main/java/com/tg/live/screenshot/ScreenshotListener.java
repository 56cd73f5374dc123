package com.tg.live.screenshot;

import android.graphics.Bitmap;

/** The host of a screenshot hears when it is about to be taken, starts and is ready. */
public interface ScreenshotListener {
    default void onScreenshotPrepare() {
    }

    default void onScreenshotStart() {
    }

    void onScreenshot(Bitmap bitmap, String screenshotPath);
}
