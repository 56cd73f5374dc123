// Stand-in for the old Weibo share SDK (3.x), which no registry serves: IWeiboShareAPI.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean registerApp();

    boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
