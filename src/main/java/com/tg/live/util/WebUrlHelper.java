/*
 * Builds query strings and full URLs for the app's web pages. Token values are made by encrypting
 * a text with CryptoUtil and Base64-encoding it without line breaks; the signed pay and recharge
 * URLs use the current user from AppHolder and the current room from BarrageManager. Everything is
 * read at call time. buildRoomUrl and addTokenParam return an empty string when AppHolder has no
 * user info; the other builders read that state with no such check. configureWebSettings prepares
 * a WebView for these pages.
 */
package com.tg.live.util;

import android.os.Build;
import android.util.Base64;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tg.live.AppHolder;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.manager.BarrageManager;

import com.Zalveren.ChatRoom.R;

import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.RxHttp;

public class WebUrlHelper {

    /**
     * 构建token=xx的查询参数
     */
    public static String buildTokenQuery(String content) {
        // NO_WRAP keeps the Base64 text on one line; the value is joined into the query without
        // URL encoding, so any '+', '/' or '=' stays as is.
        String encodedToken = Base64.encodeToString(
                CryptoUtil.encrypt(
                    "".getBytes(), content.getBytes()), Base64.NO_WRAP);
        return "?token=" + encodedToken;
    }

    /**
     * Same encryption and encoding as buildTokenQuery, returned without the "?token=" prefix.
     */
    public static String encodeTokenParam(String plainText) {
        return Base64.encodeToString(
                CryptoUtil.encrypt("".getBytes(), plainText.getBytes()),
                Base64.NO_WRAP);
    }

    public static String base64Encode(String content) {
        return Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Pipe-separated fields; for user 7, anchor 12 and room 30 the result is
     * "useridx=7|anchoridx=12|roomid=30".
     */
    public static String buildUserInfoParams(int remoteidx, int roomidx) {
        return "useridx=" + AppHolder.getInstance().getUserIdx()
                + "|anchoridx=" + remoteidx
                + "|roomid=" + roomidx;
    }

    /**
     * Turns on JavaScript, DOM storage, wide viewport and overview zoom. Mixed content mode is set
     * only from Lollipop, where the constant exists. The settings object is returned so the caller
     * can change more.
     */
    public static WebSettings configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUserAgent(buildUserAgent(settings));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return settings;
    }

    /**
     * Keeps the WebView's default agent and appends fixed app and package markers after it.
     */
    private static String buildUserAgent(WebSettings settings) {
        return settings.getUserAgentString()
                + " app/acmeandroid mobile/Android packageid/com.example.liveroom";
    }

    /**
     * 给URL追加通用参数
     */
    public static String appendCommonParams(final String url) {
        // The separator is picked once, '&' if the URL already has '?' and '?' otherwise. Each
        // later parameter is added only when its name is absent; that test is a plain substring
        // match, so the name found anywhere in the URL counts as present.
        StringBuilder urlBuilder = new StringBuilder(url);
        if (url.contains("?")) {
            urlBuilder.append("&");
        } else {
            urlBuilder.append("?");
        }
        if (!url.contains("")) {
            urlBuilder.append("");
            urlBuilder.append(603);
        }
        if (!url.contains("buddleid")) {
            urlBuilder.append("&buddleid=");
            urlBuilder.append("com.example.liveroom");
        }
        if (!url.contains("channelid")) {
            urlBuilder.append("&channelid=");
            urlBuilder.append(ChannelUtils.getChannelName());
        }
        return urlBuilder.toString();
    }

    /**
     * 构建带有用户签名参数的支付页面URL
     */
    public static String buildRoomUrl(String path) {
        // The sign is the lowercased Md5Utils hash of the decimal user id alone.
        if (AppHolder.getInstance().getUserInfo() == null) return "";
        final int userId = AppHolder.getInstance().getUserIdx();
        final String userName = AppHolder.getInstance().getUserInfo().getUserName();
        String sign = Md5Utils.md5(userId + "").toLowerCase();
        String url = ApiUrls.buildPayUrl(path);
        return url + "?useridx=" + userId +
                "&userid=" + userName +
                "&mode=0&roomidx=0&songeridx=0" +
                "&sign=" + sign +
                "" + AppHolder.getInstance().getString(R.string.app_name) +
                "&channelid=" + ChannelUtils.getChannelName() +
                "&buddleid=com.example.liveroom" +
                "&level=0&from=app";
    }

    /**
     * 创建充值URL
     */
    public static String buildRechargeUrl(String amount, int addPoint, String stepMemo) {
        // AppHolder must hold user info here, since getUserInfo is dereferenced directly. The sign
        // input joins user id and amount with no separator, then "|" and the time: user 7, amount
        // "30" and time 1000 hash "730|1000". The same millisecond value is sent as timeSpan.
        final int userId = AppHolder.getInstance().getUserIdx();
        final String userName = AppHolder.getInstance().getUserInfo().getUserName();
        final int roomId = BarrageManager.getInstance().getRoomId();
        final int songerIdx = BarrageManager.getInstance().getAnchorIdx();
        final long time = System.currentTimeMillis();
        String sign = Md5Utils.md5(userId + "" + amount + "|" + time).toLowerCase();

        String url = Param.get(ApiUrls.buildPayUrl(ApiUrls.preparePath))
                .add("useridx", Integer.valueOf(userId))
                .add("userid", userName)
                .add("amount", amount)
                .add("mode", Integer.valueOf(0))
                .add("roomidx", Integer.valueOf(roomId))
                .add("songeridx", Integer.valueOf(songerIdx))
                .add("sign", sign)
                .add("", Integer.valueOf(603))
                .add("channelid", ChannelUtils.getChannelName())
                .add("buddleid", "com.example.liveroom")
                .add("timeSpan", Long.valueOf(time))
                .add("payType", Integer.valueOf(addPoint))
                .add("czType", "")
                .add("stepmemo", stepMemo)
                .getUrl();
        return url;
    }

    /**
     * 追加带有登录参数的URL
     */
    public static String addTokenParam(String url) {
        // The token text is "<useridx>|token=<password>|from=androidhotad|index=1", encrypted and
        // Base64-encoded, and RxHttp builds the query string that carries it.
        if (AppHolder.getInstance().getUserInfo() == null) return "";

        String content = "" + AppHolder.getInstance().getUserIdx()
                + "|token=" + AppHolder.getInstance().getUserPassword()
                + "|from=androidhotad|index=1";
        String token = Base64.encodeToString(
                CryptoUtil.encrypt(
                    "".getBytes(), content.getBytes()), Base64.NO_WRAP);

        return RxHttp.get(url)
                .add("token", token)
                .getUrl();
    }

    /**
     * Uses the same token text as addTokenParam, attached to the web URL through buildTokenQuery.
     */
    public static String buildRewardsUrl() {
        String content = "" + AppHolder.getInstance().getUserIdx()
                + "|token=" + AppHolder.getInstance().getUserPassword()
                + "|from=androidhotad|index=1";
        return ApiUrls.buildWebUrl("/Task/LuxuryRewards") + buildTokenQuery(content);
    }

    /**
     * Unlike buildRewardsUrl, the text starts with "useridx=", and only the "?token=..." query is
     * returned.
     */
    public static String buildHotAdUrl() {
        return "" + buildTokenQuery("useridx=" + AppHolder.getInstance().getUserIdx()
                + "|token=" + AppHolder.getInstance().getUserPassword()
                + "|from=androidhotad|index=1");
    }

}
