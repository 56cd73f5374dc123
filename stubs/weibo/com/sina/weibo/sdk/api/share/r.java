// Stand-in for the old Weibo share SDK (3.x, obfuscated), which no registry serves: WeiboShareSDK; there is no Weibo client here, so it reports none installed and sends nothing.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class r {
    /** createWeiboAPI. */
    public static g a(Context context, final String appKey) {
        return new g() {
            private boolean registered;

            public boolean a() {
                return false;
            }

            public boolean b() {
                return c() > 0;
            }

            public int c() {
                return 0;
            }

            public boolean d() {
                registered = true;
                return true;
            }

            public boolean a(Activity activity, l request) {
                return false;
            }

            public boolean a(Activity activity, n request) {
                return false;
            }

            /** No share was sent, so no response comes back in an intent. */
            public boolean a(Intent intent, f handler) {
                return false;
            }
        };
    }
}
