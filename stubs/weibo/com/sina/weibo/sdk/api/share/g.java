// Stand-in for the old Weibo share SDK (3.x, obfuscated), which no registry serves: IWeiboShareAPI.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface g {
    /** isWeiboAppInstalled. */
    boolean a();

    /** isWeiboAppSupportAPI. */
    boolean b();

    /** getWeiboAppSupportAPI. */
    int c();

    /** registerApp. */
    boolean d();

    /** sendRequest. */
    boolean a(Activity activity, l request);

    /** sendRequest. */
    boolean a(Activity activity, n request);

    /** handleWeiboResponse. */
    boolean a(Intent intent, f handler);
}
