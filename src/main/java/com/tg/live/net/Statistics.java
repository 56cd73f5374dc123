package com.tg.live.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import b.a.e.r;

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
    private final static String[] PREF_KEYS = {"isFirst"};

    public static void reportInstall(Context context) {
        try {
            String[] result = readPrefs(context, PREFS_NAME, PREF_KEYS);
            String randomCode = randomCode();
            if (result[0] == null && randomCode.length() == 3) {
                String deiceId = DeviceUtil.getDeviceId(context);
                String version = DeviceUtil.getVersionName(context);
                ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String channelId = ChannelUtils.getChannelName();
                File file = new File(app.sourceDir);
                Date date = new Date(file.lastModified());
                String time = DateUtils.formatDateTime(date);
                String sign = signWithHash(deiceId + version + channelId + channelId + signKey, randomCode);
                r.l(ApiUrls.buildMobClientUrl("Mobile_install.aspx?"))
                        .a("mac", (Object) deiceId)
                        .a("version", (Object) version)
                        .a("", (Object) channelId)
                        .a("", (Object) channelId)
                        .a("time", (Object) time)
                        .a("sign", (Object) sign)
                        .v()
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
        String sign = signWithHash(uid + userIdx + IMEI + version + channelId + channelId + signKey, randomCode);

        r.l(ApiUrls.buildMobClientUrl("Mobile_regist.aspx"))
                .a("userid", (Object) uid)
                .a("useridx", (Object) userIdx)
                .a("mac", (Object) IMEI)
                .a("version", (Object) version)
                .a("", (Object) channelId)
                .a("", (Object) channelId)
                .a("time", (Object) time)
                .a("client", (Object) CLIENT_NAME)
                .a("sign", (Object) sign)
                .v()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void reportOnline(Context context, long value) {
        int useridx = ((AppHolder) context.getApplicationContext()).getUserIdx();
        String uid = ((AppHolder) context.getApplicationContext()).userInfo.getUserName();
        if (TextUtils.isEmpty(uid) || useridx == 0) return;
        String randomCode = randomCode();
        long onlineTime = value / 60000;
        if (randomCode.length() != 3) return;
        String version = DeviceUtil.getVersionName(context);
        String IMEI = DeviceUtil.getDeviceId(context);
        String channelId = ChannelUtils.getChannelName();
        Date date = new Date(System.currentTimeMillis());
        String time = DateUtils.formatDateTime(date);
        String sign = signWithHash(uid + useridx + IMEI + version + channelId + channelId + onlineTime + signKey, randomCode);

        r.l(ApiUrls.buildMobClientUrl("Mobile_finish.aspx?"))
                .a("userid", (Object) uid)
                .a("useridx", (Object) String.valueOf(useridx))
                .a("mac", (Object) IMEI)
                .a("version", (Object) version)
                .a("", (Object) channelId)
                .a("", (Object) channelId)
                .a("time", (Object) time)
                .a("onlinetime", (Object) String.valueOf(onlineTime))
                .a("sign", (Object) sign)
                .v()
                .subscribe();
    }

    public static void reportPromotion(Context context) {
        String[] flag2 = readPrefs(context, PREFS_NAME, PREF_KEYS);
        if (flag2[0] != null || "false".equals(flag2[0])) return;
        String url = ApiUrls.buildTuiRegUrl("/mob/mob_intel.aspx?");
        String IMEI = DeviceUtil.getDeviceId(context);
        String channelId = ChannelUtils.getChannelName();

        r.l(url)
                .a("", (Object) IMEI)
                .a("nType", (Object) Md5Utils.md5(IMEI + channelId + ""))
                .a("sType", (Object) "0")
                .a("promoid", (Object) channelId)
                .a("insert", (Object) channelId)
                .v()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<String>) res -> {
                    markNotFirstRun(context, res);
                });
    }

    private static void reportUserLogin(Context context, String uid, String userIdx) {
        String url = ApiUrls.buildTuiRegUrl("");
        String IMEI = DeviceUtil.getDeviceId(context);
        String channelId = ChannelUtils.getChannelName();

        r.l(url)
                .a("", (Object) IMEI)
                .a("uid", (Object) uid)
                .a("", (Object) userIdx)
                .a("nType", (Object) Md5Utils.md5(IMEI + channelId + userIdx + ""))
                .a("sType", (Object) "0")
                .a("promoid", (Object) channelId)
                .a("insert", (Object) channelId)
                .v()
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
        String sign = Md5Utils.md5("_input_charset=utf-8&action=UserRegister&phoneImme=" + DeviceUtil.getDeviceId(context) +
                "&phoneOs=Android " + sdkVersion + "&phoneOsCode=Android&proChannelsCode=" + channelId + "&requestDate=" + requestDate + "&userIdx=" + userIdx + "");
        String url = ApiUrls.buildMobUrl("/mobileClietInterface.ashx");

        r.a(url)
                .a("action", (Object) "UserRegister")
                .a("_input_charset", (Object) "utf-8")
                .a("userIdx", (Object) userIdx)
                .a("phoneImme", (Object) DeviceUtil.getDeviceId(context))
                .a("proChannelsCode", (Object) channelId)
                .a("phoneOs", (Object) ("" + sdkVersion))
                .a("phoneOsCode", (Object) "Android")
                .a("requestDate", (Object) time)
                .a("sign", (Object) sign)
                .v()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void reportExtension(Context context, int userIdx, int doType, int timeNum, int imType) {
        String sign = Md5Utils.md5("" + userIdx);
        String IMEI = DeviceUtil.getDeviceId(context);
        String version = DeviceUtil.getVersionName(context);
        String channelId = ChannelUtils.getChannelName();
        String appName = URLEncoder.encode(context.getString(R.string.app_name));

        r.a(ApiUrls.buildLiveTgUrl("/9158/Api/tg/Extension.aspx"))
                .a("", (Object) sign)
                .a("dotype", doType)
                .a("mmodel", (Object) IMEI)
                .a("", (Object) version)
                .a("channelid", (Object) channelId)
                .a("bagname", (Object) appName)
                .a("useridx", userIdx)
                .a("timenum", timeNum)
                .a("imtype", imType)
                .a("deviceType", 0)
                .v()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void reportExtensionType(int type) {
        AppHolder holder = AppHolder.getInstance();
        reportExtension(holder, holder.getUserIdx(), 6, 0, type);
    }

    public static void reportBilling(int item, int type) {
        r.a("v3_7_2/statisticstbilling.aspx").j()
                .a("clickuseridx", AppHolder.getInstance().getUserIdx())
                .a("billingidx", item)
                .a("billingtype", type)
                .v()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void reportLogout() {
        String sign = Md5Utils.md5(AppHolder.getInstance().getUserIdx() + "");
        r.a("loginout/loginout.aspx").j()
                .a("", (Object) sign)
                .a("useridx", AppHolder.getInstance().getUserIdx())
                .v()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();

    }

    // Three random ASCII letters used as the signature salt.
    private static String randomCode() {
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
            ret[i] = prefs.getString(keyArray[i], null);
        }
        return ret;
    }

    private static void writePrefs(Context context, String preferenceName, String[] keyArray, String[] valueArray) {
        SharedPreferences prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        for (int i = 0; i < keyArray.length; i++) {
            prefs.edit().putString(keyArray[i], valueArray[i]).apply();
        }
    }

    public static void onRegisterSucceed(Context context, String userID, String userIdx) {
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
        r.l(url)
                .a("", (Object) IMEI)
                .a("", (Object) String.valueOf(uid))
                .a("times", (Object) String.valueOf(time))
                .a("nType", (Object) Md5Utils.md5(IMEI + channelId + uid + time + ""))
                .a("", (Object) String.valueOf(video))
                .a("sType", (Object) "0")
                .a("promoid", (Object) channelId)
                .a("insert", (Object) channelId)
                .v()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<String>) res -> resetOnlineTime(res));
    }

    private static void resetOnlineTime(String res) throws Exception {
        AppHolder.onlineDuration = 0L;
    }
}
