package com.tg.live.screenshot;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

/** What the screenshot needs of its host and of the device. */
public class DeviceUtil {
    /** The context of an activity, a fragment or a context host; null for others. */
    public static Context getContext(Object host) {
        if (host instanceof Context) {
            return (Context) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        }
        return null;
    }

    /** Screen capture (MediaProjection) came with Android 5.0. */
    public static boolean isScreenCaptureSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
