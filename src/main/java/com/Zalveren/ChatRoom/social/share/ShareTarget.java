package com.Zalveren.ChatRoom.social.share;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tg.live.third.share.ShareBase;

/**
 * The share clients of the room: "qq" and "weibo" as the app's ShareBase registers them, "weixin"
 * the old WeChat SDK's client the room asks whether WeChat is installed.
 */
public class ShareTarget {

    public static Object createTarget(String name, Activity activity) {
        if ("weixin".equals(name)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WEIXIN_APP_ID");
            api.registerApp("YOUR_WEIXIN_APP_ID");
            return api;
        }
        return ShareBase.register(name, activity);
    }
}
