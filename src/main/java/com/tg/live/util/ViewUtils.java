package com.tg.live.util;

import android.view.View;

public class ViewUtils {
    /** Whether the view is there and visible. */
    public static boolean isShowing(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
