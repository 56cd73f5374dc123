// Stand-in for the old Umeng analytics SDK (obfuscated MobclickAgent), which no registry serves: no online parameters are ever fetched.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class a_2 extends MobclickAgent {
    /** onEvent. */
    public static void b(Context context, String eventId) {
        onEvent(context, eventId);
    }

    /** updateOnlineConfig. */
    public static void c(Context context) {
        updateOnlineConfig(context);
    }

    /** getConfigParams: with no server, no parameter was ever fetched, so it is empty. */
    public static String c(Context context, String key) {
        return "";
    }

    /** A no-argument setting call of the old agent. */
    public static void a() {
    }
}
