/*
 * Base for the per-platform sharers: it holds the default share text and image URL, and one static
 * SDK client per platform that register creates and every subclass instance reads. register must
 * run for a platform before its sharer is used, since the share methods call the client without a
 * null check. Calling register again replaces that platform's client for all instances.
 */
package com.tg.live.third.share;

import android.app.Activity;
import android.content.Context;

import com.Zalveren.ChatRoom.R;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ToastUtils;

public abstract class ShareBase {

    public static final String defaultTitle = "酷爱直播";
    public static final String defaultDescription = "下载最新app，美女陪聊、视频互动、礼物助阵，大家一起嗨起来吧！http://app.example/mindex.html";
    /**
     * Built once when the class loads, from the mobile base URL in ApiUrls.
     */
    public static final String defaultImagePath = ApiUrls.buildMobileUrl("Download/girl.png");

    protected static IWeiboShareAPI weiboApi;
    protected static IWXAPI wxApi;
    protected static Tencent tencentApi;

    public abstract void shareWebpage(Activity activity, String title, String description, String targetUrl, String imageUrl);

    public abstract void shareImage(Activity activity, String path);

    // Creates the SDK client for the given platform; returns null for unknown platforms or a failed Weibo registration.
    public static Object register(String shareType, Context context) {
        // Switching on a null shareType throws NullPointerException; any other unmatched value
        // falls through to the final return.
        switch (shareType) {
            case SharePlatform.QQ:
                tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID",
                        context.getApplicationContext());
                return tencentApi;
            case SharePlatform.WEIXIN:

                wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(),
                        "YOUR_WECHAT_APP_ID", true);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                return wxApi;
            case SharePlatform.WEIBO:
                weiboApi = WeiboShareSDK.createWeiboAPI(context.getApplicationContext(), "YOUR_WEIBO_APP_KEY");
                if (weiboApi.isWeiboAppInstalled()) {
                    if (weiboApi.isWeiboAppSupportAPI()) {
                        weiboApi.registerApp();
                        return weiboApi;
                    }
                }
                // weiboApi still holds the newly created client here even though null is returned.
                ToastUtils.showResToast(R.string.register_weibo_fail);
                break;
        }
        return null;
    }
}
