package com.tg.live.permission;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a permission settings page and lets the result come back to the activity under the
 * given request code (16061 for the app's settings page).
 */
public class PermissionRequester {

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
