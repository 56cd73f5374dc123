/*
 * Rescales the application's DisplayMetrics, and optionally an activity's, so that a
 * 1080-pixel-wide layout fills the screen width. The computed density values are static and shared
 * between calls. The first call also registers a ComponentCallbacks that reapplies the values to
 * the application metrics only, whenever the configuration changes with a positive font scale.
 */
package com.tg.live.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DisplayScaler {

    private static float baseDensity;//  设备像素密度

    private static int baseDpi;

    private static boolean callbacksRegistered;

    public static void applyDisplayScale(final Application application, Activity activity) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Example: a 720-px-wide screen gives 720 / 1080 ≈ 0.667 density and (int)(160 × 0.667) =
        // 106 dpi.
        baseDensity = appDisplayMetrics.widthPixels / 1080.0F;
        baseDpi = (int) (160 * baseDensity);

        // The flag is static, so calls from every activity register the configuration callback
        // only once.
        if (!callbacksRegistered) {
            callbacksRegistered = true;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        applyDisplayScale(application, null);
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Keeps the user's font scale: with density 2.0 and scaledDensity 2.2, the new scaled
        // value is 0.667 × 1.1 ≈ 0.733. After the writes below the ratio is unchanged, so repeated
        // calls keep it.
        float scaleDensity = baseDensity * (appDisplayMetrics.scaledDensity / appDisplayMetrics.density);

        appDisplayMetrics.density = baseDensity;
        appDisplayMetrics.densityDpi = baseDpi;
        appDisplayMetrics.scaledDensity = scaleDensity;

        // The configuration callback passes null, so only the application metrics are updated
        // there.
        if (activity == null) {
            return;
        }
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = baseDensity;
        activityDisplayMetrics.densityDpi = baseDpi;
        activityDisplayMetrics.scaledDensity = scaleDensity;

    }
}
