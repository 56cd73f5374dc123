/*
 * Sends analytics and attribution reports as fire-and-forget RxHttp requests built from the device
 * id, version name and channel name. Several reports are signed by hashing the concatenated fields
 * with MD5 and splicing a three-letter random salt into the hash. First-run state lives in the
 * "isFirst" key of a private SharedPreferences file: the install and promotion reports only run
 * while that key is unset and store "false" once answered. onRegisterSucceed fans out to five
 * registration reports, and online time arrives from OnlineStats in milliseconds and is sent in
 * minutes.
 */
package com.tg.live.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import rxhttp.wrapper.param.RxHttp;

import com.tg.live.AppHolder;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ChannelUtils;
import com.tg.live.util.DateUtils;
import com.tg.live.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;
import com.Zalveren.ChatRoom.R;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Statistics {

    private static String signKey = "";
    private static final String CLIENT_NAME = "android";
    private final static String PREFS_NAME = "statistics_install";
    /**
     * Keys and values are matched by index in readPrefs and writePrefs.
     */
    private final static String[] PREF_KEYS = {"isFirst"};

    public static void reportInstall(Context context) {
        try {
            String[] result = readPrefs(context, PREFS_NAME, PREF_KEYS);
            String randomCode = randomCode();
            // Once the server answers "1" the key is set and later calls skip the request; while
            // unanswered, or after any other reply, each call sends the report again.
            if (result[0] == null && randomCode.length() == 3) {
                String deiceId = DeviceUtil.getDeviceId(context);
                String version = DeviceUtil.getVersionName(context);
                ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String channelId = ChannelUtils.getChannelName();
                // The install time sent is the APK file's last-modified time, not the current
                // time.
                File file = new File(app.sourceDir);
                Date date = new Date(file.lastModified());
                String time = DateUtils.formatDateTime(date);
                // The signed string repeats channelId, matching the two channel values added to
                // the form below.
                String sign = signWithHash(deiceId + version + channelId + channelId + signKey, randomCode);
                RxHttp.postForm(ApiUrls.buildMobClientUrl("Mobile_install.aspx?"))
                        .add("mac", deiceId)
                        .add("version", version)
                        .add("", channelId)
                        .add("", channelId)
                        .add("time", time)
                        .add("sign", sign)
                        .asString()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((Consumer<String>) result1 -> onInstallReported(context, result1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onInstallReported(Context context, String result) throws Exception {
        if (result.equals("1"))
            markNotFirstRun(context, result);
    }

    /**
     * Stores "false" under "isFirst", which makes reportInstall and reportPromotion skip from then
     * on.
     */
    private static void markNotFirstRun(Context context, String result) throws Exception {
        String[] preValues = {"false"};
        writePrefs(context, PREFS_NAME, PREF_KEYS, preValues);
    }

    private static void reportRegister(Context ctx, String uid, String userIdx) {
        String randomCode = randomCode();
        if (randomCode.length() != 3) return;
        String version = DeviceUtil.getVersionName(ctx);
        String IMEI = DeviceUtil.getDeviceId(ctx);
        String channelId = ChannelUtils.getChannelName();
        Date date = new Date(System.currentTimeMillis());
        String time = DateUtils.formatDateTime(date);
        // Signed order: user id, user index, device id, version, channel twice, then the key.
        String sign = signWithHash(uid + userIdx + IMEI + version + channelId + channelId + signKey, randomCode);

        RxHttp.postForm(ApiUrls.buildMobClientUrl("Mobile_regist.aspx"))
                .add("userid", uid)
                .add("useridx", userIdx)
                .add("mac", IMEI)
                .add("version", version)
                .add("", channelId)
                .add("", channelId)
                .add("time", time)
                .add("client", CLIENT_NAME)
                .add("sign", sign)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void reportOnline(Context context, long value) {
        int useridx = ((AppHolder) context.getApplicationContext()).getUserIdx();
        String uid = ((AppHolder) context.getApplicationContext()).userInfo.getUserName();
        // Returns without a request when the user name is empty or the index is 0.
        if (TextUtils.isEmpty(uid) || useridx == 0) return;
        String randomCode = randomCode();
        // Integer division to whole minutes: 119,999 ms becomes 1, and anything under 60,000 ms
        // becomes 0, yet the report is still sent.
        long onlineTime = value / 60000;
        if (randomCode.length() != 3) return;
        String version = DeviceUtil.getVersionName(context);
        String IMEI = DeviceUtil.getDeviceId(context);
        String channelId = ChannelUtils.getChannelName();
        Date date = new Date(System.currentTimeMillis());
        String time = DateUtils.formatDateTime(date);
        // onlineTime is part of the signed string, so the minutes value sent and the one signed
        // must stay the same.
        String sign = signWithHash(uid + useridx + IMEI + version + channelId + channelId + onlineTime + signKey, randomCode);

        RxHttp.postForm(ApiUrls.buildMobClientUrl("Mobile_finish.aspx?"))
                .add("userid", uid)
                .add("useridx", String.valueOf(useridx))
                .add("mac", IMEI)
                .add("version", version)
                .add("", channelId)
                .add("", channelId)
                .add("time", time)
                .add("onlinetime", String.valueOf(onlineTime))
                .add("sign", sign)
                .asString()
                .subscribe();
    }

    public static void reportPromotion(Context context) {
        String[] flag2 = readPrefs(context, PREFS_NAME, PREF_KEYS);
        // Returns once the key holds any value, so the promotion report is only sent before first
        // run has been marked.
        if (flag2[0] != null || "false".equals(flag2[0])) return;
        String url = ApiUrls.buildTuiRegUrl("/mob/mob_intel.aspx?");
        String IMEI = DeviceUtil.getDeviceId(context);
        String channelId = ChannelUtils.getChannelName();

        RxHttp.postForm(url)
                .add("", IMEI)
                .add("nType", Md5Utils.md5(IMEI + channelId + ""))
                .add("sType", "0")
                .add("promoid", channelId)
                .add("insert", channelId)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<String>) res -> {
                    // Any reply marks first run as done, unlike reportInstall, which waits for
                    // "1".
                    markNotFirstRun(context, res);
                });
    }

    private static void reportUserLogin(Context context, String uid, String userIdx) {
        String url = ApiUrls.buildTuiRegUrl("");
        String IMEI = DeviceUtil.getDeviceId(context);
        String channelId = ChannelUtils.getChannelName();

        RxHttp.postForm(url)
                .add("", IMEI)
                .add("uid", uid)
                .add("", userIdx)
                .add("nType", Md5Utils.md5(IMEI + channelId + userIdx + ""))
                .add("sType", "0")
                .add("promoid", channelId)
                .add("insert", channelId)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    private static void reportRegisterInterface(Context context, String userIdx) {
        String channelId = ChannelUtils.getChannelName();
        int sdkVersion = Build.VERSION.SDK_INT;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
        String requestDate = formatter.format(new Date());
        String time = transFormat.format(new Date());
        // The signed string lists the parameters as key=value pairs in alphabetical key order
        // joined with '&', with requestDate formatted with a space. The requestDate actually sent
        // uses transFormat, whose pattern writes a literal %20 where the other has a space.
        String sign = Md5Utils.md5("_input_charset=utf-8&action=UserRegister&phoneImme=" + DeviceUtil.getDeviceId(context) +
                "&phoneOs=Android " + sdkVersion + "&phoneOsCode=Android&proChannelsCode=" + channelId + "&requestDate=" + requestDate + "&userIdx=" + userIdx + "");
        String url = ApiUrls.buildMobUrl("/mobileClietInterface.ashx");

        RxHttp.get(url)
                .add("action", "UserRegister")
                .add("_input_charset", "utf-8")
                .add("userIdx", userIdx)
                .add("phoneImme", DeviceUtil.getDeviceId(context))
                .add("proChannelsCode", channelId)
                .add("phoneOs", ("Android " + sdkVersion))
                .add("phoneOsCode", "Android")
                .add("requestDate", time)
                .add("sign", sign)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void reportExtension(Context context, int userIdx, int doType, int timeNum, int imType) {
        String sign = Md5Utils.md5("" + userIdx);
        String IMEI = DeviceUtil.getDeviceId(context);
        String version = DeviceUtil.getVersionName(context);
        String channelId = ChannelUtils.getChannelName();
        // The one-argument URLEncoder.encode uses the platform default charset.
        String appName = URLEncoder.encode(context.getString(R.string.app_name));

        RxHttp.get(ApiUrls.buildLiveTgUrl("/9158/Api/tg/Extension.aspx"))
                .add("", sign)
                .add("dotype", doType)
                .add("mmodel", IMEI)
                .add("", version)
                .add("channelid", channelId)
                .add("bagname", appName)
                .add("useridx", userIdx)
                .add("timenum", timeNum)
                .add("imtype", imType)
                .add("deviceType", 0)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void reportExtensionType(int type) {
        AppHolder holder = AppHolder.getInstance();
        // Reports an extension event with dotype 6 and timeNum 0 for the current user.
        reportExtension(holder, holder.getUserIdx(), 6, 0, type);
    }

    public static void reportBilling(int item, int type) {
        // The path has no host, so setDomainToMobileIfAbsent applies the mobile base domain.
        RxHttp.get("v3_7_2/statisticstbilling.aspx").setDomainToMobileIfAbsent()
                .add("clickuseridx", AppHolder.getInstance().getUserIdx())
                .add("billingidx", item)
                .add("billingtype", type)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void reportLogout() {
        String sign = Md5Utils.md5(AppHolder.getInstance().getUserIdx() + "");
        RxHttp.get("loginout/loginout.aspx").setDomainToMobileIfAbsent()
                .add("", sign)
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();

    }

    // Three random ASCII letters used as the signature salt.
    private static String randomCode() {
        // Draws values from 65 to 121. Values 91 to 96 fall between 'Z' and 'a' and are redrawn by
        // stepping i back, so the result is always 3 letters from 'A'-'Z' and 'a'-'y'. Example:
        // draws 0, 30, 32, 56 give 65 'A', 95 rejected, 97 'a', 121 'y', producing "Aay".
        Random random = new Random();
        StringBuffer ran = new StringBuffer();
        for (int i = 1; i <= 3; i++) {
            int intVal = random.nextInt(57) + (65);
            if ((intVal > 90 && intVal < 97) || intVal == 0) {
                i--;
                continue;
            }
            ran.append((char) intVal);
        }
        return ran.toString();
    }

    // MD5 of the input with the salt inserted after the fifth character.
    private static String signWithHash(String arrc, String salt) {
        // Example: a hash starting "0123456789ab" with salt "Aay" becomes "01234Aay56789ab..."; a
        // null hash gives "".
        String beforeSign = Md5Utils.md5(arrc);
        if (beforeSign != null) {
            return beforeSign.substring(0, 5) + salt + beforeSign.substring(5, beforeSign.length());
        }
        return "";
    }

    private static String[] readPrefs(Context context, String preferenceName, String[] keyArray) {
        String[] ret = new String[keyArray.length];
        SharedPreferences prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        for (int i = 0; i < keyArray.length; i++) {
            // A missing key comes back as null, which the callers treat as first run.
            ret[i] = prefs.getString(keyArray[i], null);
        }
        return ret;
    }

    private static void writePrefs(Context context, String preferenceName, String[] keyArray, String[] valueArray) {
        SharedPreferences prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        for (int i = 0; i < keyArray.length; i++) {
            // Each key gets its own edit, written asynchronously by apply(); valueArray must be at
            // least as long as keyArray.
            prefs.edit().putString(keyArray[i], valueArray[i]).apply();
        }
    }

    public static void onRegisterSucceed(Context context, String userID, String userIdx) {
        // A null or empty id or index skips every report. Otherwise the order is login, register,
        // the MobclickAgent "regist_succeed" event, the register interface, then extension dotype
        // 1. A non-numeric userIdx makes Integer.valueOf throw NumberFormatException only after
        // the first four have been started.
        if (userID == null || "".equals(userID) || userIdx == null || "".equals(userIdx))
            return;
        reportUserLogin(context, userID, userIdx);
        reportRegister(context,userID, userIdx);
        MobclickAgent.onEvent(context, "regist_succeed");
        reportRegisterInterface(context, userIdx);
        reportExtension(context,Integer.valueOf(userIdx), 1, 0, 0);
    }

    public static void reportSettlement(Context context, int video, long time) {
        String url = ApiUrls.buildTuiRegUrl("/mob/mob_settle.aspx?");
        String IMEI = DeviceUtil.getDeviceId(context);
        int uid = ((AppHolder) context.getApplicationContext()).getUserIdx();
        String channelId = ChannelUtils.getChannelName();
        // The nType hash covers device id, channel, user index and time in that order. Any reply
        // resets AppHolder.onlineDuration to 0, so accumulated online time starts over after each
        // settlement report.
        RxHttp.postForm(url)
                .add("", IMEI)
                .add("", String.valueOf(uid))
                .add("times", String.valueOf(time))
                .add("nType", Md5Utils.md5(IMEI + channelId + uid + time + ""))
                .add("", String.valueOf(video))
                .add("sType", "0")
                .add("promoid", channelId)
                .add("insert", channelId)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<String>) res -> resetOnlineTime(res));
    }

    private static void resetOnlineTime(String res) throws Exception {
        AppHolder.onlineDuration = 0L;
    }
}
