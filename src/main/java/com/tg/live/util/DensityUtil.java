/*
 * Converts dp to pixels, reads the display metrics and wraps small window, keyboard, notification
 * and device-capability actions. Many public methods are aliases that just delegate to one
 * implementation, and status bar work is passed on to WindowUtils. Nothing is stored;
 * checkLiveSupport queries the codec list and memory afresh on each call.
 */
package com.tg.live.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

/**
 * Sizes of the screen and the window, dp to px. ScreenUtils and ScreenUtil are the same helper
 * under other names.
 */
public class DensityUtil {
    /** Less free memory than this (bytes) and going live is refused. */
    private static final long MIN_LIVE_MEMORY = 100L * 1024 * 1024;

    /**
     * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: at density
     * 2.75, 10 dp gives 27.5 + 0.5 = 28; at density 1.5, 3 dp gives 4.5 + 0.5 → 5.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    /**
     * Reads the density from the given context's resources instead of Resources.getSystem(), so it
     * can differ from dp2px when that context's configuration differs from the system one.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int getDensityDpi(Context context) {
        return metrics(context).densityDpi;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight(Context context) {
        return WindowUtils.getStatusBarHeightFromRes(context);
    }

    /** Lays the window out under a transparent status bar. */
    public static void setupWindow(Window window) {
        WindowUtils.setTranslucentStatusBar(window);
    }

    public static void applyWindowStyle(Window window) {
        setupWindow(window);
    }

    public static void setTransparentStatusBar(Window window) {
        setupWindow(window);
    }

    public static void setStatusBar(Window window) {
        setupWindow(window);
    }

    /** Dark status bar icons, for screens with a light top. */
    public static void applyStatusBar(Activity activity) {
        WindowUtils.setDarkStatusBarIcons(activity.getWindow());
    }

    /**
     * Applies setupWindow to the activity's window, the same translucent layout as setStatusBar,
     * not the dark icons of applyStatusBar.
     */
    public static void setStatusBarStyle(Activity activity) {
        setupWindow(activity.getWindow());
    }

    public static void setDarkStatusBarIcons(Window window) {
        WindowUtils.setDarkStatusBarIcons(window);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's token is used, since hideSoftInputFromWindow
        // needs a token belonging to this window.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        // From Android O the app's own notification settings page is opened by package extra.
        // Earlier versions open the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the flag is added for such contexts.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Whether this device can go live: [0] an H.264 encoder is present, [1] enough free memory.
     */
    public static boolean[] checkLiveSupport(Context context) {
        boolean encoder = false;
        // Every codec is scanned, and the loop never breaks early. Any encoder that lists
        // "video/avc" (H.264) among its types sets the first result to true.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    encoder = true;
                }
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Without an ActivityManager, the memory info is never filled in.
        if (am != null) {
            am.getMemoryInfo(memory);
        }
        // When the ActivityManager is missing, the memory check passes. Otherwise, for example, 80
        // MiB available against the 100 MiB minimum gives false in slot 1.
        return new boolean[]{encoder, am == null || memory.availMem >= MIN_LIVE_MEMORY};
    }
}
