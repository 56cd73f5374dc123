package com.Zalveren.ChatRoom.entity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.UserManager;

import com.Zalveren.ChatRoom.common.AppInitializer;
import com.Zalveren.ChatRoom.common.ImageLoaderHolder;
import com.d.a.ProcessHelper;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.smtt.sdk.QbSdk;
import com.tg.live.entity.RoomHome;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The static fields here exist once per process, so any second process of the app gets its own
 * fresh copies.
 */
public class UserStatus extends Application {

    public UserInfo userInfo = new UserInfo();
    public static String currentServerVersion;// server变量
    public static Room intentRoom;/* 带过来的房间 */
    public static ArrayList<GiftItemEntity> itemsList = new ArrayList<GiftItemEntity>();
    private long cash;
    private boolean isEnterRoom;
    public static long timeInRoom;
    public static String updateMessage;
    public static ArrayList<Integer> computeEnterRoomIdx;

    private static UserStatus instance;
    public static List<RoomHome> anchorList;
    public static Boolean appRunningEnvironment = false;
    private static int loginType = 1;
    public static List<AdInfo> adList = new ArrayList<>();
    private static int previewLevel;
    private static int followPreview;
    public static int isForceUpdate;
    public static int headStatus;
    public boolean isLoggedIn;
    public static int loginState;
    public static Activity currentActivity;
    private static final List<Activity> activities = new ArrayList<>();

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest unfinished activity whose class name contains name, or null. */
    public static synchronized Activity findActivity(String name) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing() && activity.getClass().getName().contains(name)) {
                return activity;
            }
        }
        return null;
    }

    public static int getHeadStatus() {
        return headStatus;
    }

    public static void setHeadStatus(int headStatus) {
        UserStatus.headStatus = headStatus;
    }

    public static List<AdInfo> getAdList() {
        return adList;
    }

    public static void setAdList(List<AdInfo> adList) {
        UserStatus.adList = adList;
    }

    public static int getPreviewLevel() {
        return previewLevel;
    }

    public static void setPreviewLevel(int previewLevel) {
        UserStatus.previewLevel = previewLevel;
    }

    public static UserStatus getInstance() {
        return instance;
    }

    public static int getLoginType() {
        return loginType;
    }

    public static void setLoginType(int loginType) {
        UserStatus.loginType = loginType;
    }

    public boolean isEnterRoom() {
        return isEnterRoom;
    }

    public void setEnterRoom(boolean enterRoom) {
        isEnterRoom = enterRoom;
    }

    public static int getFollowPreview() {
        return followPreview;
    }

    public static void setFollowPreview(int followPreview) {
        UserStatus.followPreview = followPreview;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Everything below, including assigning instance, runs only when isMainProcess returns
        // false. Where it returns true, getInstance() stays null and none of these SDKs are set
        // up.
        if (!ProcessHelper.isMainProcess(this)){
            ProcessHelper.init(this);
            fixLeak();
            // Assigned before the initializers that follow, so code they run can already reach
            // getInstance().
            instance = this;
            ImageLoaderHolder.getInstance().init(getApplicationContext());
            AppInitializer.init(this);
            SpeechUtility.createUtility(this,"appid=YOUR_APP_ID");

            //x5WebView 预加载
            QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
                // Both callbacks are empty, so the preload result is ignored and startup does not
                // wait for it.
                @Override
                public void onCoreInitFinished() {}
                @Override
                public void onViewInitFinished(boolean b) {}
            };
            QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
        }
    }

    public int getUserIdx() {
        return userInfo.getIdx();
    }

    public String getPassword() {
        return userInfo.getPassword();
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    // 通过反射以 Application 上下文预先获取 UserManager
    @TargetApi(17)
    private void fixLeak() {
        // @TargetApi only quiets lint, and there is no runtime version check, so a platform
        // without this method fails inside the try.
        try {
            Method method = UserManager.class.getMethod("get", Context.class);
            method.setAccessible(true);
            // The receiver is null because get is static. Any reflection failure is caught and
            // printed, and startup carries on.
            method.invoke(null, this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
