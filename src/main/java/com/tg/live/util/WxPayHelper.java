/*
 * Sends a server payment payload to WeChat, choosing the route by pay-way code. Code 2 decodes
 * Base64 JSON into a WxOrder and opens a mini program on its prepay path. Codes 1 and 3 parse a
 * WxOrderH and pass it to OrderNavigator. Code 4 shows a toast and falls through to 5, which opens
 * the mini program described by a MiniprogramOrder. Code 6 does the same but takes the mini
 * program type from the order. Other codes do nothing. Only codes 1, 2 and 3 first check that
 * WeChat is installed and supports the API.
 */
package com.tg.live.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.Zalveren.ChatRoom.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.live.entity.MiniprogramOrder;
import com.tg.live.entity.WxOrder;
import com.tg.live.entity.WxOrderH;

public class WxPayHelper {

    public static void launchPay(Activity context, int payWay,
                                 String payInfo) {
        switch (payWay) {
            case 2://微信支付
                launchWxPayOrder(context, payInfo);
                break;
            case 1:
            case 3:
                launchWxOrderH(context, payInfo);
                break;
            case 4:
                ToastUtils.showText("暂不支持该支付方式,请联系客服");
                // 无 break，继续执行小程序支付
            case 5:// 微信小程序支付
                launchMiniProgram(context, payInfo);
                break;
            case 6:
                launchMiniProgramWithType(context, payInfo);
                break;
        }
    }

    /**
     * Here payInfo is Base64 of JSON, unlike the other ways, which take raw JSON. The mini program
     * opens only when the order parses, getCode is true and the prepay id is non-empty; any other
     * case shows a toast.
     */
    private static void launchWxPayOrder(Context context, String payInfo) {
        if (!checkWxAvailable(context)) return;
        String jsonStr = new String(Base64.decode(payInfo, Base64.NO_WRAP));
        WxOrder order = JsonUtils.fromJson(jsonStr, WxOrder.class);
        if (order != null && order.getCode() && !TextUtils.isEmpty(order.getPrepayId())) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "", false);
            api.registerApp("");
            // With appId "a" and prepayId "p" the path is "pages/index/index?appId=a&prepayId=p";
            // neither value is URL-encoded.
            String path = "pages/index/index?appId=" + order.getAppId()
                    + "&prepayId=" + order.getPrepayId();
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = order.getOriginalId();
            req.path = path;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else {
            ToastUtils.showText("");
        }
    }

    private static void launchWxOrderH(Context context, String payInfo) {
        if (!checkWxAvailable(context)) return;

        WxOrderH orderH = JsonUtils.fromJson(payInfo, WxOrderH.class);
        if (orderH == null) {
            ToastUtils.showText("");
            return;
        }

        OrderNavigator.openOrder(context, orderH);
    }

    /**
     * The parsed order is used directly, so payInfo must be JSON that parses. The API is
     * registered with the order's own app id before sending, and the release mini program type is
     * always used.
     */
    public static void launchMiniProgram(Context context, String payInfo) {
        MiniprogramOrder order = JsonUtils.fromJson(payInfo, MiniprogramOrder.class);
        IWXAPI api = WXAPIFactory.createWXAPI(context, order.getAppId(), false);
        api.registerApp(order.getAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = order.getUserName();
        req.path = order.getPath();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Same as launchMiniProgram, except that the order sets the mini program type in place of a
     * fixed release type.
     */
    public static void launchMiniProgramWithType(Context context, String payInfo) {
        MiniprogramOrder order = JsonUtils.fromJson(payInfo, MiniprogramOrder.class);
        IWXAPI api = WXAPIFactory.createWXAPI(context, order.getAppId(), false);
        api.registerApp(order.getAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = order.getUserName();
        req.path = order.getPath();
        req.miniprogramType = order.getMiniprogramtype();
        api.sendReq(req);
    }

    /**
     * Checks run in order: installed app, then registration, then the supported API level against
     * a fixed minimum. Each failure shows its own string resource toast and returns false.
     */
    private static boolean checkWxAvailable(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "", true);
        if (!api.isWXAppInstalled()) {//是否安装微信APP
            ToastUtils.showResToast(R.string.register_weixin_fail);
            return false;
        }
        api.registerApp("");
        if (api.getWXAppSupportAPI() < 570425345) {//是否支持支付
            ToastUtils.showResToast(R.string.wx_pay_not_support);
            return false;
        }
        return true;
    }

}
