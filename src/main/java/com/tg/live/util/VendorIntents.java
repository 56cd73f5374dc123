/*
 * Device-vendor helpers: a manufacturer check, and a settings intent that prefers a vendor
 * security app when one is installed.
 */
package com.tg.live.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.tg.live.AppHolder;

public class VendorIntents {

    public static boolean isMeituDevice() {
        // Exact, case-sensitive match against Build.MANUFACTURER.
        if ("Meitu".equals(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    public static Intent getPermissionSettingsIntent(String packageName) {
        Intent intent = AppHolder.getInstance()
                .getPackageManager()
                .getLaunchIntentForPackage("com.mediatek.security");
        // When the security app is absent or has no matching activity, this falls back to the
        // app-details settings screen with data "package:" plus packageName.
        if (intent == null || !isIntentResolvable(intent)) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        }
        return intent;
    }

    public static boolean isIntentResolvable(Intent resolvable) {
        // True when at least one activity matches, queried with no flags.
        return AppHolder.getInstance()
                .getPackageManager()
                .queryIntentActivities(resolvable, 0)
                .size() > 0;
    }


}
