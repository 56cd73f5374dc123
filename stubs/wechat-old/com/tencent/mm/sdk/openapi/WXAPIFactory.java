// Stand-in for the old WeChat SDK (libammsdk), which no registry serves: no WeChat client is installed here, so nothing is sent and no payment is made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            public boolean isWXAppInstalled() {
                return false;
            }

            public boolean isWXAppSupportAPI() {
                return getWXAppSupportAPI() > 0;
            }

            public int getWXAppSupportAPI() {
                return 0;
            }

            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
