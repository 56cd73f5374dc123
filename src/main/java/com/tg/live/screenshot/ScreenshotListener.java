package com.tg.live.screenshot;

import android.graphics.Bitmap;

/**
 * The host of a ScreenshotHelper: told before the frame is taken, when it is taken, and given the
 * finished picture with the path it was saved to.
 */
public interface ScreenshotListener {
    void onScreenshotPrepare();

    void onScreenshotStart();

    void onScreenshot(Bitmap bitmap, String path);
}
