package com.tg.live.util;

import android.widget.Toast;

import com.tg.live.AppHolder;

/** Short toasts by text or by string resource; shown on the main thread. */
public class ToastUtil {
    public static void show(int resId) {
        ToastUtils.showResToast(resId);
    }

    public static void show(CharSequence text) {
        ToastUtils.showText(text);
    }

    public static void show(CharSequence text, int duration) {
        ToastUtils.showText(text, duration == Toast.LENGTH_LONG);
    }
}
