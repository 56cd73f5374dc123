/*
 * Application class that holds state shared across screens for the life of the process. This
 * covers the account in userInfo, a registry of live activities, the guest identity, lazily
 * created network helpers, and many public static fields that other code reads and writes
 * directly. onCreate stores the display metrics in every process. It runs the rest of the setup,
 * including assigning the object returned by getInstance, only when ProcessHelper.isMainProcess
 * returns true. The guest id is kept in the private "guest" SharedPreferences file so it survives
 * restarts. Every other value here lives only in memory and starts from its declared default when
 * the process starts.
 */
package com.Zalveren.ChatRoom.entity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.UserManager;
import android.util.DisplayMetrics;

import com.Zalveren.ChatRoom.common.AppInitializer;
import com.Zalveren.ChatRoom.common.ImageLoaderHolder;
import com.d.a.ProcessHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.smtt.sdk.QbSdk;
import com.tg.live.entity.RoomHome;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UserStatus extends Application {

    public UserInfo userInfo = new UserInfo();
    public static String currentServerVersion;// server变量
    public static Room intentRoom;/* 带过来的房间 */
    public static ArrayList<GiftItemEntity> itemsList = new ArrayList<GiftItemEntity>();
    private long cash;
    private boolean isEnterRoom;
    public static long timeInRoom;
    public static String updateMessage;
    /**
     * Has no initializer, so it stays null until some code assigns a list.
     */
    public static ArrayList<Integer> computeEnterRoomIdx;

    /**
     * Assigned only in onCreate's main-process branch, so getInstance returns null in any other
     * process and before onCreate has run.
     */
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
    /**
     * Registered activities in the order they were added. All access goes through the three
     * synchronized static methods below, which lock on the UserStatus class, so a scan never runs
     * while the list is being changed.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    /**
     * Adds without checking for duplicates. ArrayList.remove drops only the first match, so an
     * activity added twice needs two removeActivity calls before it is gone.
     */
    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest unfinished activity whose class name contains name, or null. */
    public static synchronized Activity findActivity(String name) {
        // Activities that are finishing are skipped even while still registered. The match is a
        // substring test on the fully qualified class name, so "ChatRoomActivity" matches
        // com.Zalveren.ChatRoom.ui.activity.ChatRoomActivity.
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
        // Set before the process check, so displayMetrics is filled in every process, unlike
        // instance.
        displayMetrics = getResources().getDisplayMetrics();
        if (ProcessHelper.isMainProcess(this)){
            ProcessHelper.init(this);
            fixLeak();
            // instance is assigned before the initializers below run, so any of them that calls
            // getInstance() gets this object instead of null.
            instance = this;
            ImageLoaderHolder.getInstance().init(getApplicationContext());
            AppInitializer.init(this);
            SpeechUtility.createUtility(this,"appid=YOUR_APP_ID");

            //x5WebView 预加载
            QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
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
        try {
            Method method = UserManager.class.getMethod("get", Context.class);
            method.setAccessible(true);
            // The invoked method is static, so the receiver is null and this Application is the
            // only argument. Any Throwable, including NoSuchMethodException when the method is
            // absent, is caught and printed, so onCreate carries on.
            method.invoke(null, this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // The older app's screens (ui.activity) keep their shared state here.
    /** The broadcast action sent when a phone number was bound. */
    public static final String bindPhoneAction = "com.Zalveren.ChatRoom.BIND_PHONE";
    public UserSession userSession = new UserSession();
    /** The notice settings of the signed-in account. */
    public static AlarmSettings userAccount = new AlarmSettings();
    /** The room the hall opens or last opened. */
    public static RoomInfo currentRoom;
    /** Set by the hall's "don't remind me again" box of the mobile-data notice. */
    public static boolean mobileDataNoticeOff;
    /** True where the UC games SDK is installed. */
    public static boolean hasUcSdk;
    public static long lastActiveTime;
    /** The request code of the phone binding (PhoneBindActivity). */
    public static int bindPhoneRequestCode = 1;
    public static int exitState;
    public static boolean fallback;
    public static DisplayMetrics displayMetrics;
    public static int appVersionCode;
    public static String guestName;
    /** The guest's id, used in the hall's requests while nobody is signed in. */
    public long guestId;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    private SharedPreferences guestPrefs() {
        return getSharedPreferences("guest", MODE_PRIVATE);
    }

    public long getGuestId() {
        // Rereads the stored value on every call and overwrites the field. 0 is the default when
        // nothing was ever stored, and createGuestAccount treats 0 as having no id.
        guestId = guestPrefs().getLong("guest_id", 0);
        return guestId;
    }

    /** Gives the device a guest id (kept across starts) when it has none. */
    public void createGuestAccount() {
        if (getGuestId() == 0) {
            // nextInt(900000000) returns 0 to 899999999, so ids run from 100000000 to 999999999
            // and are always nine digits. For example, a draw of 42 gives 100000042.
            guestId = 100000000L + new Random().nextInt(900000000);
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so a getGuestId call straight afterwards reads the new id.
            guestPrefs().edit().putLong("guest_id", guestId).apply();
        }
    }

    public String getGuestName() {
        return guestName;
    }

    /**
     * Created on first use from this Application context, then reused. The method is synchronized
     * so two threads cannot each create a queue.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Created on first use on top of getRequestQueue. Calling that while holding this object's
     * lock is fine, because both methods lock the same object and Java monitors are reentrant.
     */
    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // With LruCache's default sizeOf, each bitmap counts as 1. The cache therefore
                // holds at most 20 bitmaps keyed by URL and evicts the least recently used one
                // when a 21st is added.
                private final android.util.LruCache<String, android.graphics.Bitmap> cache = new android.util.LruCache<>(20);

                @Override
                public android.graphics.Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, android.graphics.Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on. False when the location service
        // is unavailable or both providers are off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public boolean isLowMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Reports the system's low-memory flag, read into a fresh MemoryInfo on each call.
        return info.lowMemory;
    }

    public boolean isLowEndDevice() {
        return ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }

    // The older app's room (ChatRoomActivity and its fragments) keeps its shared state here.
    /** The room's gift items (item_config.xml) and their pictures by name; loaded once. */
    public static List<EmotionText> giftItems = new ArrayList<>();
    public static java.util.HashMap<String, android.graphics.Bitmap> giftPictures = new java.util.HashMap<>();
    /** The gift items are loaded. */
    public static boolean giftItemsLoaded;
    private int impression;

    /** The signed-in user's impression points, as the room last told them. */
    public void setImpression(int impression) {
        this.impression = impression;
    }

    /** The room screen while a room is open (the hall offers to go back to it). */
    public static com.Zalveren.ChatRoom.ui.activity.ChatRoomActivity chatRoomActivity;
}
