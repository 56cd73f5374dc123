/*
 * Device and app helpers: a cached device identifier and its MD5, package version and label
 * lookups, APK installation, process exit and relaunch, login gating, and encrypted token query
 * strings for server URLs. Two static fields are shared state: deviceIdCache, filled by
 * getDeviceId and reused in buildTokenQuery, and loggedIn, read by all three login helpers.
 */
package com.tg.live.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.tg.live.AppHolder;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.crypto.EncryptUtils;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.listener.CallBack;
import com.tg.live.ui.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class DeviceUtil {


    /**
     * Set on the first successful getDeviceId call and never cleared, so later calls skip the
     * system lookups.
     */
    static String deviceIdCache;

    public static String getDeviceId(Context context) {
        try {

            if(!TextUtils.isEmpty(deviceIdCache)) {
                return deviceIdCache;
            }
            // The id is Build.SERIAL followed directly by ANDROID_ID.
            String androidId = Build.SERIAL + Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Logger.debug("deviceId androidId: " + androidId);
            deviceIdCache = androidId;
            return androidId;
        } catch (Exception e) {
            // On failure this fixed value is returned but not cached, so the next call tries the
            // lookup again.
            return "000000000000000";
        }
    }

    public static String getEncodedDeviceId(Context context) {
        // Because a failed lookup returns a fixed id, every such failure hashes to the same value.
        return Md5Utils.md5(getDeviceId(context));
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Stays 0 when the package lookup fails.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays an empty string when the package lookup fails.
        return versionName;
    }

    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * Does nothing unless the argument is an existing regular file whose path ends in ".apk".
     */
    public static void installApk(Context context, File file) {

        if (file != null && file.exists() && file.isFile()) {
            if (file.toString().endsWith(".apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets a non-Activity context start the installer.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, "com.example.liveapp.provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//加上后的权限可以到其他应用取值。
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        }
    }


    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Reports the shutdown to analytics and clears this app's notifications before System.exit
     * ends the VM. The method is synchronized on the class.
     */
    public static synchronized void exitApp(Context context) {
        MobclickAgent.onKillProcess(context);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        System.exit(0);
    }

    /**
     * 退出app自动重启
     *
     */
    public static void restartApp() {

        // Passes the application context, so the transition override in launchApp is skipped.
        launchApp(AppHolder.getInstance());
    }

    public static void launchApp(Context context) {
        String pkg = "com.example.liveapp";
        // The package name is fixed here; when it has no launch intent the method returns and the
        // process keeps running.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return;
        }

        // CLEAR_TASK with NEW_TASK starts the app in a fresh task before this process exits below.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }

        System.exit(0);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检测是否安装支付宝
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Starts true; the three login helpers read it, and this code never changes it.
     */
    public static boolean loggedIn = true;
    /**
     * Returns the flag and opens LoginActivity only when gotoLogIn is true and the user is not
     * logged in.
     */
    public static boolean checkLogin(Context context, boolean gotoLogIn) {
        if (gotoLogIn && !loggedIn) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
        return loggedIn;
    }

    public static boolean isLoggedIn(Context context) {
        // Always asks for the login screen when the user is not logged in.
        return checkLogin(context, true);
    }

    /**
     * The callback runs only when not logged in, after the optional login screen has been started.
     * gotoLogIn is unboxed there, so it must not be null.
     */
    public static boolean checkLoginWithCallback(Context context, Boolean gotoLogIn, CallBack cb) {
        if (!loggedIn) {
            if(gotoLogIn) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
            if (cb != null) {
                cb.call();
            }

        }

        return loggedIn;
    }


    /**
     * Builds "<userIdx>|myname=<encrypted nick>|platform=kuai|gotype=<type>", for example
     * "123|myname=…|platform=kuai|gotype=2". It then encrypts that with CryptoUtil and
     * Base64-encodes it without line breaks, so the value stays on one line.
     */
    public static String buildLoginQuery(int type) {

        StringBuilder data = new StringBuilder();
        data.append(AppHolder.getInstance().getUserIdx());
        data.append("|myname=").append(EncryptUtils.encrypt(AppHolder.getInstance().getUserInfo().getNick()));
        data.append("|platform=").append("kuai");
        data.append("|gotype=").append(type);

        String des = data.toString();
        byte[] desBytes = CryptoUtil.encrypt("".getBytes(), des.getBytes());

        String base64Des = Base64.encodeToString(desBytes, Base64.NO_WRAP);

        return "?token=" + base64Des;
    }


    /**
     * Builds "<userIdx>|token=<password>|from=com.example.liveapp|deviceid=<id>" and encodes it
     * the same way as buildLoginQuery.
     */
    public static String buildTokenQuery() {
        StringBuilder builder = new StringBuilder();
        builder.append(AppHolder.getInstance().getUserIdx());
        builder.append("|token=").append(AppHolder.getInstance().getUserPassword());
        builder.append("|from=").append("com.example.liveapp");
        builder.append("|deviceid=").append(DeviceUtil.getDeviceId(AppHolder.getInstance()));
        String desStr = builder.toString();
        byte[] desBytes = CryptoUtil.encrypt("".getBytes(), desStr.getBytes());
        String base64Des = Base64.encodeToString(desBytes, Base64.NO_WRAP);

        return "?token=" + base64Des;
    }

    public static String getChannelName(int type) {

        switch (type) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            default:
                return "";
        }
    }

    /** "pad" on a large screen, else "phone". */
    public static String getDeviceType(Context context) {
        // The mask keeps only the screen-size bits, so both large and xlarge screens give "pad".
        int size = context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE ? "pad" : "phone";
    }

    /** The name the user gave the device, else its maker. */
    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        return TextUtils.isEmpty(name) ? Build.MANUFACTURER : name;
    }

    /**
     * From Android 6 on, permissions are asked for at run time, so the probes of PermissionChecker
     * (for older systems that refuse silently) are not needed.
     */
    public static boolean shouldSkipPermissionCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
