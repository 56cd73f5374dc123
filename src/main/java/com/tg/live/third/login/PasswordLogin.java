package com.tg.live.third.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.Zalveren.ChatRoom.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.live.util.ThirdPartyConstants;

/**
 * The login of code 2, through the WeChat app (LoginActivity's and GuestBindDF's WeChat buttons):
 * asks WeChat for an authorisation code; busy until WeChat answers.
 */
public class PasswordLogin extends ThirdPartyLogin {
    private static boolean busy;

    public PasswordLogin(Activity activity) {
        super(activity);
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public void start() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ThirdPartyConstants.WECHAT_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            // after start() returns, as WeChat's answer would come: the caller's spinner is open by then
            new Handler(Looper.getMainLooper()).post(() -> fail(activity.getString(R.string.register_weixin_fail)));
            return;
        }
        api.registerApp(ThirdPartyConstants.WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        busy = api.sendReq(req);
    }
}
