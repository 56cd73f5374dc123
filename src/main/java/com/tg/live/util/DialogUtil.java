package com.tg.live.util;

import android.app.Dialog;

public class DialogUtil {
    /** Closes each dialog that is showing; nulls are skipped. */
    public static void dismissAll(Dialog... dialogs) {
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
