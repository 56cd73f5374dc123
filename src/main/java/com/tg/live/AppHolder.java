package com.tg.live;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.tg.live.entity.Room;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VideoInfo;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.util.CacheDirNames;
import com.tg.live.util.CrashHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application: one instance, reached from everywhere through {@link #getInstance()}. It keeps
 * the state that the screens share (the activity in front, the login and room state).
 */
public class AppHolder extends Application {
    private static AppHolder instance;

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /** The anchors the room slider moves between; null outside a list. */
    public static List<RoomHome> anchorList;
    public static List<RoomHome> recommendAnchorList;
    public static List<VoiceOnline> voiceOnlineList;
    /** A room to open once the home screen is back in front. */
    public static Room pendingRoom;
    /** Time online (ms) not yet reported; reset when the report is taken. */
    public static long onlineDuration;
    /** Never set in the tree: stays false. */
    public static boolean loggingOut;
    public static boolean reconnecting;
    /** Users whose rooms were opened in this run. */
    public static List<Integer> roomIds = new ArrayList<>();
    /** The room being entered or watched; null once it is left. */
    public static Room currentRoom;
    /** The room left last, set before EventExitRoom is posted. */
    public static Room lastRoom;
    /** Review state of the nickname (0 ok, 2 refused...), from the room server or an edit. */
    private static int nickStatus;
    /** Review state of the portrait: 1 passed, 0 none yet, -1 refused. */
    private static int headStatus;

    /** The signed-in user (or guest), filled by the login reply. */
    public UserInfo userInfo = new UserInfo();
    /** The user's coins; every change is posted to {@link #getCashData()}. */
    private long cash;
    private final MutableLiveData<Long> cashData = new MutableLiveData<>();
    public int keyboardHeight;
    public int pendingCount;
    /** A live (video) room is open. */
    private boolean inRoom;
    /** A voice room is open. */
    private boolean inVoiceRoom;
    private int roomMode = -1;
    /** 1: the user must bind a phone before paying (IsopenMob). */
    private int bindPhoneSwitch;
    private boolean enterChat;
    /** Never set in the tree: stay false. */
    private boolean muted;
    private boolean stickerShown;
    private boolean floatingVisible;
    private boolean wxLoginUser;

    public static AppHolder getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        CrashHandler.getInstance().init(this);
        // SimpleDraweeView (room layers, barrage, entrance effects) needs Fresco; its disk caches sit under CacheDirNames.
        // Fresco.initialize would start SoLoader too, which needs a native library folder: with native code off the
        // pipeline decodes in Java, so only the pipeline and the drawee views are set up
        ImagePipelineFactory.initialize(ImagePipelineConfig.newBuilder(this)
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(this).setBaseDirectoryName(CacheDirNames.FRESCO_DIR).build())
                .setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(this).setBaseDirectoryName(CacheDirNames.FRESCO_SMALL_DIR).build())
                .experiment().setNativeCodeDisabled(true)
                .build());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(this));
    }

    /** The activity that was resumed last, or null when none is alive. */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getUserIdx() {
        return userInfo.getIdx();
    }

    public boolean isGuestUser() {
        return userInfo.isGuest();
    }

    /** The signed-in user's password hash, which the web pages take as their token. */
    public String getUserPassword() {
        return userInfo.getPassword();
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
        cashData.postValue(cash);
    }

    public MutableLiveData<Long> getCashData() {
        return cashData;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public boolean isInVoiceRoom() {
        return inVoiceRoom;
    }

    public void setInVoiceRoom(boolean inVoiceRoom) {
        this.inVoiceRoom = inVoiceRoom;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public int getBindPhoneSwitch() {
        return bindPhoneSwitch;
    }

    public void setBindPhoneSwitch(int bindPhoneSwitch) {
        this.bindPhoneSwitch = bindPhoneSwitch;
    }

    public void setEnterChat(boolean enterChat) {
        this.enterChat = enterChat;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isStickerShown() {
        return stickerShown;
    }

    public boolean isFloatingVisible() {
        return floatingVisible;
    }

    public boolean isWxLoginUser() {
        return wxLoginUser;
    }

    public void setWxLoginUser(boolean wxLoginUser) {
        this.wxLoginUser = wxLoginUser;
    }

    public static int getNickStatus() {
        return nickStatus;
    }

    public static void setNickStatus(int status) {
        nickStatus = status;
    }

    public static int getHeadStatus() {
        return headStatus;
    }

    public static void setHeadStatus(int state) {
        headStatus = state;
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }

    /** The small video stream's settings, from the room's video info. */
    public VideoInfo videoInfo = new VideoInfo();

    static {
        // The generated subscriber index goes into the default bus once, before anything registers.
        org.greenrobot.eventbus.EventBus.builder().addIndex(new LiveEventSubscriberIndex()).installDefaultEventBus();
    }
}
