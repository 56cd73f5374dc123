package com.tg.live.util;

import android.content.Context;

public class AppUtils {
    /** True until the first login of this install has set "is_install_first". */
    public static boolean isFirstRun(Context context) {
        return !SpUtil.getBoolean("is_install_first", false);
    }
}
