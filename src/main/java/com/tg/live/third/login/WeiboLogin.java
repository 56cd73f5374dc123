/*
 * Creates a Weibo API object for the app key; when the Weibo app is not installed it posts a login
 * failure with the Weibo text, otherwise it registers the app with Weibo.
 */
package com.tg.live.third.login;

import android.app.Activity;

import com.Zalveren.ChatRoom.R;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tg.live.util.ThirdPartyConstants;

/** The login of code 3, through the Weibo app. */
public class WeiboLogin extends ThirdPartyLogin {

    public WeiboLogin(Activity activity) {
        super(activity);
    }

    @Override
    public void start() {
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, ThirdPartyConstants.WEIBO_APP_KEY);
        if (!api.isWeiboAppInstalled()) {
            // Posted at once, during start().
            fail(activity.getString(R.string.register_weibo_fail));
            return;
        }
        api.registerApp();
    }
}
