/*
 * Shows toasts by two paths. showToast builds a new centred toast on the calling thread each time.
 * showText and showResToast hop to the main thread and reuse one static Toast, updating its text
 * and duration rather than creating another.
 */
package com.tg.live.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.tg.live.AppHolder;

public class ToastUtils {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on first use and touched only on the main thread by showToastInternal; the local in
     * showToast(String, int) shadows it and never changes it.
     */
    private static Toast toast;

    //Toast提示，短时间
    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg, int duration) {
        Toast toast = Toast.makeText(AppHolder.getInstance(), msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showResToast(int resId) {
        showResToast(resId, false);
    }

    public static void showResToast(int resId, boolean longDuration) {
        showText(AppHolder.getInstance().getString(resId), longDuration);
    }

    public static void showText(CharSequence text) {
        showText(text, false);
    }

    public static void showText(final CharSequence text, boolean longDuration) {
        final boolean isLong = longDuration;
        runOnMainThread(() -> showToastInternal(isLong, text));
    }

    private static void showToastInternal(boolean longDuration, CharSequence text) {
        int duration = Toast.LENGTH_SHORT;
        if (longDuration) {
            duration = Toast.LENGTH_LONG;
        }
        try {
            if (toast == null) {
                toast = Toast.makeText(AppHolder.getInstance(), text, duration);
            } else {
                toast.setDuration(duration);
                toast.setText(text);
            }

            toast.show();
        } catch (IllegalArgumentException e) {
        }
    }


    private static void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main looper, otherwise posts, so the toast appears after
        // current main-thread work.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

}
