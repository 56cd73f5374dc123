// Stand-in for the old WeChat SDK (libammsdk), which no registry serves: the served opensdk lacks isWXAppSupportAPI, which the old call sites use.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
