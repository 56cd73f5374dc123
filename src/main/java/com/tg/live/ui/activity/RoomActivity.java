/*
 * Runs one live chat room, either as a viewer watching anchors or as the current user
 * broadcasting, and keeps the shared MobileRoom model in step with socket traffic. onCreate
 * registers the activity on the EventBus and builds the MobileRoom. enterRoom then either sends a
 * socket enter request for AppHolder.currentRoom or, when no room is set, marks the room live and
 * fetches the user's own room id over HTTP. Socket replies arrive as EventBus events such as
 * RoomEnterSuccess, RoomEnterFail, RoomMessageDeliver and EventRoomMessage, which are turned into
 * Chat entries, anchor and user-list changes and calls to notifyMainDialog, the single funnel into
 * MainDialogFragment. RtmpVideoFragment plays streams, RtmpLiveFragment pushes, and
 * EndLiveFragment replaces the main dialog when a show ends. Broadcasting goes permission grant,
 * then showLiveFragment, then the preview, onStartLive and onLiveStarted, while the push itself
 * begins in startPushLive once the room enter succeeds.
 */
package com.tg.live.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tg.live.AppHolder;
import com.tg.live.listener.ActivityCallback;
import com.tg.live.listener.LivePreviewActions;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.FansManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.EmojiManager;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.GiftManager;
import com.tg.live.manager.GiftManager2;
import com.tg.live.manager.GiftSelector;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.RoomManager;
import com.tg.live.manager.SessionManager;
import com.tg.live.entity.AdBarrage;
import com.tg.live.entity.AudioSwitch;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.ChangeMainMic;
import com.tg.live.entity.ChangeUserCDNResult;
import com.tg.live.entity.Chat;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.ClickParamType;
import com.tg.live.entity.CompanyLevelUpdate;
import com.tg.live.entity.Emoji;
import com.tg.live.entity.ExperienceInfo;
import com.tg.live.entity.FansEnter;
import com.tg.live.entity.ForbiddenTalk;
import com.tg.live.entity.GameLucky;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftItem;
import com.tg.live.entity.GuardBarrage;
import com.tg.live.entity.GuardEnter;
import com.tg.live.entity.IPLocation;
import com.tg.live.entity.LeaveInfo;
import com.tg.live.entity.LiveActionStatus;
import com.tg.live.entity.LiveParameter;
import com.tg.live.entity.LuckyWin;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.NewSystemMsg;
import com.tg.live.entity.OpenFansClub;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.entity.RedPacketRank;
import com.tg.live.entity.RedPacketRanks;
import com.tg.live.entity.RidePetInfo;
import com.tg.live.entity.Room;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.SVGAGift;
import com.tg.live.entity.ShareTask;
import com.tg.live.entity.SuperManageBox;
import com.tg.live.entity.ThreeHourRank;
import com.tg.live.entity.UserEnterInfo;
import com.tg.live.entity.UserEnterRoom;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.entity.WelcomeMsg;
import com.tg.live.entity.event.EventChangeAnchor;
import com.tg.live.entity.event.EventChangeRoom;
import com.tg.live.entity.event.EventChangeState;
import com.tg.live.entity.event.EventChangeTransIP;
import com.tg.live.entity.event.EventDismissWindow;
import com.tg.live.entity.event.EventExInfo;
import com.tg.live.entity.event.EventExitRoom;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventIP;
import com.tg.live.entity.event.EventLiveAction;
import com.tg.live.entity.event.EventMonitor;
import com.tg.live.entity.event.EventNoPermission;
import com.tg.live.entity.event.EventPassword;
import com.tg.live.entity.event.EventRedPacket;
import com.tg.live.entity.event.EventRoom;
import com.tg.live.entity.event.EventRoomMessage;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.entity.event.EventWatermark;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.socket.AdminToUserMsg;
import com.tg.live.entity.socket.BeginShow;
import com.tg.live.entity.socket.LuckyAllWinInfo;
import com.tg.live.entity.socket.MobileMicDown;
import com.tg.live.entity.socket.OffLiveResponse;
import com.tg.live.entity.socket.PhoneChatInfo;
import com.tg.live.entity.socket.PhoneLuckyWin;
import com.tg.live.entity.socket.RoomEnterFail;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ChannelUtils;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DialogUtil;
import com.tg.live.util.EnterRecordManager;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.LocationHelper;
import com.tg.live.util.Logger;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.LuckyWinHolder;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.SpUtil;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.TouristsLoginUtil;
import com.tg.live.cache.LocalCache;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.crypto.StringUtils;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.net.LiveApi;
import com.tg.live.net.Statistics;
import com.tg.live.net.transip.TransIpTester;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.net.socket.SocketChatMessage;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.third.share.QqShare;
import com.tg.live.third.share.QzoneShare;
import com.tg.live.third.share.ShareBase;
import com.tg.live.third.share.WeChatShare;
import com.tg.live.ui.df.GradleUpdateDF;
import com.tg.live.ui.df.MountsDF;
import com.tg.live.ui.df.OpenFansGroupDialog;
import com.tg.live.ui.df.RechargeBindDF;
import com.tg.live.ui.df.WebBottomDF;
import com.tg.live.ui.fragment.EndLiveConfirmDialogFragment;
import com.tg.live.ui.fragment.EndLiveFragment;
import com.tg.live.ui.fragment.LivePreviewDialogFragment;
import com.tg.live.ui.fragment.MainDialogFragment;
import com.tg.live.ui.fragment.PasswordDialogFragment;
import com.tg.live.ui.fragment.RedPacketRainDialogFragment;
import com.tg.live.ui.fragment.RedPacketRankDialogFragment;
import com.tg.live.ui.fragment.RtmpLiveFragment;
import com.tg.live.ui.fragment.RtmpVideoFragment;
import com.tg.live.ui.fragment.SVGAAnimFragment;
import com.tg.live.ui.view.GiftView;
import com.tg.live.ui.view.RoomSlideLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

/**
 * 房间界面
 */

public class RoomActivity extends MobileActivity implements LivePreviewActions,
        ActivityCallback, EndLiveFragment.Listener, RtmpVideoFragment.LoadingListener {
    /**
     * Log tag, used by the verbose log in handleBarrage.
     */
    private static final String TAG = "RoomActivity";

    /**
     * Main room overlay. It stays null until showMainDialog runs and is nulled again by
     * dismissMainDialog, and notifyMainDialog drops every event while it is null. Several handlers
     * test it to decide whether the room UI already exists.
     */
    private MainDialogFragment mainFragment;
    /**
     * Stream player used while watching. enterRoom, showUserVideo and replayOwnAnchor create it,
     * and startBroadcast removes it so the push fragment can take the video container.
     */
    private RtmpVideoFragment videoFragment;
    /**
     * Push fragment, created only by showLiveFragment after camera and audio permissions are
     * granted.
     */
    private RtmpLiveFragment liveFragment;
    /**
     * Pre-live dialog. It is dismissed and nulled in onLiveStarted or when EventNoPermission
     * arrives.
     */
    private LivePreviewDialogFragment previewFragment;
    /**
     * Non-null while the end-of-show screen is attached. showEndLive, showNextRedPacketRain, code
     * 1218 and code 1235 all check it.
     */
    private EndLiveFragment endLiveFragment;
    /**
     * At most one red-packet rain is shown at a time. showNextRedPacketRain returns while this is
     * set, and receipt, kicks and showEndLive clear it.
     */
    private RedPacketRainDialogFragment redPacketRainFragment;
    /**
     * Last rank dialog. showRedPacketRank skips a new one while this one's dialog is showing.
     */
    private RedPacketRankDialogFragment redPacketRankFragment;

    /**
     * Created from the room's trans IP list on code 1244. EventIP calls retest on it.
     */
    private TransIpTester transIpTester;
    /**
     * Vertical swipe container. Its anchor list comes from AppHolder.anchorList, and a swipe calls
     * switchAnchorRoom.
     */
    private RoomSlideLayout slideLayout;

    /**
     * Room model shared with the fragments through their arguments. It holds the room, the user
     * and anchor lists, chat, the red-packet queue, the watched anchor id and the live flag.
     */
    private MobileRoom mobileRoom;
    /**
     * Singleton that supplies the push channel id (getnID) and push URL (getSzRtmp), and is
     * updated by CDN change results.
     */
    private LiveParameter liveParameter;
    /**
     * Created lazily by the EventGuest handler. onActivityResult and the code-35 guest login also
     * use it.
     */
    private LoginHelper guestManager;
    /**
     * User index recorded at the last user-list copy in code 1127. The same user with a non-empty
     * list skips the copy.
     */
    private int lastUserIdx;

    /**
     * Static flag, true from onCreate until onDestroy.
     */
    public static boolean isAlive;

    /**
     * These three dialogs are closed together by dismissDialogs. adminDialog and inviteDialog are
     * also checked so that only one of each shows at a time.
     */
    private AlertDialog adminDialog;
    private AlertDialog inviteDialog;
    private AlertDialog shareDialog;

    /**
     * Last known location, read when permissions are granted. It stays null if none is known, and
     * startPushLive then sends 0,0.
     */
    private Location location;
    /**
     * Push stream key. It is generated once, either on room-enter success or in startPushLive, and
     * reused for every later push in this activity.
     */
    private String pushKey;
    /**
     * Set when the push opens and cleared by leaveRoom.
     */
    private boolean isPushing;
    /**
     * Tells the exit handler whether the live push ever started. An exit before that point closes
     * the room without the confirm dialog or the delayed timeout.
     */
    public boolean pushStarted;
    // lastChatTime：上一个聊天弹幕时间
    // chatDelayMs：当前弹幕间隔毫秒数
    long lastChatTime, chatDelayMs;

    private int selectedIndex = 0;

    /**
     * True between onStop and onResume. It suppresses gift animations, red-packet rain and guest
     * login prompts.
     */
    private boolean inBackground;
    /**
     * Set when onStartLive had to launch a share first. onResume finishes the live start when the
     * user comes back.
     */
    private boolean pendingLiveStart;

    /**
     * Gate for showLiveFragment, set only in onPermissionGranted.
     */
    private boolean permissionsGranted;

    /**
     * Makes the camera permission request run on the first onResume only.
     */
    private boolean resumedOnce;

    /**
     * Carries the delayed exit message (what 1237) posted by the exit handler.
     */
    private MessageHandler handler;

    /**
     * Static push channel id, overwritten by code 268539424 when the user's own CDN changes.
     */
    public static int rtmpId = 1;

    /**
     * True only after an invitation is accepted in startBroadcast. onStartLive then skips the
     * roomIdReady check and showLiveFragment starts the live without the preview.
     */
    private boolean isBroadcasting;

    /**
     * Set when the own-room id loads. onStartLive ignores start requests while it is false, unless
     * the user is broadcasting by invitation.
     */
    private boolean roomIdReady;

    /**
     * When true, the 1237 timeout closes the room. handleAnchorLeave clears it because the end
     * screen is shown instead.
     */
    private boolean exitOnTimeout = true;

    /**
     * Room id fetched by fetchUserRoom for the user's own broadcast.
     */
    private int roomId;

    /**
     * The order matters here. The activity registers on the EventBus, then the model is built,
     * then enterRoom sets the watched anchor id, and that id positions the swipe layout. The
     * anchor list must be in place before the slide listener can fire.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHolder.getInstance().setInRoom(true);
        // Registering before enterRoom sends its socket request lets the replies posted on the bus
        // afterwards reach the @Subscribe handlers.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ScreenUtils.setTransparentStatusBar(getWindow());
        setContentView(R.layout.room_activity);

        slideLayout = findViewById(R.id.room_root);
        isAlive = true;
        liveParameter = LiveParameter.getInstance();
        handler = new MessageHandler(this);
        mobileRoom = new MobileRoom();
        enterRoom();
        //设置房间位置
        int index = 0;
        // Finds the watched anchor's position in the global anchor list, so swiping starts there.
        // Example: the watched id matches entry 3, so the index is 3. With no match or a null list
        // the index stays 0.
        if (AppHolder.anchorList != null && mobileRoom != null) {
            for (int i = 0; i < AppHolder.anchorList.size(); i++) {
                if (mobileRoom.getWatchAnchorId() == AppHolder.anchorList.get(i).getUserIdx()) {
                    index = i;
                    break;
                }
            }
        }
        // The index is set before the list, so the layout has its start position when the anchors
        // arrive.
        slideLayout.setAnchorIndex(index);
        slideLayout.setAnchors(AppHolder.anchorList);
        // Each swipe passes a list position to switchAnchorRoom, which leaves and re-enters
        // through switchRoom.
        slideLayout.setOnSlideListener(RoomActivity.this::switchAnchorRoom);
        // Binds the barrage manager to this room model under slot 1.
        BarrageManager.getInstance().bindRoom(1, mobileRoom);

        // The observer is tied to the activity lifecycle. Every change of watched anchor,
        // including the ones made by the socket handlers, is forwarded to the barrage manager.
        mobileRoom.getWatchAnchorIdLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                BarrageManager.getInstance().switchWatchAnchor(integer);
            }
        });
    }

    /**
     * 切换房间
     * @param position 房间索引
     */
    private void switchAnchorRoom(int position) {
        List<RoomHome> anchors = AppHolder.anchorList;
        // Ignores swipes onto an empty or null list, onto a position past the end, or onto a null
        // entry. Otherwise it switches to that anchor's room.
        if (CheckUtils.isListEmpty(anchors)) return;
        if (position >= anchors.size()) return;
        RoomHome home = anchors.get(position);
        if (home == null) return;
        switchRoom(home);
    }

    /**
     * Has two paths. With AppHolder.currentRoom set, the user is a viewer: the room is loaded into
     * the model, a watch anchor is chosen and a socket enter request is sent. Without a current
     * room, the user is starting their own live, so the model is marked live and the own room id
     * is fetched over HTTP. The enter time is stored in preferences first. The player and main
     * dialog are only added for viewers, while broadcasters get theirs after the permission and
     * preview steps.
     */
    private void enterRoom() {
        SpUtil.putLong("enter_room_time", System.currentTimeMillis());
        if (AppHolder.currentRoom != null) {
            mobileRoom.setRoomVideoTransIp(AppHolder.currentRoom);
            // For enterType other than 1, the room's own anchorIdx is watched. For enterType 1,
            // the first entry of RoomManager's anchor map is watched, so the map's iteration order
            // decides which anchor that is. If the map is empty, the watch id is not changed.
            if (mobileRoom.getRoom().getEnterType() != 1) {
                Logger.debug("song", "updateRoomInfo  1");
                mobileRoom.setWatchAnchorId(mobileRoom.getRoom().getAnchorIdx());
            } else {
                Map<String, UserInfo> anchorArrayList = RoomManager.getRoomInfo().mapAnchorList;
                if (anchorArrayList != null && !anchorArrayList.isEmpty()) {
                    Iterator<UserInfo> iterator = anchorArrayList.values().iterator();
                    if (iterator.hasNext()) {
                        UserInfo anchor = iterator.next();
                        Logger.debug("song", "updateRoomInfo  2");
                        mobileRoom.setWatchAnchorId(anchor.getIdx());
                        mobileRoom.setWatchGoodId(anchor.getGoodId());
                    }
                }
            }
            // The watched anchor id is sent only for mobile rooms, and PC rooms send 0.
            BaseSocket.getInstance().enterRoom(AppHolder.currentRoom.getRoomId(),
                    AppHolder.currentRoom.getPassword(),
                    AppHolder.currentRoom.isMobileRoom(),
                    AppHolder.currentRoom.isHide(),
                    AppHolder.currentRoom.isMobileRoom() ? mobileRoom.getWatchAnchorId() : 0);

        } else {
            // This is the live flag that every "is broadcasting" check in the activity reads.
            mobileRoom.setLive(true);
            fetchUserRoom();
        }
        // The cached chat user list is attached in both paths, before any fragment reads the
        // model.
        mobileRoom.setChatUserList(LocalCache.getInstance(RoomActivity.this).getChatList());
        if (!mobileRoom.isLive()) {
            // A second enter, after a room switch, keeps the existing player and only refreshes
            // its layout.
            if (videoFragment == null) {
                videoFragment = new RtmpVideoFragment();
                videoFragment.setLoadingListener(this);
                Bundle arg = new Bundle();
                arg.putSerializable("anchor", mobileRoom);
                videoFragment.setArguments(arg);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.video_container, videoFragment)
                        .commitAllowingStateLoss();
            } else {
                videoFragment.refreshRoomLayout();
            }
            showMainDialog();
        }
    }

    /**
     * Adds the main overlay once, tagged by class name, with commitAllowingStateLoss so it can run
     * after the state has been saved. Later calls only pass the current broadcasting flag.
     */
    private void showMainDialog() {
        if (mainFragment == null) {
            mainFragment = new MainDialogFragment();
            Bundle arg = new Bundle();
            arg.putSerializable("live_room", mobileRoom);
            mainFragment.setArguments(arg);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.main_container, mainFragment, MainDialogFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
        } else {
            mainFragment.setBroadcasting(isBroadcasting);
        }
    }

    /**
     * Does nothing until the main overlay exists.
     */
    public void setMainDialogVisibility(boolean visible) {
        if (mainFragment != null) {
            mainFragment.setDialogVisible(visible);
        }
    }

    /**
     * The permission request runs only on the first resume and only for a user's own live. Each
     * resume clears the background flag, completes a live start that was waiting on a share, and
     * pushes the current cash to the overlay.
     */
    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        MobclickAgent.onResume(this);
        if (!resumedOnce) {
            if (mobileRoom.isLive()) {
                requestCameraPermission();
            }
            resumedOnce = true;
        }
        // Set when a share was launched before going live (onStartLive with a nonzero
        // mode). The live start finishes when the user comes back from the share app.
        if (pendingLiveStart) {
            pendingLiveStart = false;
            onLiveStarted();
        }
        // Event type 8 carries the current cash as a string. Gift, lucky-win and charge handlers
        // send the same update.
        notifyMainDialog(8, String.valueOf(AppHolder.getInstance().getCash()));

    }

    /**
     * Needs granted permissions. It adds the push fragment into the video container. An invited
     * broadcaster starts at once with mode 0 and a local click, so the location is kept. Everyone
     * else first gets the preview dialog, which calls back through LivePreviewActions.
     */
    private void showLiveFragment() {
        if (!permissionsGranted) return;
        if (mobileRoom == null) return;

        liveFragment = new RtmpLiveFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.video_container, liveFragment)
                .commitAllowingStateLoss();

        if (isBroadcasting) {
            onStartLive(0, true);
        } else {
            previewFragment = new LivePreviewDialogFragment();
            previewFragment.setPresenter(this);
            getSupportFragmentManager().beginTransaction().add(previewFragment, "LiveDialogFragment").commitAllowingStateLoss();
        }
    }

    /**
     * Dismisses the preview. For a broadcast started by invitation, it rewrites the room so that
     * the current user is its anchor, icon and watched anchor before the main overlay is shown or
     * updated. For a user's own room, onRoomIdLoaded already did this.
     */
    private void onLiveStarted() {
        if (previewFragment != null) {
            previewFragment.dismiss();
            previewFragment = null;
        }
        if (isBroadcasting) {
            Room room = mobileRoom.getRoom();
            UserInfo userInfo = AppHolder.getInstance().userInfo;
            room.setAnchorIdx(userInfo.getIdx());
            room.setIcon(userInfo.getHeadUrl());
            room.setMobileRoom(true);
            Logger.debug("song", "startLive  3");
            mobileRoom.setWatchAnchorId(userInfo.getIdx());
            mobileRoom.setWatchGoodId(userInfo.getGoodId());
            mobileRoom.setRoomVideoTransIp(room);
        }
        showMainDialog();
    }

    /**
     * Called after an invite is accepted. The viewer's players are reset and the player fragment
     * is removed before the permission request, so showLiveFragment can add the push fragment to
     * the same container.
     */
    private void startBroadcast() {
        isBroadcasting = true;
        mobileRoom.setLive(true);
        if (videoFragment != null) {
            videoFragment.resetPlayers();
            getSupportFragmentManager().beginTransaction()
                    .remove(videoFragment)
                    .commitAllowingStateLoss();
            videoFragment = null;
        }
        requestCameraPermission();
    }

    /**
     * Runs only while the model is live, and is reached from room-enter success. It sets the push
     * flags, tells the overlay, and opens the live on the socket with the location, the channel id
     * and the push key. The push fragment then starts pushing to the configured URL with that key.
     */
    private void startPushLive() {
        if (mobileRoom.isLive()) {
            pushStarted = true;
            isPushing = true;
            if (mainFragment != null) {
                mainFragment.onLiveStart();
            }
            mobileRoom.setUp(true);
            // The parentheses make roomId + userIdx a numeric sum before the string is joined.
            // Example: room 100 and user 23 give "123" followed by the millisecond timestamp, and
            // the result is MD5-encoded. The key is kept, so later calls reuse it.
            if (TextUtils.isEmpty(pushKey)) {//帐号聊天室号userid时间戳 加密
                pushKey = Md5Utils.encode(""
                        + (mobileRoom.getRoom().getRoomId() + AppHolder.getInstance().getUserIdx())
                        + System.currentTimeMillis());
            }
            // Channel id from LiveParameter. A CDN change result can overwrite it.
            int chyInfo = liveParameter.getnID();
            Log.i("MDY", "chyInfo=readyPushLive=" + chyInfo);
            // A null location is sent as 0,0. onStartLive also zeroes it when the
            // location share is off.
            BaseSocket.getInstance().videoLiveOpen(
                    location == null ? 0 : location.getLongitude(),
                    location == null ? 0 : location.getLatitude(),
                    chyInfo,
                    pushKey.getBytes());
            // LiveActionStatus is initialised immediately before each push start. With no push
            // fragment, the socket open is still sent.
            if (liveFragment != null) {
                LiveActionStatus.init();
                liveFragment.startPush(liveParameter.getSzRtmp(), pushKey);
            }
        }
    }

    /**
     * Only reports the pause to the analytics agent.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The background flag set here is what gift, red-packet and guest-login handlers check.
     */
    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
    }

    /**
     * Clearing the handler's queue drops any pending 1237 exit timeout, so closeRoom cannot run
     * after destroy. The EventBus unregistration happens only here and not in closeRoom, so
     * handlers keep receiving events until destroy. The gift selector, lucky wins and the static
     * alive and in-room flags are reset for the next room.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GiftView.resetGiftState();
        LoginDialogUtil.INSTANCE.destory();
        if (mobileRoom != null) {
            mobileRoom.setLive(false);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (videoFragment != null) {
            videoFragment.resetPlayers();
        }
        // Only drops the reference. The fragment itself goes with the activity.
        if (endLiveFragment != null) {
            endLiveFragment = null;
        }

        isAlive = false;
        AppHolder.getInstance().setInRoom(false);
        GiftSelector.getInstance().clearGifts();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        LuckyWinHolder.getInstance().clearWins();
    }

    /**
     * The first call creates the player with the anchor's idx, marks the model as watching (not
     * live), and flags the stream as not yet ready. Later calls only switch playback to the given
     * anchor.
     */
    public void showUserVideo(RoomUser anchor) {
        if (videoFragment == null) {
            videoFragment = new RtmpVideoFragment();
            videoFragment.setLoadingListener(this);
            mobileRoom.setLive(false);
            // 设置音视频流为未准备完成
            mobileRoom.getRoom().setQuickShowVideo(false);
            Bundle arg = new Bundle();
            arg.putInt("idx", anchor.getIdx());
            arg.putSerializable("anchor", mobileRoom);
            videoFragment.setArguments(arg);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.video_container, videoFragment)
                    .commitAllowingStateLoss();
        } else {
            videoFragment.startPlayback(anchor.getIdx());
        }
    }

    /**
     * Tells the overlay that the live ended and removes it. Nulling the field makes
     * notifyMainDialog a no-op until showMainDialog runs again.
     */
    private void dismissMainDialog() {
        if (null != mainFragment) {
            mainFragment.onLiveEnd();
            removeFragment(mainFragment);
            mainFragment = null;
        }
    }

    /**
     * Null-safe removal that is allowed after the state has been saved.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Only acts when the end screen is attached. It removes that screen and makes the player
     * visible again. It is called from room updates, loading, live stop and mic-list refreshes.
     */
    private void resetConfiguration() {
        if (endLiveFragment != null) {
            removeFragment(endLiveFragment);
            endLiveFragment = null;
            if (videoFragment != null) {
                videoFragment.onRoomVisible(true);
            }
        }
    }

    /**
     * The media stops before the end-screen guard, so a repeated call still stops push and
     * playback but attaches only one end screen. The main overlay is replaced by EndLiveFragment,
     * and the rain, update and web dialogs are closed. leaveInfo is null on an admin close (code
     * 9) or a mic-list message.
     */
    private void showEndLive(LeaveInfo leaveInfo) {
        dismissDialogs();
        if (liveFragment != null) {
            liveFragment.stopLive();
        }
        if (videoFragment != null) {
            videoFragment.resetPlayers();
            videoFragment.onRoomVisible(false);
        }
        if (endLiveFragment != null) return;
        dismissMainDialog();
        // 显示结束界面
        endLiveFragment = EndLiveFragment.newInstance(mobileRoom, leaveInfo);
        endLiveFragment.setListener(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.main_container, endLiveFragment, EndLiveFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();

        if (redPacketRainFragment != null) {
            redPacketRainFragment.stopRain();
            redPacketRainFragment.dismiss();
            redPacketRainFragment = null;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(GradleUpdateDF.class.getSimpleName());
        if (fragment instanceof GradleUpdateDF) {
            ((GradleUpdateDF) fragment).dismiss();
        }
        WebBottomDF web = (WebBottomDF) findFragment(WebBottomDF.class.getSimpleName());
        if (web != null) {
            web.dismiss();
        }
    }

    /**
     * Closes the three alert dialogs and posts EventDismissWindow so other windows listening on
     * the bus can close too.
     */
    private void dismissDialogs() {
        DialogUtil.dismissAll(adminDialog, inviteDialog, shareDialog);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventDismissWindow());
    }

    /**
     * 主播列表更新
     *
     * @param mobileRoom 房间信息
     */
    @Override
    public void onRoomUpdate(MobileRoom mobileRoom) {
        resetConfiguration();
        for (RoomUser a : mobileRoom.getAnchorList()) {
            // Offline anchors (online == 0) are skipped.
            if (a.getOnline() == 0) {
                continue;
            }
            showUserVideo(a);
            if (null != mainFragment) {
                mainFragment.addAnchor(a);
                // enterType 1 rooms get the video-ready signal as soon as an anchor is added.
                if (this.mobileRoom.getRoom().getEnterType() == 1) {
                    mainFragment.onAnchorVideoReady();
                }
                notifyMainDialog(3, null);
            } else {
                Logger.debug("song", "stayRoom  4");
                mobileRoom.setWatchAnchorId(a.getIdx());
                // Here enterLiveRoom gets -1 as its second argument, as it also does in code 1127.
                BaseSocket.getInstance().enterLiveRoom(a.getIdx(), -1);
                BaseSocket.getInstance().enterRoom(mobileRoom.getRoom().getRoomId(),
                        mobileRoom.getRoom().getPassword(),
                        mobileRoom.getRoom().isMobileRoom(),
                        mobileRoom.getRoom().isHide(),
                        this.mobileRoom.getWatchAnchorId());
            }
            break;
        }

        // When there is still no overlay, the anchor and user lists are emptied first, so the new
        // overlay starts from a clean model.
        if (null == mainFragment) {
            this.mobileRoom.getAnchorList().clear();
            this.mobileRoom.getRoomUserList().clear();
            showMainDialog();
        }
    }

    /**
     * Removes the end screen and the push fragment, then closes and finishes the activity through
     * closeRoom.
     */
    @Override
    public void onLiveStop() {
        resetConfiguration();
        if (liveFragment != null) {
            removeFragment(liveFragment);
            liveFragment = null;
        }
        closeRoom();
    }

    /**
     * Only acts for guest (tourist) users, whom it shows the login dialog. For anyone else it does
     * nothing.
     */
    @Override
    public void showRedPacketIfNeeded() {
        if (LoginDialogUtil.INSTANCE.getIsTourists()) {
            LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), null);
        }
    }

    /**
     * Has no threadMode, so it runs on the posting thread. leaveRoom nulls AppHolder.currentRoom,
     * so the new room is assigned after it. The swipe list is cleared, so swiping stays off until
     * setAnchorsVisible restores it. enterRoom then enters the new room.
     */
    @Subscribe
    public void onEvent(EventRoom event) {
        Room room = event.getRoom();
        if (room == null) return;
        resetVideo();
        leaveRoom();
        AppHolder.currentRoom = new Room(room);
        if (videoFragment != null) {
            videoFragment.resetPlayers();
        }
        if (mainFragment != null) {
            mainFragment.refreshCurrentAnchor();
        }
        if (slideLayout != null) {
            slideLayout.setAnchors(null);
        }
        enterRoom();
    }

    /**
     * A broadcaster always goes to the exit flow. A viewer's first back press, while the
     * preference is missing or true, only sets the preference to false and shows the swipe hint
     * (type 25). Later presses exit.
     */
    @Override
    public void onBackPressed() {
        if (mobileRoom.isLive()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventExitRoom());
        } else if (SpUtil.getBoolean("PrefsFile_Slide", true)) {
            //提示房间上下滑动
            SpUtil.putBoolean("PrefsFile_Slide", false);
            notifyMainDialog(25, null);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventExitRoom());
        }
    }

    // 关闭房间
    public void closeRoom() {
        // Leaves the socket room and clears the shared state before finishing. It posts an
        // EventMonitor with action 6 for other listeners and resets the players. EventBus delivery
        // keeps going until onDestroy, so the deliver handler checks isFinishing.
        leaveRoom();
        BarrageManager.getInstance().clear();
        AppHolder.getInstance().setInRoom(false);
        EventMonitor eM = new EventMonitor();
        eM.setAction(6);
        org.greenrobot.eventbus.EventBus.getDefault().post(eM);
        if (videoFragment != null) {
            videoFragment.resetPlayers();
            videoFragment = null;
        }
        if (liveFragment != null) {
            liveFragment = null;
        }
        finish();
    }

    /**
     * Shared by closeRoom, switchRoom and EventRoom. It exits the socket room, closes dialogs,
     * clears the model's room data, tells the overlay (type 26) and resets the global room, push
     * and barrage state. It removes no fragments, so callers that re-enter can keep the player and
     * overlay.
     */
    private void leaveRoom() {
        BaseSocket.getInstance().exitRoom();
        dismissDialogs();
        if (mobileRoom != null) {
            mobileRoom.clearRoomData();
        }
        notifyMainDialog(26, null);
        AppHolder.currentRoom = null;
        isPushing = false;
        RoomManager.getInstance().resetRoomState();
        BarrageManager.getInstance().clear();
    }

    /**
     * Map payloads carry numbers as strings under roomFirstParam and roomSecondParam, which
     * Integer.valueOf parses. A non-numeric value throws out of the handler.
     */
    private void handleRoomMessage(EventRoomMessage event) {
        UserInfo me = AppHolder.getInstance().userInfo;
        switch (event.getMsgType()) {
            // Message 10021 closes the room outright.
            case 10021:
                closeRoom();
                break;
            // The user in roomSecondParam is removed from the anchor list, and the anchor panel
            // refreshes only if that user was an anchor.
            case 20029:
                Map<String, String> dataMap = (Map<String, String>) event.getMsgContent();
                int toUserIdx = Integer.valueOf(dataMap.get("roomSecondParam")); // 用户编号
                RoomUser speaker = mobileRoom.getAnchorWithId(toUserIdx);
                if (speaker != null) {
                    mobileRoom.getAnchorList().remove(speaker);
                    notifyMainDialog(3, null);
                }
                break;
            // roomFirstParam is the anchor, and roomSecondParam "1" turns its audio on while any
            // other value turns it off. The list is re-sorted because sorting uses the audio
            // state.
            case 20030:// 开关语音
                Map<String, String> dataMap2 = (Map<String, String>) event.getMsgContent();
                int userIdx = Integer.valueOf(dataMap2.get("roomFirstParam")); // 用户编号
                RoomUser anchor = mobileRoom.getAnchorWithId(userIdx);
                if (anchor != null) {
                    anchor.setAudioOn(Integer.valueOf(dataMap2.get("roomSecondParam")) == 1);
                    mobileRoom.sortAnchorList();
                    notifyMainDialog(3, null);
                }
                break;
            // The content is the user index as a string. Only anchors that are known and online
            // are handed to the overlay.
            case 20045: // 携带用户执行了上麦操作
                int addVoiceUserIdx = Integer.valueOf((String) event.getMsgContent());
                RoomUser addVoiceAnchor = mobileRoom.getAnchorWithId(addVoiceUserIdx); // 用户
                if (addVoiceAnchor != null && addVoiceAnchor.getOnline() != 0) {
                    if (mainFragment != null) {
                        mainFragment.addAnchor(addVoiceAnchor);
                    }
                }
                break;
            // Updates the grade level in the user list. When the user is the current user,
            // EventExInfo carries the level and the current and next experience to other
            // listeners.
            case 20047:
                ExperienceInfo experienceInfo = (ExperienceInfo) event.getMsgContent();
                RoomUser roomUser = mobileRoom.getUserIndexMap().get("" + experienceInfo.getUserIdx());
                if (roomUser != null) {
                    roomUser.setGrandLevel(experienceInfo.getGradeLevel());
                    if (me.getIdx() == roomUser.getIdx()) {
                        EventExInfo event1 = new EventExInfo();
                        event1.setGradeLevel(roomUser.getGrandLevel());
                        event1.setCurExp(experienceInfo.getCurExp());
                        event1.setNextExp(experienceInfo.getNextExp());
                        org.greenrobot.eventbus.EventBus.getDefault().post(event1);
                    }
                }
                break;
            // Moves the public mic. Unknown anchors and the anchor that already holds it are
            // ignored. The old holder's flag is cleared, and the overlay either shows the
            // public-mic panel (the anchor is not the watched one) or refreshes the current
            // anchor. Only mobile rooms record the holder and re-sort. Code 1232 also calls this
            // with the new holder's index.
            case 20037: // 公麦公告
                RoomUser anchor3 = mobileRoom.getAnchorWithId(Integer.valueOf((String) event.getMsgContent()));
                if (anchor3 == null) {
                    return;
                }
                if (null != mobileRoom.getPublicAnchor() && anchor3.getIdx() == mobileRoom.getPublicAnchor().getIdx()) {
                    return;
                }
                anchor3.setPublicMic(true);
                if (null != mobileRoom.getPublicAnchor()) {
                    mobileRoom.getPublicAnchor().setPublicMic(false);
                }
                if (anchor3.getIdx() != mobileRoom.getWatchAnchorId()) {
                    if (null != mainFragment) {
                        mainFragment.showPublicMic(anchor3);
                    }
                } else {
                    if (null != mainFragment) {
                        mainFragment.refreshCurrentAnchor();
                    }
                }

                if (mobileRoom.getRoom().isMobileRoom()) {
                    mobileRoom.setPublicAnchor(anchor3);
                    mobileRoom.sortAnchorList();
                }
                notifyMainDialog(3, null);
                break;
        }
    }

    /**
     * 用户主动离开房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventExitRoom event) {
        // A chat-close exit always closes, sending the live close first when broadcasting. A live
        // that never started pushing is torn down at once. An explicit close stops the push, sends
        // the close, and waits 3 s for the timeout. Other exits ask for confirmation while live
        // and in the room, and otherwise close at once.
        if (event.isChatClose()) {
            if (mobileRoom.isLive()) {
                BaseSocket.getInstance().videoLiveClose();
            }
            closeRoom();
            return;
        }
        if (mobileRoom.isLive() && !pushStarted) {// 直播未开始
            if (mainFragment != null) {
                mainFragment.closeLive();
            }
            if (liveFragment != null) {
                liveFragment.stopLive();
            }
            closeRoom();
            return;
        }
        // During the 3 s, a leave message for the watched anchor (the user's own index when
        // broadcasting) makes handleAnchorLeave clear exitOnTimeout and show the end screen.
        // Otherwise the 1237 message closes the room.
        if (event.isClose()) {
            liveFragment.stopLive();
            AppHolder.getInstance().setInRoom(false);
            BaseSocket.getInstance().videoLiveClose();
            Message timeoutMessage = handler.obtainMessage();
            timeoutMessage.what = 1237;
            handler.sendMessageDelayed(timeoutMessage, 3000);
        } else {
            // isInRoom is false once an explicit close has run, so a later exit skips the dialog
            // and closes directly.
            if (mobileRoom.isLive() && AppHolder.getInstance().isInRoom()) {
                EndLiveConfirmDialogFragment dialogFragment = new EndLiveConfirmDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "EndLiveConfirmDialogFragment");
            } else {
                closeRoom();
            }
        }
    }

    @Subscribe
    public void onEvent(EventIP event) {
        // Runs on the posting thread. The tester exists only after code 1244 has delivered a trans
        // IP list.
        transIpTester.retest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        // Socket room messages are handled on the main thread, because they change fragments and
        // the model.
        handleRoomMessage(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeRoom event) {
        // A broadcaster cannot switch rooms and gets a toast. A request for the anchor already
        // watched is ignored.
        if (mobileRoom.isLive()) {
            ToastUtils.showText(getString(R.string.live_contact_service));
            return;
        }
        if (event.getRoomHome().getUserIdx() == mobileRoom.getWatchAnchorId()) return;
        switchRoom(event.getRoomHome());
    }

    @Subscribe
    public void onEvent(EventPassword event) {
        // Runs on the posting thread. Cancel closes the room. Otherwise the password is stored on
        // the room and the enter request is resent. The earlier code-2 failure already exited the
        // socket room, and the mobile and hide flags are taken from AppHolder.currentRoom.
        if (event.isCancel()) {
            closeRoom();
        } else {
            Room originRoom = mobileRoom.getRoom();
            originRoom.setPassword(event.getPassword());
            BaseSocket.getInstance().enterRoom(
                    originRoom.getRoomId(),
                    originRoom.getPassword(),
                    AppHolder.currentRoom.isMobileRoom(),
                    AppHolder.currentRoom.isHide(),
                    mobileRoom.getWatchAnchorId());
        }
    }

    /**
     * 显示/隐藏水印
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventWatermark event) {
        // Does nothing before the overlay exists.
        if (mainFragment != null) {
            if (event.isShow()) {
                mainFragment.showWatermark();
            } else {
                mainFragment.hideWatermark();
            }
        }
    }

    @Subscribe
    public void onEvent(EventLiveAction event) {
        // Actions 1 to 3 go straight to the push fragment: start capture, stop capture and mute
        // the preview. Action 4 only shows the chat-filter toast and records the choice. Other
        // action values are ignored.
        if (event.getAction() == 1) {
            liveFragment.startCapture();
        } else if (event.getAction() == 2) {
            liveFragment.stopCapture();
        } else if (event.getAction() == 3) {
            liveFragment.setPreviewMute(event.isValue());
        } else if (event.getAction() == 4) {
            if (event.isValue()) {
                EventTracker.getInstance().track(new ClickParamType("broadcast_talkMessageFilter", "me"));
                ToastUtils.showToast(getString(R.string.filter_on_tip));
            } else {
                ToastUtils.showToast(getString(R.string.filter_off_tip));
                EventTracker.getInstance().track(new ClickParamType("broadcast_talkMessageFilter", "all"));
            }
        }
    }

    @Subscribe
    public void onEvent(EventChangeState event) {
        // Runs on the posting thread and reports the foreground or background state to the socket.
        BaseSocket.getInstance().changeState(event.isBackground());
    }

    @Subscribe
    public void onEvent(EventChangeTransIP event) {
        // Asks for a CDN change for the watched anchor. The result comes back as code 268539424.
        BaseSocket.getInstance().changeUserCDN(mobileRoom.getWatchAnchorId(), event.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNoPermission event) {
        // The preview is closed first. The dialog cannot be cancelled, so OK (onStopLive) is the
        // only way out.
        if (previewFragment != null) {
            previewFragment.dismiss();
            previewFragment = null;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.no_permission_live))
                .setPositiveButton(getString(R.string.ok), this::onStopLive)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Sends the live close only when broadcasting, and then always finishes through onLiveStop.
     */
    private void onStopLive(DialogInterface dialog, int which) {
        if (mobileRoom.isLive()) {
            if (liveFragment != null) {
                liveFragment.stopLive();
            }
            BaseSocket.getInstance().videoLiveClose();
        }
        onLiveStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        // Ignored while in the background. Type 1 opens the login dialog only before the overlay
        // exists. Types 3, 4 and 5 start the three login routes of LoginHelper. Other types do
        // nothing.
        if (inBackground) return;
        if (guestManager == null) {
            guestManager = new LoginHelper(this);
        }
        int type = event.getType();
        if (type == 1 && mainFragment == null) {
            //游客登录房间内
            LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), null);
        } else if (type == 3) {
            guestManager.loginByWechat();
        } else if (type == 4) {
            guestManager.loginByQq();
        } else if (type == 5) {
            guestManager.loginByPassword();
        }
    }

    /**
     * Requests that arrive before the own room id loads are ignored, unless the user is
     * broadcasting by invitation.
     */
    @Override
    public void onStartLive(int mode, boolean isLocalClick) {
        if (roomIdReady || isBroadcasting) {
            // A start without the location share erases the stored coordinates, so the live open reports 0,0.
            if (!isLocalClick && location != null) {
                location.setLatitude(0.0);
                location.setLongitude(0.0);
            }
            // Mode 0 starts at once. Modes 1 to 5 first open a share target, and the start
            // completes in onResume after the user returns. Example: mode 3 opens the QQ share and
            // sets pendingLiveStart, so the next onResume calls onLiveStarted.
            if (mode == 0) {
                onLiveStarted();
            } else {
                pendingLiveStart = true;
                shareRoom(mode);
            }
        }
    }

    /**
     * Builds one share message from a random template and sends it to the target that mode picks:
     * 1 WeChat session, 2 WeChat timeline, 3 QQ, 4 Qzone, 5 Weibo. Each target has its own
     * reportExtensionType value, 0 to 4. The link carries the user index and vediotype=1. The
     * user's head picture is used when present, and the default share image otherwise.
     */
    private void shareRoom(int mode) {
        int[] shareString = new int[]{R.string.share_content1, R.string.share_content2,
                R.string.share_content3, R.string.share_content4, R.string.share_content5,
                R.string.share_content6, R.string.share_content7, R.string.share_content8,
                R.string.share_content9};
        String title = "酷爱直播";
        int useridx = AppHolder.getInstance().getUserIdx();
        String url = ApiUrls.buildRoomUrl("/Share/fenxiang.aspx")
                + "?useridx=" + useridx + "&vediotype=" + 1;
        String picUrl = AppHolder.getInstance().userInfo.getHeadUrl();
        if (TextUtils.isEmpty(picUrl)) {
            picUrl = ShareBase.defaultImagePath;
        }
        Random rm = new Random();
        String text = null;
        // nextInt(9) returns 0 to 8, one per template. Templates at indices 1 and 4 take no
        // arguments, and the rest are formatted with the nickname and user index. Example: 2
        // formats share_content3 with both values.
        int num = rm.nextInt(9);
        if (num != 1 && num != 4) {
            text = getString(shareString[num], AppHolder.getInstance().userInfo.getNick(), useridx);
        } else {
            text = getString(shareString[num]);
        }
        String DOWN_URL = "下载最新app，美女陪聊、视频互动、礼物助阵，大家一起嗨起来吧！http://share.example/mindex.html";
        // The WeChat modes share only when the app is installed, and show a toast otherwise. The
        // click is tracked in both cases.
        if (mode == 1) {
            IWXAPI api = (IWXAPI) ShareBase.register("weixin", this);
            if (api != null && api.isWXAppInstalled()) {
                new WeChatShare(false)
                        .shareWebpage(this, title, text + DOWN_URL, url, picUrl);
                Statistics.reportExtensionType(0);
            } else {
                ToastUtils.showResToast(R.string.register_weixin_fail);
            }
            EventTracker.getInstance().track(new ClickParamType("room_sharePanel_click", "weixin"));

        } else if (mode == 2) {
            IWXAPI api = (IWXAPI) ShareBase.register("weixin", this);
            if (api != null && api.isWXAppInstalled()) {
                // The true flag is the variant tracked as "timeline". This mode uses the long text
                // as both title and description.
                new WeChatShare(true)
                        .shareWebpage(this, text + DOWN_URL, text + DOWN_URL, url, picUrl);
                Statistics.reportExtensionType(1);
            } else {
                ToastUtils.showResToast(R.string.register_weixin_fail);
            }
            EventTracker.getInstance().track(new ClickParamType("room_sharePanel_click", "timeline"));
        } else if (mode == 3) {
            // The QQ and Qzone shares are sent without an install check. Their results come back
            // through onActivityResult.
            ShareBase.register("qq", this);
            new QqShare().shareWebpage(this, title, text + DOWN_URL, url, picUrl);
            Statistics.reportExtensionType(2);
            EventTracker.getInstance().track(new ClickParamType("room_sharePanel_click", "qq"));
        } else if (mode == 4) {
            ShareBase.register("qq", this);
            new QzoneShare().shareWebpage(this, title, text + DOWN_URL, url, picUrl);
            Statistics.reportExtensionType(3);
            EventTracker.getInstance().track(new ClickParamType("room_sharePanel_click", "qzone"));
        } else if (mode == 5) {
            // Weibo goes through a separate activity. It gets the text without the download
            // suffix, and the user name as title.
            Intent intent = new Intent(RoomActivity.this, WeiBoShareActivity.class);
            intent.putExtra("share_type", "wb_normal");
            intent.putExtra("share_room_title", AppHolder.getInstance().userInfo.getUserName());
            intent.putExtra("share_content", text);
            intent.putExtra("share_url", url); //url
            intent.putExtra("share_Image_url", picUrl); //roomPhoto
            startActivity(intent);
            Statistics.reportExtensionType(4);
            EventTracker.getInstance().track(new ClickParamType("room_sharePanel_click", "weibo"));
        }
    }

    /**
     * Exit from the end screen closes the room and finishes.
     */
    @Override
    public void onExitClick() {
        closeRoom();
    }

    /**
     * Tells the server the rain for that index ended and closes it. A packet from another room
     * stops here, with no chat line, and the queue is not advanced. Otherwise the sender's name
     * and photo are kept for the rank dialog, the chat line is added, and the next queued rain is
     * shown.
     */
    @Override
    public void onRedPacketReceived(String name, int toUserIdx, int index, String photo, int roomId) {
        BaseSocket.getInstance().redPacketEnd(index);
        if (redPacketRainFragment != null) {
            redPacketRainFragment.stopRain();
            redPacketRainFragment.dismiss();
            redPacketRainFragment = null;
        }

        if (roomId != mobileRoom.getRoom().getRoomId()) return;
        Chat chat = new Chat();
        chat.setRedPacket(true);
        chat.setRedPacketIndex(index);
        chat.setFromUserIdx(toUserIdx);
        mobileRoom.setRedPacketName(name);
        mobileRoom.setRedPacketPhoto(photo);
        chat.setFromHead(photo);
        chat.setContent(getString(R.string.packet_message, name));
        addChat(chat);
        showNextRedPacketRain();
    }

    /**
     * Only forwards the open request for that packet index to the socket.
     */
    @Override
    public void openRedPacket(int packetIndex) {
        BaseSocket.getInstance().openRedPacket(packetIndex);
    }

    /**
     * Only the exit timeout (what 1237) acts, and only while exitOnTimeout is still true.
     */
    private void handleTimeout(Message msg) {
        // 关闭房间
        if (msg.what == 1237 && exitOnTimeout) {
            closeRoom();
        }
    }

    /**
     * 房间进入成功
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEnterSuccess event) {
        // A nonzero blockSysInfo forbids public chat. A broadcaster's push key is created if
        // missing, and the push opens now that the room is joined. Anchor rank info is requested
        // unless the watched anchor is the user themself.
        boolean banTalk = event.getBlockSysInfo() != 0;
        mobileRoom.setForbidPublicChat(banTalk);
        if (mobileRoom.isLive()) {
            if (TextUtils.isEmpty(pushKey)) {//帐号聊天室号userid时间戳 加密
                pushKey = Md5Utils.encode(""
                        + (mobileRoom.getRoom().getRoomId() + AppHolder.getInstance().getUserIdx())
                        + System.currentTimeMillis());
            }
            startPushLive();
        }
        if (mobileRoom.getWatchAnchorId() != AppHolder.getInstance().getUserIdx()) {
            BaseSocket.getInstance().requestAnchorRankInfo(
                    mobileRoom.getRoom().getRoomId(), mobileRoom.getWatchAnchorId());
        }
    }

    /**
     * 房间进入失败
     *
     * @param event 进入失败类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEnterFail event) {
        // Code 2 exits the socket room and asks for the password while the activity stays open.
        // Codes 9, 11 and 12 each act and return.
        int code = event.getCode();
        if (code == 2) {
            BaseSocket.getInstance().exitRoom();
            PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(passwordDialogFragment, "PassWordDialogFragment");
            fragmentTransaction.commitAllowingStateLoss();
            return;
        }
        // Codes 6 to 100 below choose a message that is toasted before finishing. Any code not
        // listed returns without a toast or finish.
        String msg = null;
        switch (code) {
            case 9:
                ToastUtils.showToast(getString(R.string.admin_close_room));
                showEndLive(null);
                return;
            case 11: {
                if (mainFragment != null) {
                    KeyboardUtils.hideKeyboard(RoomActivity.this);
                }
                String content = getString(R.string.room_kicked_by_admin_0);
                if (redPacketRainFragment != null) {
                    redPacketRainFragment.stopRain();
                    redPacketRainFragment.dismiss();
                    redPacketRainFragment = null;
                }
                ToastUtils.showToast(content, 1);
                closeRoom();
                return;
            }
            case 12:
                ToastUtils.showToast(getString(R.string.is_kicked_out));
                finish();
                return;
            case 6:
                msg = getString(R.string.room_you_are_in_black_list);
                break;
            case 8:
                msg = getString(R.string.room_full_vip);
                break;
            case 10:
                msg = getString(R.string.remote_login);
                break;
            case 20:
                msg = getString(R.string.room_num_reach_limit);
                break;
            case 35: {
                // The probe is given the root view and 5000 ms. msg is set only when the guest
                // login had failed and the network is down, so the guest login is retried. In
                // other cases msg stays null, and the activity still finishes.
                boolean networkOk = NetworkUtils.isNetworkOk(findViewById(R.id.room_root), 5000L);
                if (LoginDialogUtil.INSTANCE.isTouristsFailed() && !networkOk) {
                    //处理游客登录
                    new TouristsLoginUtil().guestLogin(this, guestManager, null);
                    msg = "网络走丢了";
                }
                break;
            }
            case 37:
                msg = getString(R.string.login_room_error_37);
                break;
            case 38:
                msg = getString(R.string.enter_room_error_38);
                break;
            case 100:
                msg = getString(R.string.login_room_error);
                break;
            default:
                return;
        }
        ToastUtils.showToast(msg);
        // Code 38 shows its message but keeps the room open.
        if (code != 38) {
            finish();
        }
    }

    /**
     * 房间消息传递
     *
     * @param event 消息event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        // A closed room (closeRoom dropped its player) stays subscribed until onDestroy: the next room's messages are not its own.
        if (isFinishing()) return;
        int code = event.getCode();
        switch (code) {
            // Code 1137 updates one user's RTMP address.
            case 1137:
                updateRtmpAddress(((Integer) event.getArg1()).intValue(),
                        (String) event.getArg2());
                break;
            case 1138:
                onAudioSwitchOn(((Integer) event.getArg1()).intValue());
                break;
            case 1251: {
                // The same event is reposted with code 2975. From the main thread, EventBus calls
                // a MAIN subscriber directly, so the 2975 chat handling runs before the next line.
                // Because the code was changed, handleBarrage later sees an AdBarrage and sends it
                // to the overlay as type 34. Example: sendMessage 2 stops after the chat path, 1
                // gives chat and barrage, 0 gives only the barrage, because 2975 skips 0.
                event.setCode(2975);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                if (((AdBarrage) event.getArg1()).getSendMessage() == 2) {
                    break;
                }
            }
            // fall through
            case 1250:
            case 1233:
            case 268539472:
                // All these codes go through handleBarrage, and then the overlay gets type 43.
                handleBarrage(event);
                notifyMainDialog(43, null);
                break;
            // Talk result 1 means blocked, and -2 and -3 are the two length-limit tips. Any other
            // result adds no chat line.
            case 1124: {
                int talkResult = (Integer) event.getArg1();
                String tip = "";
                if (talkResult == 1) {
                    tip = getString(R.string.room_talk_be_blocked);
                } else if (talkResult == -2) {
                    tip = getString(R.string.room_talk_length_limit_5);
                } else if (talkResult == -3) {
                    tip = getString(R.string.room_talk_length_limit_20);
                }
                if (tip.length() > 0) {
                    Chat chat = new Chat();
                    chat.setContent(tip);
                    addChat(chat);
                }
                break;
            }
            // Only code 1125 with arg1 0 counts as a PC chat. Code 1126 is never PC.
            case 1125:
            case 1126: {
                boolean isPc = event.getCode() == 1125 && ((Integer) event.getArg1()).intValue() == 0;
                SocketChatMessage chatMsg = (SocketChatMessage) event.getArg2();
                handleChatMessage(chatMsg, isPc);
                break;
            }
            // User-list initialisation. The list is copied from RoomManager only once per
            // logged-in user, unless it is empty. Example: a second 1127 for the same user with 40
            // users already listed skips the copy, though type 1 and the live-room enter have
            // already been sent.
            case 1127: {
                Logger.debug("song", "WM_REFRESH_MULTIROOMUSERINFO 用户列表初始化");
                notifyMainDialog(1, null);
                BaseSocket.getInstance().enterLiveRoom(mobileRoom.getRoom().getAnchorIdx(), -1);
                if (mobileRoom == null) {
                    break;
                }
                int count = mobileRoom.getRoomUserList().size();
                if (count != 0 && lastUserIdx == AppHolder.getInstance().getUserIdx()) break;

                lastUserIdx = AppHolder.getInstance().getUserIdx();
                mobileRoom.copyUserList(RoomManager.getRoomInfo());
                if (!mobileRoom.getRoom().isMobileRoom() &&
                        mobileRoom.getRoom().getAnchorIdx() == 0) {
                    // For PC rooms with no anchorIdx, the first positive of the three compere
                    // slots becomes the watched anchor. Example: {0, 57, 12} watches 57.
                    for (int s = 0; s < 3; ++s) {
                        if (RoomManager.getRoomInfo().compereID[s] > 0) {
                            Logger.debug("song", "WM_REFRESH_MULTIROOMUSERINFO  5");
                            mobileRoom.setWatchAnchorId(RoomManager.getRoomInfo().compereID[s]);
                            break;
                        }
                    }
                }
                // The user's own head URL follows the photo in the room list.
                RoomUser roomUser = mobileRoom.getUserIndexMap()
                        .get(String.valueOf(AppHolder.getInstance().getUserIdx()));
                if (roomUser != null && AppHolder.getInstance().userInfo != null) {
                    AppHolder.getInstance().userInfo.setHeadUrl(roomUser.getPhoto());
                }
                notifyMainDialog(2, null);
                notifyMainDialog(3, null);
                notifyMainDialog(9, String.valueOf(mobileRoom.getRoomUserList().size()));
                notifyMainDialog(40, null);
                break;
            }
            // handleGiftMessage shows the gift first. Then a level carried by the gift raises the
            // receiver's level when it exceeds the current user's level. If the receiver is the
            // current user, the user's own level is raised too. A level of 0 returns from the
            // whole handler.
            case 1128: {
                handleGiftMessage(event);
                GiftItem gift = (GiftItem) event.getArg2();
                if (gift.level == 0) return;
                UserInfo userInfo = AppHolder.getInstance().userInfo;
                RoomUser toUser = mobileRoom.getRoomUserWithId(gift.toUserID);
                if (userInfo.getLevel() < gift.level && toUser != null) {
                    if (gift.toUserID == userInfo.getIdx()) {
                        userInfo.setLevel(gift.level);
                    }
                    toUser.setLevel(gift.level);
                    notifyMainDialog(2, null);
                }
                break;
            }
            // Enter notices are built only for client types 3 or 4, or for any entrant in a PC
            // room. Repeats are filtered by EnterRecordManager, keyed on the anchor index, or on
            // the room id when the entrant has no anchor. Entrants with a video enter effect go to
            // the VIP queue (type 12) instead of chat. The entrant is added to the user list
            // whether or not a notice was made.
            case 1130: {
                UserInfo data = (UserInfo) event.getArg1();
                if (data.getClientType() == 3 || data.getClientType() == 4 || !mobileRoom.getRoom().isMobileRoom()) {
                    int anchorId = data.getnAnchorIdx();
                    if (data.getnAnchorIdx() == 0 && mobileRoom.getRoom() != null) {
                        anchorId = mobileRoom.getRoom().getRoomId();
                    }
                    if (EnterRecordManager.getInstance().isDuplicateEnter(data.getIdx(), anchorId)) {
                        return;
                    }
                    Chat qq = new Chat();
                    qq.setContent(getString(R.string.user_enter));
                    qq.setUserEnterMsg(true);
                    qq.setFromUserIdx(data.getIdx());
                    qq.setFromUserName(data.getNick());
                    qq.setFromLevel(data.getLevel());
                    qq.setFromGrandLevel(data.getIsVip());
                    qq.setnShortLevel(data.getShortLevel());

                    // The previous chat line is removed when it was also an enter notice, so
                    // back-to-back entries collapse into the latest one.
                    if (qq.isUserEnterMsg()) {
                        Chat lastChat2 = mobileRoom.findLastChat();
                        if (lastChat2 != null && lastChat2.isUserEnterMsg()) {
                            mobileRoom.removeChat(lastChat2);
                        }
                    }

                    boolean specialEnter2 = data.hasVideoEnterEffect(data.getnAnchorIdx() == mobileRoom.getWatchAnchorId());

                    if (specialEnter2) {
                        RoomUser user = new RoomUser();
                        user.setNickname(data.getNick());
                        user.setIdx(data.getIdx());
                        user.setLevel(data.getLevel());
                        user.setGrandLevel(data.getIsVip());
                        user.setSex(data.getSex());
                        user.setGoodId(data.getGoodId());
                        user.setnShortLevel(data.getShortLevel());
                        user.setFansLevel(data.getFansLevel());
                        user.nEnterID = data.nEnterID;
                        UserEnterInfo info = new UserEnterInfo();
                        user.setEnterInfo(info);
                        mobileRoom.addVipUser(user);
                        notifyMainDialog(12, null);
                    } else {
                        addChat(qq);
                    }
                }

                // Users already in the index map are not added twice, and the list is re-sorted
                // after each add.
                RoomUser adduser = new RoomUser(data);
                if (!mobileRoom.getUserIndexMap().containsKey("" + data.getIdx())) {
                    mobileRoom.getRoomUserList().add(adduser);
                    mobileRoom.getUserIndexMap().put("" + data.getIdx(), adduser);
                    mobileRoom.sortUserList();
                    notifyMainDialog(2, data);
                    notifyMainDialog(9, String.valueOf(mobileRoom.getRoomUserList().size()));
                }
                break;
            }
            // The RoomManager lists are changed under its lock and the local list and map outside
            // it. In PC rooms the user's video is removed too.
            case 1131: {
                String idx = (String) event.getArg1();
                if (idx != null && mobileRoom.getUserIndexMap().containsKey(idx)) {
                    synchronized (RoomManager.getInstance().lock) {
                        int userIdx = Integer.valueOf(idx);
                        RoomManager.getRoomInfo().deleteUser(userIdx);
                        RoomManager.getRoomInfo().deleteAdmin(userIdx);
                        RoomManager.getRoomInfo().deleteSinger(userIdx);
                    }
                    RoomUser roomUser = mobileRoom.getUserIndexMap().get(idx);
                    mobileRoom.getRoomUserList().remove(roomUser);
                    mobileRoom.getUserIndexMap().remove(idx);
                    if (!mobileRoom.getRoom().isMobileRoom()) {
                        if (videoFragment != null) {
                            videoFragment.removeMainAnchor(Integer.valueOf(idx));
                        }
                    }
                    notifyMainDialog(2, null);
                    notifyMainDialog(9, String.valueOf(mobileRoom.getRoomUserList().size()));
                }
                break;
            }
            case 1132:
                handleDeliverError(event);
                break;
            // An "on" message makes that user the voice anchor. An "off" message clears it only if
            // that user held it. After this, at most one anchor has audio on. Example: idx 9 on
            // gives only anchor 9 audio, and idx 9 off turns all audio off.
            case 1162: {
                int voiceIdx = (Integer) event.getArg1();
                int voiceOn = (Integer) event.getArg2();
                if (voiceOn == 1) {
                    mobileRoom.setVoiceAnchorId(voiceIdx);
                } else if (mobileRoom.getVoiceAnchorId() == voiceIdx) {
                    mobileRoom.setVoiceAnchorId(0);
                }
                for (RoomUser user : mobileRoom.getAnchorList()) {
                    if (user.getIdx() == voiceIdx && voiceOn == 1) {
                        user.setAudioOn(true);
                        continue;
                    }
                    user.setAudioOn(false);
                }
                notifyMainDialog(3, null);
                break;
            }
            case 1167:
                handleBarrage(event);
                break;
            // Type 2 only toasts and finishes, without closeRoom. Type 1 gives a duration in
            // seconds, shown in minutes when at least a minute: 150 s shows 2, and 45 s gives 0
            // minutes, so 45 is shown. Other types report an IP block with arg2.
            case 1174: {
                int kickType = (Integer) event.getArg1();
                if (kickType == 2) {
                    ToastUtils.showToast(getString(R.string.is_kicked_out));
                    finish();
                    break;
                }
                if (mainFragment != null) {
                    KeyboardUtils.hideKeyboard(RoomActivity.this);
                }
                String kickMsg;
                if (kickType == 0) {
                    kickMsg = getString(R.string.room_kicked_by_admin_0);
                } else if (kickType == 1) {
                    int minutes = ((Integer) event.getArg2()).intValue() / 60;
                    kickMsg = getString(R.string.room_kicked_by_admin,
                            minutes == 0 ? ((Integer) event.getArg2()).intValue() : minutes);
                } else {
                    kickMsg = getString(R.string.room_kicked_block_ip_by_admin,
                            ((Integer) event.getArg2()).intValue());
                }
                if (redPacketRainFragment != null) {
                    redPacketRainFragment.stopRain();
                    redPacketRainFragment.dismiss();
                    redPacketRainFragment = null;
                }
                ToastUtils.showToast(kickMsg, 1);
                closeRoom();
                break;
            }
            case 1180:
                handleForbiddenTalk((ForbiddenTalk) event.getArg1());
                break;
            // A clone goes to the lucky-win holder, which keeps only wins of 500 or more between
            // known users, while the original goes to the overlay. Cash is refreshed only when the
            // current user is the sender or receiver.
            case 1215: {
                PhoneLuckyWin phoneLuckyWin = (PhoneLuckyWin) event.getArg1();
                LuckyWin luckyWin = new LuckyWin(phoneLuckyWin);
                try {
                    showLuckyWin(luckyWin.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                notifyMainDialog(1215, luckyWin);
                if (phoneLuckyWin.fromUserIdx != AppHolder.getInstance().getUserIdx()
                        && phoneLuckyWin.getToUserIdx() != AppHolder.getInstance().getUserIdx()) {
                    break;
                }
                notifyMainDialog(8, String.valueOf(AppHolder.getInstance().getCash()));
                break;
            }
            // Every known anchor's cash count is updated, but the overlay is told only about the
            // watched anchor.
            case 1216: {
                int cashIdx = (Integer) event.getArg1();
                RoomUser cashAnchor = mobileRoom.getAnchorWithId(cashIdx);
                if (cashAnchor != null) {
                    cashAnchor.setCashCount((Long) event.getArg2());
                    if (cashIdx == mobileRoom.getWatchAnchorId()) {
                        notifyMainDialog(7, cashAnchor);
                    }
                }
                break;
            }
            // The user is looked up now, and the enter animation runs 500 ms later on a
            // main-thread Handler, since this subscriber runs on the main thread. An unknown user
            // makes handleUserEnter return.
            case 1217: {
                UserEnterRoom enterRoom = (UserEnterRoom) event.getArg1();
                RoomUser enterUser = mobileRoom.getUserIndexMap()
                        .get(String.valueOf(enterRoom.getFromUserIdx()));
                new Handler().postDelayed(() -> showEnterAnimation(enterRoom, enterUser), 500L);
                break;
            }
            // Applies only to the watched anchor, while no end screen is shown and a player
            // exists. arg2 0 stops playback and shows the leaving message. Any other value
            // restarts playback if the anchor is still in the list.
            case 1218: {
                if (endLiveFragment == null && videoFragment != null && ((Integer) event.getArg1()).intValue()
                        == mobileRoom.getWatchAnchorId()) {
                    if (((Integer) event.getArg2()).intValue() == 0) {
                        videoFragment.resetPlayers();
                        videoFragment.showMessage(getString(R.string.anchor_leaving));
                        break;
                    }
                    RoomUser watchAnchor = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
                    if (watchAnchor == null) {
                        break;
                    }
                    videoFragment.startPlayback(watchAnchor.getIdx());
                }
                break;
            }
            // Notice types: 5 goes to the overlay's reward line (type 10), 200 becomes a private
            // system chat from -1, 300 goes to the overlay as type 33, 301 is type 30, and 302
            // refreshes the system panel. 400 opens the fans-group dialog in mobile rooms and is a
            // join error elsewhere. Any other nonzero type is a join error, and 0 is ignored.
            case 1219: {
                int noticeType = (Integer) event.getArg1();
                String noticeText = (String) event.getArg2();
                if (noticeType == 5) {
                    Chat chat = new Chat();
                    chat.setContent(noticeText);
                    notifyMainDialog(10, chat);
                    break;
                }
                if (noticeType == 200) {
                    Chat chat = new Chat();
                    chat.setFromUserIdx(-1);
                    chat.setType(1);
                    chat.setContent(noticeText);
                    chat.setSystemMsg(true);
                    chat.setRewardMsg(false);
                    routeChat(chat);
                    break;
                }
                if (noticeType == 300) {
                    Chat chat = new Chat();
                    chat.setFromUserIdx(0);
                    chat.setToUserIdx(0);
                    chat.setType(1);
                    chat.setContent(noticeText);
                    chat.setSystemMsg(true);
                    chat.setRewardMsg(false);
                    notifyMainDialog(33, chat);
                    break;
                }
                if (noticeType == 301) {
                    notifyMainDialog(30, null);
                    break;
                }
                if (noticeType == 302) {
                    if (mainFragment != null) {
                        mainFragment.onSystemRefresh();
                    }
                    break;
                }
                if (noticeType == 400) {
                    if (mobileRoom.getRoom().isMobileRoom()) {
                        // Confirming the fans-group dialog sends type 45 to the overlay.
                        OpenFansGroupDialog.Companion.getInstance(noticeText, this::sendRoomEvent45)
                                .showDialog(getSupportFragmentManager());
                        break;
                    }
                    handleJoinError(noticeType, noticeText);
                    break;
                }
                if (noticeType != 0) {
                    handleJoinError(noticeType, noticeText);
                }
                break;
            }
            // Builds a summary line. Example: allNum1 2, allNum2 0, allNum3 1, type 0 and cash 300
            // give "中10倍2次，中500倍1次，一共300币". For a nonzero type, allNum3 is labelled 1000倍 instead
            // of 500倍. Zero counts are left out.
            case 1220: {
                LuckyAllWinInfo message = (LuckyAllWinInfo) event.getArg1();
                Chat info = new Chat();
                info.setFromUserName(getString(R.string.system_name));
                info.setToUserIdx(AppHolder.getInstance().getUserIdx());
                String luckyInfo = "";
                if (message.allNum1 > 0) {
                    luckyInfo += "中10倍";
                    luckyInfo += message.allNum1 + "次，";
                }
                if (message.allNum2 > 0) {
                    luckyInfo += "中50倍";
                    luckyInfo += message.allNum2 + "次，";
                }
                if (message.type == 0) {
                    if (message.allNum3 > 0) {
                        luckyInfo += "中500倍";
                        luckyInfo += message.allNum3 + "次，";
                    }
                } else {
                    if (message.allNum3 > 0) {
                        luckyInfo += "中1000倍";
                        luckyInfo += message.allNum3 + "次，";
                    }
                }
                luckyInfo += "一共" + message.cash + "币";
                info.setContent(luckyInfo);
                info.setGiftId(message.index);
                info.setSysLucky(true);
                info.setSystemMsg(true);
                routeChat(info);
                break;
            }
            case 1221:
                if (!inBackground) {
                    // Gift animations are skipped while in the background.
                    showGift((Gift) event.getArg1());
                }
                break;
            // arg2 holds two addresses split by ';', the trans IP first and the user IP second, so
            // both parts must be present. Example: "X;Y" gives trans X and user Y. Both are
            // located, and the box is shown as type 27.
            case 1222: {
                String[] address = String.valueOf(event.getArg2()).split(";");
                SuperManageBox superManageBox2 = new SuperManageBox();
                superManageBox2.setIdx(String.valueOf(event.getArg1()));
                superManageBox2.setClientType("3");
                superManageBox2.setTransIP(address[0]);
                superManageBox2.setUserIP(address[1]);
                queryTransIp(address[0]);
                queryUserIp(address[1]);
                notifyMainDialog(27, superManageBox2);
                break;
            }
            // Applies to PC rooms only. A user with a video enter effect goes to the VIP queue.
            // Otherwise a full enter notice replaces a previous enter notice at the end of the
            // chat.
            case 1223: {
                if (RoomManager.getUserInfo() == null) {
                    break;
                }
                if (!mobileRoom.getRoom().isMobileRoom()) {
                    boolean specialEnter3 = RoomManager.getUserInfo().hasVideoEnterEffect(
                            RoomManager.getUserInfo().getnAnchorIdx()
                                    == mobileRoom.getWatchAnchorId());

                    if (specialEnter3) {
                        UserEnterInfo info = new UserEnterInfo();
                        RoomUser user = new RoomUser(RoomManager.getUserInfo());
                        user.nEnterID = RoomManager.getUserInfo().nEnterID;
                        user.setEnterInfo(info);
                        mobileRoom.addVipUser(user);
                        notifyMainDialog(12, null);
                        break;
                    }
                    Chat qq2 = new Chat();
                    qq2.setContent(getString(R.string.user_enter));
                    qq2.setUserEnterMsg(true);
                    qq2.setFromUserIdx(RoomManager.getUserInfo().getIdx());
                    qq2.setFromUserName(RoomManager.getUserInfo().getNick());
                    qq2.setFromLevel(RoomManager.getUserInfo().getLevel());
                    qq2.setFansLevel(RoomManager.getUserInfo().getFansLevel());
                    qq2.setFromGrandLevel(RoomManager.getUserInfo().getIsVip());
                    qq2.setnShortLevel(RoomManager.getUserInfo().getShortLevel());
                    qq2.setnActivMedal(RoomManager.getUserInfo().getnActivMedal());
                    if (qq2.isUserEnterMsg()) {
                        Chat lastChat2 = mobileRoom.findLastChat();
                        if (lastChat2 != null && lastChat2.isUserEnterMsg()) {
                            mobileRoom.removeChat(lastChat2);
                        }
                    }
                    addChat(qq2);
                }
                break;
            }
            // The first trans IP becomes the current one and is written back to
            // AppHolder.currentRoom. Every 1244 replaces the tester with a new one over the full
            // list and starts it.
            case 1244:
                if (RoomManager.getRoomInfo().transIpListWithPort != null
                        && RoomManager.getRoomInfo().transIpListWithPort.size() != 0) {
                    mobileRoom.setTransIpList(RoomManager.getRoomInfo().transIpListWithPort);
                    if (mobileRoom.getTransIpList().size() > 0) {
                        mobileRoom.setTransIP(mobileRoom.getTransIpList().get(0));
                        if (AppHolder.currentRoom != null) {
                            AppHolder.currentRoom.setTransIpWithPort(mobileRoom.getTransIP());
                        }
                    }
                    transIpTester = new TransIpTester(RoomManager.getRoomInfo().transIpListWithPort);
                    transIpTester.start();
                }
                break;
            // Names, photos and levels are filled from the room list. A gift from or to an unknown
            // user is dropped.
            case 1253: {
                Gift g = (Gift) event.getArg1();
                RoomUser fromUserMain = mobileRoom.getRoomUserWithId(g.getFromUserIdx());
                RoomUser toUserMain = mobileRoom.getRoomUserWithId(g.getToUserIdx());
                if (fromUserMain == null || toUserMain == null)
                    break;
                g.setFromName(fromUserMain.getNickname());
                g.setHeadUrl(fromUserMain.getPhoto());
                g.setShortLevel(fromUserMain.getnShortLevel());
                g.setFromLevel(fromUserMain.getLevel());
                g.setFromGrandLevel(fromUserMain.getGrandLevel());
                g.setToName(toUserMain.getNickname());
                g.setToHeadUrl(toUserMain.getPhoto());
                if (!inBackground)
                    showGift(g);
                break;
            }
            // Chat text comes either from the reposted AdBarrage (sendMessage 0 skipped) or from
            // the NewSystemMsg in the event data. It is delivered only when
            // ChannelUtils.hasTypeThree accepts its package limit, and then it goes through
            // delayChat's spacing.
            case 2975: {
                NewSystemMsg systemMsg = (NewSystemMsg) event.getData();
                Chat newSystemChat = new Chat();

                String packageLimit;
                if (event.getArg1() instanceof AdBarrage) {
                    AdBarrage barrage2 = (AdBarrage) event.getArg1();
                    if (barrage2.getSendMessage() == 0) break;
                    newSystemChat.setContent(barrage2.getContent());
                    newSystemChat.setUrl(barrage2.getLinkAddress());
                    packageLimit = barrage2.getPackagelimit();
                    newSystemChat.setAdBarrage(true);
                } else {
                    newSystemChat.setContent(systemMsg.getContent());
                    newSystemChat.setUrl(systemMsg.getUrl());
                    packageLimit = systemMsg.getPackagelimit();
                    newSystemChat.setFromUserName(getString(R.string.system_name));
                }
                newSystemChat.setSystemMsg(true);
                newSystemChat.setToUserIdx(AppHolder.getInstance().getUserIdx());
                if (ChannelUtils.hasTypeThree(packageLimit)) {
                    delayChat(newSystemChat);
                }
                break;
            }
            // Emoji and ready-made chat messages go straight into chat.
            case 60209:
                addEmojiChat((Emoji) event.getArg1());
                break;
            case 60210:
                addChat((Chat) event.getArg1());
                break;
            // An incoming private message becomes a Chat and goes to the overlay as type 6.
            case 310003: {
                ChatDetailInfo chatInfo = (ChatDetailInfo) event.getData();
                Chat personalChat = new Chat(chatInfo);
                notifyMainDialog(6, personalChat);
                break;
            }
            // The rank payload is forwarded unchanged.
            case 268539416:
                notifyMainDialog(35, (ThreeHourRank) event.getArg1());
                break;
            // Only the current user's own CDN result counts. It updates the static channel id and
            // LiveParameter. While broadcasting with a push fragment, the push URL is switched and
            // the whole result is echoed to the server, with the URLs as byte arrays.
            case 268539424: {
                ChangeUserCDNResult cdnResult = (ChangeUserCDNResult) event.getData();
                if (cdnResult.getUseridx() == AppHolder.getInstance().getUserIdx()) {
                    rtmpId = cdnResult.getRTMPID();
                    LiveParameter.getInstance().setnID(cdnResult.getRTMPID());
                    LiveParameter.getInstance().setSzRtmp(cdnResult.getSzPush());
                    if (mobileRoom.isLive()) {
                        if (liveFragment != null) {
                            liveFragment.changePushUrl(cdnResult.getSzPush());
                            BaseSocket.getInstance().changeUserCDNResult(cdnResult.getRet(),
                                    cdnResult.getUseridx(), cdnResult.getRTMPID(),
                                    cdnResult.getPos(), cdnResult.getSzFLV().getBytes(),
                                    cdnResult.getSzRTMP().getBytes(),
                                    cdnResult.getSzPush().getBytes());
                        }
                    }
                }
                break;
            }
            // Applies only to other users' streams. A known anchor gets the new address, and
            // playback restarts only for the watched anchor.
            case 268539425: {
                int rtmpIdx = (Integer) event.getArg1();
                if (rtmpIdx != AppHolder.getInstance().getUserIdx()) {
                    RoomUser rtmpAnchor = mobileRoom.getAnchorWithId(rtmpIdx);
                    if (rtmpAnchor == null) {
                        break;
                    }
                    rtmpAnchor.setRtmpAddress((String) event.getData());
                    if (videoFragment != null && rtmpIdx == mobileRoom.getWatchAnchorId()) {
                        videoFragment.startPlayback(rtmpIdx);
                    }
                }
                break;
            }
            // arg1 1 sends the data as type 36, and any other value as type 37.
            case 268539426:
                if (((Integer) event.getArg1()).intValue() == 1) {
                    notifyMainDialog(36, event.getData());
                    break;
                }
                notifyMainDialog(37, event.getData());
                break;
            // A welcome is shown only when it is addressed to the current user and comes from an
            // anchor in the list. The anchor's badges are copied onto the chat line.
            case 268539429: {
                WelcomeMsg welcomeMsg = (WelcomeMsg) event.getData();
                RoomUser welcomeAnchor = mobileRoom.getAnchorWithId(welcomeMsg.getAnchoridx());
                if (welcomeAnchor != null && welcomeMsg.getUseridx() == AppHolder.getInstance().getUserIdx()) {
                    welcomeMsg.setFromName(welcomeAnchor.getNickname());
                    Chat chat = new Chat(welcomeMsg);
                    chat.setFromLevel(welcomeAnchor.getLevel());
                    chat.setFromGrandLevel(welcomeAnchor.getGrandLevel());
                    chat.setnShortIdx(welcomeAnchor.getGoodId());
                    chat.setPaymedel(welcomeAnchor.getfRecharge());
                    chat.setnShortLevel(welcomeAnchor.getnShortLevel());
                    addChat(chat);
                }
                break;
            }
            // Produces a system property line naming the rewarded user, the prop id and the count.
            // It needs both the user and the reward.
            case 268539446: {
                Reward reward = (Reward) event.getData();
                RoomUser rewardUser = mobileRoom.getRoomUserWithId((Integer) event.getArg1());
                if (rewardUser != null && reward != null) {
                    Chat chat = new Chat();
                    chat.setToUserName(rewardUser.getNickname());
                    chat.setToUserIdx(rewardUser.getIdx());
                    chat.setToLevel(rewardUser.getLevel());
                    chat.setGiftId(reward.getPropId());
                    chat.setGiftCount(reward.getPropNum());
                    chat.setGiftType(1);
                    chat.setSystemMsg(true);
                    chat.setSystemProperty(true);
                    addChat(chat);
                }
                break;
            }
            // arg1 is plain text, shown as a system activity line.
            case 268539447: {
                Chat chat = new Chat();
                chat.setContent((String) event.getArg1());
                chat.setSystemMsg(true);
                chat.setActivityMsg(true);
                addChat(chat);
                break;
            }
            // The mount dialog appears only while the watched anchor is in the anchor list and the
            // keyboard is closed.
            case 268539449:
                if (mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()) != null
                        && !mobileRoom.isOpenKeyBoard()) {
                    showMountsDialog((RidePetInfo) event.getArg1());
                }
                break;
            // The gift is mirrored into the gift display (type 1128 via sendGiftToChat) and also
            // sent as type 39.
            case 268539462: {
                Gift gift = (Gift) event.getArg1();
                sendGiftToChat(gift);
                notifyMainDialog(39, gift);
                break;
            }
            case 268539463:
                notifyMainDialog(268539463, null);
                break;
            // guardid fills both the guard idx and the guard type of the user.
            case 268539464: {
                GuardEnter guardEnter = (GuardEnter) event.getArg1();
                RoomUser roomUser1 = mobileRoom.getRoomUserWithId(guardEnter.getUseridx());
                if (roomUser1 != null) {
                    roomUser1.setGuardIdx(guardEnter.getGuardid());
                    roomUser1.setGuardType(guardEnter.getGuardid());
                    roomUser1.setAnchorIdx(guardEnter.getAnchoridx());
                    roomUser1.setFansLevel(guardEnter.getLevel());
                    roomUser1.setFansName(StringUtils.normalizeName(guardEnter.getFansName()));
                }
                break;
            }
            // Forwarded unchanged as type 41.
            case 268539465:
                notifyMainDialog(41, event.getArg1());
                break;
            // Forwarded unchanged as type 44.
            case 268539474:
                notifyMainDialog(44, event.getArg1());
                break;
            // Fan badges are updated only for fans of the watched anchor.
            case 268539476: {
                FansEnter fansEnter = (FansEnter) event.getArg1();
                RoomUser fansUser = mobileRoom.getRoomUserWithId(fansEnter.getUseridx());
                if (fansUser != null && mobileRoom.getWatchAnchorId() == fansEnter.getAnchoridx()) {
                    fansUser.setGuardIdx(fansEnter.getGuardid());
                    fansUser.setGuardType(fansEnter.getGuardid());
                    fansUser.setFansLevel(fansEnter.getLevel());
                    fansUser.setAnchorIdx(fansEnter.getAnchoridx());
                    fansUser.setFansName(StringUtils.normalizeName(fansEnter.getFansName()));
                }
                break;
            }
            // Sets the guard type, fan name and level, and posts a type-2 chat line. When the
            // current user opened the club, the overlay also gets 268539477.
            case 268539477: {
                OpenFansClub open = (OpenFansClub) event.getArg1();
                RoomUser user = mobileRoom.getRoomUserWithId(open.getUseridx());

                if (user != null) {
                    user.setGuardType(open.getGuardid());
                    if (open.getUseridx() == AppHolder.getInstance().getUserIdx()) {
                        //开通粉丝团
                        notifyMainDialog(268539477, null);
                    }
                    user.setFansName(open.getFansName());
                    user.setFansLevel(open.getLevel());
                    Chat becomeFansChat = new Chat();
                    becomeFansChat.setChatType(2);
                    becomeFansChat.setFromLevel(user.getLevel());
                    becomeFansChat.setFromGrandLevel(user.getGrandLevel());
                    becomeFansChat.setnShortIdx(user.getGoodId());
                    becomeFansChat.setPaymedel(user.getfRecharge());
                    becomeFansChat.setnShortLevel(user.getnShortLevel());
                    becomeFansChat.setContent(open.getContent());
                    addChat(becomeFansChat);
                }
                break;
            }
            // The anchor's fan level changes only when the update is for the watched anchor.
            case 268539478: {
                CompanyLevelUpdate update = (CompanyLevelUpdate) event.getArg1();
                RoomUser anchor2 = mobileRoom.getAnchorWithId(update.getUseridx());
                if (anchor2 != null && mobileRoom.getWatchAnchorId() == update.getAnchoridx()) {
                    anchor2.setFansLevel(update.getLevel());
                }
                break;
            }
            // event.data holds the chat line, and arg1 goes to the user-list refresh.
            case 268539492: {
                Chat mainChat = (Chat) event.data;
                addChat(mainChat);
                notifyMainDialog(2, event.getArg1());
                break;
            }
            case 268539495:
                showTopOneMessage(((Integer) event.getData()).intValue());
                break;
            // Both codes only refresh the cash shown.
            case 1203:
            case 1204:
                notifyMainDialog(8, String.valueOf(AppHolder.getInstance().getCash()));
                break;
            // Nothing happens until RoomManager has a room name. Mic users known locally are
            // marked online with audio on and appended when missing. A viewer in a mobile room
            // reaches the end screen when no anchor is left, and otherwise re-picks the watched
            // anchor. PC rooms and broadcasters only refresh the player's anchors, and return
            // without a notification when there is no player.
            case 1205: {
                Logger.debug("song", "WM_MOBILE_ROOM_MIC_LIST 手机端麦序列表");
                if (RoomManager.getRoomInfo().roomName == null) {
                    break;
                }

                RoomUser anchor;
                for (int q = 0; q < RoomManager.getRoomInfo().listMicList.size(); ++q) {
                    UserInfo user = RoomManager.getRoomInfo().listMicList.get(q);
                    anchor = this.mobileRoom.getUserIndexMap().get(String.valueOf(user.getIdx()));
                    if (null != anchor) {
                        anchor.setOnline(1);
                        anchor.setUserType(1);
                        anchor.setAudioOn(true);
                        anchor.setAnchorLevel(user.getnAnchorLevel());
                        anchor.setMainMic(user.isMainMic());
                        anchor.setCashCount(user.getIntimacy());
                        anchor.setRtmpAddress(user.getRtmpAddress());
                        if (!mobileRoom.getAnchorList().contains(anchor)) {
                            mobileRoom.getAnchorList().add(anchor);
                        }
                    }
                }
                if (mobileRoom.getRoom().isMobileRoom() && !mobileRoom.isLive()) {
                    if (mobileRoom.getAnchorList().size() == 0) {
                        // Code 1205 skips the 1207 branch of handleAnchorLeave, so leaveInfo is
                        // null and it goes straight to the end-screen check.
                        handleAnchorLeave(event);
                        break;
                    }
                    resetConfiguration();
                    selectWatchAnchor();
                } else {
                    if (videoFragment == null) {
                        return;
                    }
                    videoFragment.refreshAnchors();
                }
                notifyMainDialog(3, null);

                //是手机端
                if (mobileRoom.getRoom().getEnterType() == 1) {
                    // enterType 1 rooms switch to the room's own anchor when that anchor is on the
                    // mic.
                    replayOwnAnchor();
                }
                if (mobileRoom.getRoom().isMobileRoom() && !mobileRoom.isLive()) {
                    if (videoFragment != null) {
                        videoFragment.playIfNotPlaying(mobileRoom.getWatchAnchorId());
                    }
                }
                break;
            }
            case 1206:
                handleBeginShow((BeginShow) event.getArg1());
                break;
            case 1207:
                handleAnchorLeave(event);
                break;
            // A failed result on the user's own message only shows the server text. Type 2 is a
            // barrage. Type 1 from -1 is a reward notice. Everything else becomes a chat line, and
            // a public (type 0) line addressed to a known user gets the @ prefix, with the short
            // form when aimed at the current user by someone else.
            case 1208: {
                PhoneChatInfo phoneChatInfo = (PhoneChatInfo) event.getArg2();
                if (phoneChatInfo.result != 0) {
                    if (phoneChatInfo.fromUserIdx == AppHolder.getInstance().getUserIdx()) {
                        ToastUtils.showToast(phoneChatInfo.text);
                        return;
                    }
                }
                int type = phoneChatInfo.type;
                if (type == 2) {
                    handleBarrage(event);
                } else if (type == 1 && phoneChatInfo.fromUserIdx == -1) {
                    Chat notice = new Chat();
                    notice.setType(phoneChatInfo.type);
                    notice.setFromUserIdx(phoneChatInfo.fromUserIdx);
                    notice.setContent(phoneChatInfo.message);
                    notice.setRewardMsg(true);
                    routeChat(notice);
                } else {
                    Chat chat1 = new Chat();
                    chat1.setFromUserIdx(phoneChatInfo.fromUserIdx);
                    chat1.setToUserIdx(phoneChatInfo.toUserIdx);
                    chat1.setType(phoneChatInfo.type);
                    RoomUser toUser2 = mobileRoom.getUserIndexMap().get("" + chat1.getToUserIdx());
                    RoomUser fromUser2 = mobileRoom.getUserIndexMap().get("" + chat1.getFromUserIdx());
                    chat1.setGuardType(fromUser2 != null ? fromUser2.getGuardIdx() : 0);
                    chat1.setAnchorIdx(fromUser2 != null ? fromUser2.getAnchorIdx() : 0);
                    chat1.setContent(phoneChatInfo.message);
                    if (toUser2 != null && phoneChatInfo.type == 0) {
                        if (toUser2.getIdx() == AppHolder.getInstance().getUserIdx()
                                && (chat1.getFromUserIdx() != AppHolder.getInstance().getUserIdx())) {
                            chat1.setContent(getString(R.string.at_for_you, chat1.getContent()));
                        } else {
                            chat1.setContent(getString(R.string.at_user_content, toUser2.getNickname(), chat1.getContent()));
                        }
                    }
                    if (chat1.getType() == 0) {
                        chat1.setPublicChat(true);
                    }
                    routeChat(chat1);
                }
                break;
            }
            // arg1 is the sender and arg2 the target. Only targets that are the current user or
            // the watched anchor produce a line.
            case 1209:
                onAudioChanged(((Integer) event.getArg1()).intValue(),
                        ((Integer) event.getArg2()).intValue());
                break;
            // arg2 is the user the admin action is about. When that is the current user, results 3
            // or 5 and 1 are failure toasts. Result 0 for someone else opens the grant dialog, one
            // at a time, whose buttons reply false or true for that user.
            case 1211: {
                int fromUserID = (Integer) event.getArg1();
                int anchorUserID = (Integer) event.getArg2();
                RoomUser compere = mobileRoom.getUserIndexMap().get(String.valueOf(anchorUserID));
                if (compere == null) return;

                if (AppHolder.getInstance().getUserIdx() == compere.getIdx()) {
                    if (fromUserID == 3 || fromUserID == 5) {
                        ToastUtils.showToast(getString(R.string.request_admin_fail));
                        return;
                    }
                    if (fromUserID == 1) {
                        ToastUtils.showToast(getString(R.string.add_admin_fail));
                        return;
                    }
                }

                if (fromUserID == 0 && AppHolder.getInstance().getUserIdx() != compere.getIdx()) {
                    if (null != adminDialog && adminDialog.isShowing()) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.request_admin, compere.getNickname()));
                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> onAdminDeny(anchorUserID, dialog, which));
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> onAdminAccept(anchorUserID, dialog, which));

                    adminDialog = builder.show();
                }
                break;
            }
            // Shown only when arg2 is the current user. Result 0 is success and anything else is
            // failure.
            case 1212: {
                int result = (Integer) event.getArg1();
                if (((Integer) event.getArg2()).intValue() == RoomManager.getUserInfo().getIdx()) {
                    if (result == 0) {
                        ToastUtils.showToast(getString(R.string.add_admin_success));
                    } else {
                        ToastUtils.showToast(getString(R.string.add_admin_fail));
                    }
                }
                break;
            }
            // A like from a known user becomes a like line with the user's level badges.
            case 1213: {
                String userIndex = String.valueOf(event.getArg1());
                RoomUser roomUser2 = mobileRoom.getUserIndexMap().get(userIndex);
                if (roomUser2 != null) {
                    Chat love = new Chat();
                    love.setLikeMsg(true);
                    love.setFromLevel(roomUser2.getLevel());
                    love.setFromUserIdx(roomUser2.getIdx());
                    love.setFromUserName(roomUser2.getNickname());
                    String content = getString(R.string.love_press);
                    love.setContent(content);
                    love.setFromGrandLevel(roomUser2.getGrandLevel());
                    addChat(love);
                }
                break;
            }
            // Forwarded unchanged as type 20.
            case 1229:
                notifyMainDialog(20, event.getArg1());
                break;
            // 0 and 1 have toasts, and other results are silent.
            case 1230: {
                int inviteResult = (Integer) event.getArg1();
                if (inviteResult == 0) {
                    ToastUtils.showToast(getString(R.string.live_invite_success));
                } else if (inviteResult == 1) {
                    ToastUtils.showToast(getString(R.string.live_invite_fail));
                }
                break;
            }
            // Both users must be known. The operator sees the result: operation 0 gives the "off"
            // text, any other the "close" text, and a failure shows the server's reason. The
            // target is told only on success.
            case 1231: {
                OffLiveResponse resp = (OffLiveResponse) event.getArg1();
                int anchorIdx = resp.fromIdx;
                int openIdx = resp.toIdx;
                int volane = resp.operation;
                RoomUser anchor1 = mobileRoom.getUserIndexMap().get(String.valueOf(openIdx));
                RoomUser fromU = mobileRoom.getUserIndexMap().get(String.valueOf(anchorIdx));
                if (anchor1 == null || fromU == null) return;
                if (anchorIdx == AppHolder.getInstance().getUserIdx()) {
                    if (resp.result == 0) {
                        String msg = volane == 0 ? getString(R.string.off_live_success, anchor1.getNickname())
                                : getString(R.string.close_live_success, anchor1.getNickname());
                        ToastUtils.showToast(msg);
                    } else {
                        ToastUtils.showToast(resp.failReason);
                    }
                }
                if (openIdx == AppHolder.getInstance().getUserIdx()) {
                    if (resp.result == 0) {
                        String msg = volane == 0 ? getString(R.string.be_off_live_success, fromU.getNickname())
                                : getString(R.string.be_close_live_success, fromU.getNickname());
                        ToastUtils.showToast(msg);
                    }
                }
                break;
            }
            // Moves the public mic through the 20037 room message, then forwards the change as
            // type 22, and only while the overlay exists.
            case 1232: {
                //更新主播
                ChangeMainMic changeMainMic = (ChangeMainMic) event.getArg1();
                if (null != mainFragment) {
                    handleRoomMessage(new EventRoomMessage(20037, String.valueOf(changeMainMic.getToIdx())));
                    notifyMainDialog(22, changeMainMic);
                }
                break;
            }
            // The reward line is shown to everyone. The current user's own reward also sends type
            // 11.
            case 1234: {
                ShareTask shareTask = (ShareTask) event.getArg1();
                RoomUser shareUser = mobileRoom.getUserIndexMap().get("" + shareTask.getUserIdx());
                String shareText = getString(R.string.share_cash, shareTask.getAddCash());
                Chat chat = new Chat();
                chat.setShareCash(true);
                chat.setFromUserIdx(shareTask.getUserIdx());
                if (shareUser != null) {
                    chat.setFromUserName(shareUser.getNickname());
                }
                chat.setContent(shareText);
                addChat(chat);
                if (shareTask.getUserIdx() == AppHolder.getInstance().getUserIdx()) {
                    notifyMainDialog(11, null);
                }
                break;
            }
            // A viewer not on a visible end screen gets the invite dialog, one at a time, when the
            // invite names the current user. The swipe is reset even when it doesn't, and in both
            // cases the handler returns without an automatic reply. An unknown inviter also
            // returns. A broadcaster or a viewer on the end screen declines automatically.
            case 1235: {
                int inviteFromIdx = (Integer) event.getArg1();
                int inviteToIdx = (Integer) event.getArg2();
                if (!mobileRoom.isLive()) {
                    if (endLiveFragment == null || !endLiveFragment.isVisible()) {
                        RoomUser inviter = mobileRoom.getUserIndexMap()
                                .get(String.valueOf(inviteFromIdx));
                        if (inviter == null) {
                            return;
                        }
                        if (AppHolder.getInstance().getUserIdx() == inviteToIdx) {
                            if (inviteDialog != null && inviteDialog.isShowing()) {
                                return;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(getString(R.string.request_invite_live, inviter.getNickname()));
                            builder.setNegativeButton(R.string.live_invite_ignore,
                                    (dialog, which) -> onInviteIgnored(inviteFromIdx, inviteToIdx, dialog, which));
                            builder.setPositiveButton(R.string.live_invite_accept,
                                    (dialog, which) -> onInviteAccepted(inviteFromIdx, inviteToIdx, dialog, which));
                            inviteDialog = builder.show();
                        }
                        slideLayout.resetSlide();
                        return;
                    }
                }
                BaseSocket.getInstance().responseInviteLiveRequest(false, inviteFromIdx, inviteToIdx);
                break;
            }
            // Forwarded unchanged as type 23.
            case 1236:
                notifyMainDialog(23, (AdminToUserMsg) event.getArg1());
                break;
            // The box is parsed from a string, both IPs are located, and it is shown as type 24.
            case 1238: {
                SuperManageBox superManageBox = SuperManageBox.getEntity((String) event.getArg1());
                queryTransIp(superManageBox.getTransIP());
                queryUserIp(superManageBox.getUserIP());
                notifyMainDialog(24, superManageBox);
                break;
            }
            // Every packet is stamped with the current room id before it is queued.
            // onRedPacketReceived compares against that stamp.
            case 1239: {
                EventRedPacket eventRedPacket = (EventRedPacket) event.getArg1();
                eventRedPacket.setCurRoomId(mobileRoom.getRoom().getRoomId());
                mobileRoom.addRedPacket(eventRedPacket);
                showNextRedPacketRain();
                break;
            }
            // The ranking comes in one payload and is shown by showRedPacketRank.
            case 1240: {
                RedPacketRanks ranks = (RedPacketRanks) event.getArg1();
                showRedPacketRank(ranks);
                break;
            }
            // The countdown is forwarded only while a rain dialog exists.
            case 1241: {
                int countdown = (Integer) event.getArg1();
                if (redPacketRainFragment != null) {
                    redPacketRainFragment.onRedPacketCountdown(countdown);
                }
                break;
            }
            // Handled like the other barrage codes, but without type 43.
            case 60108:
                handleBarrage(event);
                break;
            case 60109:
                notifyMainDialog(34, event.getData());
                break;
            default:
                break;

        }
    }

    /**
     * Callback for the fans-group dialog. It sends type 45 to the overlay.
     */
    private void sendRoomEvent45() {
        notifyMainDialog(45, null);
    }

    /**
     * Declines the admin request for that anchor over the socket.
     */
    private static void onAdminDeny(int anchor, DialogInterface dialog, int which) {
        BaseSocket.getInstance().responseAdminRequest(false, anchor);
    }

    /**
     * Accepts the admin request for that anchor over the socket.
     */
    private static void onAdminAccept(int anchor, DialogInterface dialog, int which) {
        BaseSocket.getInstance().responseAdminRequest(true, anchor);
    }

    /**
     * Target of the delayed 500 ms post in code 1217.
     */
    private void showEnterAnimation(UserEnterRoom enter, RoomUser enterUser) {
        handleUserEnter(enter, enterUser);
    }

    /**
     * Declines the live invite between the two users over the socket.
     */
    private static void onInviteIgnored(int anchor, int userIdx, DialogInterface dialog, int which) {
        BaseSocket.getInstance().responseInviteLiveRequest(false, anchor, userIdx);
    }

    /**
     * support[0] is the live-capability check and support[1] the memory check. Either one failing
     * sends a decline with a toast. Otherwise the accept is sent, other windows are closed, and
     * the broadcast starts.
     */
    private void onInviteAccepted(int anchor, int userIndex, DialogInterface dialog, int which) {
        boolean[] support = ScreenUtils.checkLiveSupport(this);
        if (!support[0]) {
            BaseSocket.getInstance().responseInviteLiveRequest(false, anchor, userIndex);
            ToastUtils.showToast(getString(R.string.live_not_support));
            return;
        }
        if (!support[1]) {
            BaseSocket.getInstance().responseInviteLiveRequest(false, anchor, userIndex);
            ToastUtils.showToast(getString(R.string.live_memory_not_enough));
            return;
        }
        BaseSocket.getInstance().responseInviteLiveRequest(true, anchor, userIndex);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventDismissWindow());
        startBroadcast();
    }

    /**
     * Needs both the user and the watched anchor in the lists. It plays the top-one SVGA with the
     * user's photo under its head key and adds a system chat line naming both.
     */
    private void showTopOneMessage(int idx) {
        RoomUser user = mobileRoom.getRoomUserWithId(idx);
        RoomUser anchor = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
        if (user != null && anchor != null) {
            SVGAGift svgaGift = new SVGAGift("top_one.svga");
            svgaGift.setFromheadKey("head_distinguish");
            svgaGift.setFromHead(user.getPhoto());
            showSvgaGift(svgaGift);
            Chat chat = new Chat();
            chat.setContent(getString(R.string.top_one, user.getNickname(), anchor.getNickname()));
            chat.setSystemMsg(true);
            addChat(chat);
        }
    }

    /**
     * The mount must be in ConfigManager's VIP car list and the rider in the room. It is skipped
     * during the end screen. An existing MountsDF is updated. A new one is committed
     * synchronously, so the next event's findFragmentByTag already finds it.
     */
    private void showMountsDialog(RidePetInfo petInfo) {
        VipCarInfo mountInfo = ConfigManager.getInstance().findVipCar(petInfo.getRideId());
        RoomUser user = mobileRoom.getRoomUserWithId(petInfo.getUserId());
        if (mountInfo != null && user != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (null != supportFragmentManager.findFragmentByTag(EndLiveFragment.class.getSimpleName()))
                return;
            Fragment fragment = supportFragmentManager.findFragmentByTag(MountsDF.class.getSimpleName());
            if (fragment instanceof MountsDF) {
                ((MountsDF) fragment).updateData(user, mountInfo);
            } else {
                MountsDF newInstance = MountsDF.newInstance(mountInfo, user, 1);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.main_container, newInstance, MountsDF.class.getSimpleName());
                transaction.commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Only wins of 500 or more are kept. Example: 499 is dropped. Both users must be in the room
     * so that names and the sender's photo can be filled.
     */
    private void showLuckyWin(LuckyWin luckyWin) {
        if (luckyWin.getWinCount() < 500) return;
        RoomUser fromUser = mobileRoom.getRoomUserWithId(luckyWin.getFromUserIdx());
        RoomUser toUser = mobileRoom.getRoomUserWithId(luckyWin.getToUserIdx());
        if (fromUser != null && toUser != null) {
            luckyWin.setFromUserName(fromUser.getNickname());
            luckyWin.setFromUserHead(fromUser.getPhoto());
            luckyWin.setToUserName(toUser.getNickname());
            LuckyWinHolder.getInstance().addWin(luckyWin);
        }
    }

    /**
     * Single path for all overlay updates. The type numbers are keys read by
     * MainDialogFragment.onRoomEvent. Before the overlay exists, and after dismissMainDialog,
     * events are dropped.
     */
    private void notifyMainDialog(int type, Object obj) {
        if (mainFragment == null) {
            return;
        }
        mainFragment.onRoomEvent(type, obj);
    }

    /**
     * The sender must be in the room and the emoji must have at least one SVGA. Types 1 and 3 use
     * the first SVGA. Other types pick index nums[0] when it is in range, and otherwise leave it
     * unset. Example: three SVGAs with nums[0] 2 picks the third, and nums[0] 5 picks none. The
     * line is added to the model directly and the overlay gets type 4 with no chat object.
     */
    private void addEmojiChat(Emoji emoji) {
        Chat chat = new Chat();
        RoomUser sender = mobileRoom.getUserIndexMap().get(String.valueOf(emoji.getFromidx()));
        if (sender == null) {
            return;
        }
        List<String> list = EmojiManager.getInstance().findEmojiById(emoji.getEmojidx()).getSvgalist();
        //当表情列表为空时，直接跳出
        if (list == null || list.size() < 1) {
            return;
        }

        if (emoji.getType() == 3 || emoji.getType() == 1) {
            emoji.setEmojiSvga(list.get(0));
        } else {
            int[] animIds = emoji.getNums();
            if (list.size() > animIds[0]) {
                emoji.setEmojiSvga(list.get(animIds[0]));
            }
        }
        emoji.setnShortIdx(sender.getGoodId());
        chat.setnShortIdx(sender.getGoodId());
        chat.setEmoji(emoji);
        chat.setEmoji(true);
        chat.setFromUserIdx(sender.getIdx());
        chat.setFromUserName(sender.getNickname());
        chat.setFromHead(sender.getPhoto());
        chat.setFromSex(sender.getSex());
        chat.setFromLevel(sender.getLevel());
        chat.setAnchorIdx(sender.getAnchorIdx());
        chat.setnShortLevel(sender.getnShortLevel());
        chat.setFromGrandLevel(sender.getGrandLevel());
        chat.setGuardType(sender.getGuardType());
        chat.setGuardmedalname(sender.getFansName());
        chat.setFansLevel(sender.getFansLevel());
        mobileRoom.addChat(chat);
        notifyMainDialog(4, null);
    }

    /**
     * The ranks are sorted by RedPacketRank's own ordering. No new dialog opens while one is
     * showing. Each rank gets the user's photo from the room list, or an empty string. The
     * sender's name and photo come from the last received packet.
     */
    private void showRedPacketRank(RedPacketRanks ranks) {
        int packetIndex = ranks.getIndex();
        int ownCash = ranks.getOwnCash();
        List rankList = ranks.getRanks();
        Collections.sort(rankList);
        String name = mobileRoom.getRedPacketName();
        String photo = mobileRoom.getRedPacketPhoto();
        if (redPacketRankFragment != null && redPacketRankFragment.getDialog() != null && redPacketRankFragment.getDialog().isShowing()) {
            return;
        }
        redPacketRankFragment = new RedPacketRankDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nickname", name);
        bundle.putString("photo", photo);
        bundle.putInt("red_packet_own_cash", ownCash);
        bundle.putInt("red_packet_index", packetIndex);
        for (RedPacketRank rank : (List<RedPacketRank>) rankList) {
            RoomUser user = mobileRoom.getUserIndexMap().get(String.valueOf(rank.getUserIdx()));
            if (user != null) {
                rank.setPhoto(user.getPhoto());
            } else {
                rank.setPhoto("");
            }
        }
        ArrayList list = new ArrayList<>();
        list.add(rankList);
        bundle.putParcelableArrayList("red_packet_rank_list", list);
        redPacketRankFragment.setArguments(bundle);
        redPacketRankFragment.show(getSupportFragmentManager(), "RedPacketRankDialogFragment");
    }

    /**
     * 添加主页消息
     * @param chat 消息
     */
    public void addChat(Chat chat) {
        // mobileRoom.addChat reports whether the line was accepted. Only then does the overlay get
        // type 4 with it.
        if (mobileRoom.addChat(chat)) {
            notifyMainDialog(4, chat);
        }
    }

    /**
     * 播放直播间礼物动画
     *
     * @param gift 礼物
     */
    public void showGift(Gift gift) {
        // A per-user preference (gift_type plus the user index) turns off both the chat line and
        // the animation. Catalog gifts need a cocos cartoon, and props (from 1) need an SVGA,
        // otherwise nothing happens. The chat line is added before the end-screen check, so it is
        // still recorded then. Animations are queued on one SVGAAnimFragment, which is committed
        // synchronously when first added.
        if (SpUtil.getBoolean("gift_type" + AppHolder.getInstance().getUserIdx(), false)) {
            return;
        }
        if (gift.getFrom() != 1) {
            Gift gift1 = GiftManager.getInstance().findGift(gift.getGiftId());
            if (gift1 == null || !gift1.isCocosGift() || CheckUtils.isEmpty(gift1.getGiftCartoon())) {
                return;
            }
            gift.setUnit(gift1.getUnit());
            gift.setName(gift1.getName());
            gift.setGiftCartoon(gift1.getGiftCartoon());
        } else {
            PropertyInfo propertyInfo = GiftManager3.getInstance().getProperty(gift.getGiftId());
            if (propertyInfo == null || CheckUtils.isEmpty(propertyInfo.getSvga())) {
                return;
            }
            gift.setPropertyInfo(propertyInfo);
        }

        addChat(new Chat(gift));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag(EndLiveFragment.class.getSimpleName()) != null) {
            return;
        }
        Fragment fragment = supportFragmentManager.findFragmentByTag(SVGAAnimFragment.class.getSimpleName());
        if (fragment instanceof SVGAAnimFragment) {
            ((SVGAAnimFragment) fragment).enqueueGift(gift);
        } else {
            SVGAAnimFragment svgaAnimFragment = SVGAAnimFragment.newInstance(gift);
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.main_container, svgaAnimFragment, SVGAAnimFragment.class.getSimpleName());
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * 播放SVGA动画
     */
    public void showSvgaGift(SVGAGift svgaGift) {
        // Uses the same per-user switch and end-screen guard as showGift, and the same single
        // animation fragment.
        if (SpUtil.getBoolean("gift_type" + AppHolder.getInstance().getUserIdx(), false)) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag(EndLiveFragment.class.getSimpleName()) != null) {
            return;
        }
        Fragment fragment = supportFragmentManager.findFragmentByTag(SVGAAnimFragment.class.getSimpleName());
        if (fragment instanceof SVGAAnimFragment) {
            ((SVGAAnimFragment) fragment).enqueue(svgaGift);
        } else {
            SVGAAnimFragment svgaAnimFragment = SVGAAnimFragment.newInstance(svgaGift);
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.main_container, svgaAnimFragment, SVGAAnimFragment.class.getSimpleName());
            transaction.commitNowAllowingStateLoss();
        }
    }


    /**
     * Shows at most one rain, never during the end screen or in the background. A packet whose
     * sender is not in the room is taken off the queue and skipped, and the next one is tried,
     * which ends when the queue returns null. Example: a queue of [unknown, known] shows the
     * second.
     */
    private void showNextRedPacketRain() {
        if (endLiveFragment != null) {
            return;
        }
        if (redPacketRainFragment != null) return;
        if (inBackground) return;
        EventRedPacket sendPacket = mobileRoom.getNextRedPacket();
        if (sendPacket == null) return;
        if (mainFragment != null) {
            mainFragment.dismissRedPacketPanel();
        }
        RoomUser user = mobileRoom.getUserIndexMap().get(String.valueOf(sendPacket.getFromIdx()));
        if (user != null) {
            String nickname = user.getNickname();
            String photo = user.getPhoto();
            redPacketRainFragment = new RedPacketRainDialogFragment();
            redPacketRainFragment.setListener(this);
            Bundle bundle = new Bundle();
            bundle.putInt("idx", sendPacket.getFromIdx());
            bundle.putString("nickname", nickname);
            bundle.putString("photo", photo);
            bundle.putInt("red_packet_index", sendPacket.getIndex());
            bundle.putInt("red_packet_room_id", sendPacket.getCurRoomId());
            redPacketRainFragment.setArguments(bundle);
            redPacketRainFragment.show(getSupportFragmentManager(), "RedPacketRainDialogFragment");
        } else {
            //显示下一个红包
            showNextRedPacketRain();
        }
    }


    /**
     * Strips a port before the lookup. Example: "host:8000" looks up "host". The result is
     * delivered on the main thread and is bound to the activity's lifecycle.
     */
    private void queryTransIp(String ip) {
        String s = ip.contains(":") ? ip.substring(0, ip.indexOf(":")) : ip;
        LiveApi.getIpLocation(s)
                .as(RxLife.asOnMain(this))
                .subscribe(location -> showTransIp(location));
    }

    /**
     * Region, city and ISP are joined with no separator and sent as type 28.
     */
    private void showTransIp(IPLocation location) throws Exception {
        notifyMainDialog(28, location.getRegion() + location.getCity() + location.getIsp());
    }

    /**
     * Looks up the address exactly as received, with no port stripping. The result is bound to the
     * activity's lifecycle.
     */
    private void queryUserIp(String ip) {
        LiveApi.getIpLocation(ip)
                .as(RxLife.asOnMain(this))
                .subscribe(location -> showUserIp(location));
    }

    /**
     * Region, city and ISP are joined with no separator and sent as type 29.
     */
    private void showUserIp(IPLocation location) throws Exception {
        notifyMainDialog(29, location.getRegion() + location.getCity() + location.getIsp());
    }

    /**
     * Only users in the room get the address. PC rooms show that user's video at once, while
     * mobile rooms only refresh the anchor panel.
     */
    private void updateRtmpAddress(int idx, String address) {
        RoomUser user = mobileRoom.getUserIndexMap().get(String.valueOf(idx));
        if (user != null) {
            user.setRtmpAddress(address);
            boolean showVideo = !mobileRoom.getRoom().isMobileRoom();
            if (showVideo) {
                videoFragment.showUserVideo2(user);
            }
            notifyMainDialog(3, null);
        }
    }

    /**
     * idx 0 is ignored. PC rooms drop that anchor's video from the player.
     */
    public void onAudioSwitchOn(int idx) {
        if (idx == 0) {
            return;
        }
        if (!mobileRoom.getRoom().isMobileRoom()) {
            videoFragment.removePcAnchor(idx);
        }
        notifyMainDialog(3, null);
    }

    /**
     * The last anchor with that index becomes the public holder. The public-mic panel appears only
     * when the holder is not the watched anchor.
     */
    public void selectAnchorPublic(int idx) {
        for (RoomUser anchor : mobileRoom.getAnchorList()) {
            if (anchor.getIdx() == idx) {
                mobileRoom.setPublicAnchor(anchor);
            }
        }
        // 显示公麦Fragment
        if (null != mobileRoom.getPublicAnchor() &&
                mobileRoom.getWatchAnchorId() != mobileRoom.getPublicAnchor().getIdx()) {
            if (null != mainFragment) {
                mainFragment.showPublicMic(mobileRoom.getPublicAnchor());
            }
        }
    }

    /**
     * 选择要显示的主播
     */
    private void selectWatchAnchor() {
        // 重置视野主播
        RoomUser anchor = null;
        // Keeps the watched anchor while it is still listed and online. Otherwise onRoomUpdate
        // picks the first online anchor, and the toast appears only when a previous anchor id was
        // set (greater than 0).
        for (RoomUser user : mobileRoom.getAnchorList()) {
            if (user.getIdx() == mobileRoom.getWatchAnchorId() && 0 != user.getOnline()) {
                anchor = user;
            }
        }
        this.mobileRoom.sortAnchorList();
        if (anchor == null) {
            int forward = mobileRoom.getWatchAnchorId();
            onRoomUpdate(this.mobileRoom);
            if (forward > 0) {
                ToastUtils.showToast(getString(R.string.anchor_left));
            }
        } else {
            Logger.debug("song", "showAnchorList  6");
            mobileRoom.setWatchAnchorId(anchor.getIdx());
            mobileRoom.setWatchGoodId(anchor.getGoodId());
            if (null != mainFragment) {
                mainFragment.refreshAnchorPanel();
            }
        }
    }

    /**
     * A -1 result for the current user's own show toasts the server text and closes. Otherwise the
     * anchor's stream address is stored. A room user who was not yet an anchor is added online, at
     * the front in mobile rooms and at the end in PC rooms.
     */
    private void handleBeginShow(BeginShow event) {
        int anchorId = event.nUserIdx;
        if (event.nResult == -1 && anchorId == AppHolder.getInstance().userInfo.getIdx()) {
            ToastUtils.showToast(event.szText);
            closeRoom();
            return;
        }
        RoomUser anchor = mobileRoom.getAnchorWithId(anchorId);
        RoomUser temp = mobileRoom.getUserIndexMap().get("" + anchorId);
        if (temp != null) {
            temp.setRtmpAddress(event.szAddress);
            if (anchor != null) {
                anchor.setLed(temp.getLed());
            } else {
                temp.setOnline(1);
                temp.setUserType(1);
                if (mobileRoom.getRoom().isMobileRoom()) {
                    mobileRoom.getAnchorList().add(0, temp);
                } else {
                    mobileRoom.getAnchorList().add(temp);
                }
                anchor = temp;
            }
        }

        if (anchor != null) {
            anchor.setRtmpAddress(event.szAddress);
            anchor.setOnline(1);
            anchor.setAudioOn(true);
            // A viewer sees LED 50 for an anchor whose LED is still 0. Otherwise the room-list
            // value is copied. Example: a new anchor with LED 0 shows 50 unless the current user
            // is broadcasting.
            if (anchor.getLed() == 0 && !isBroadcasting) {
                anchor.setLed(50);
            } else if (temp != null) {
                anchor.setLed(temp.getLed());
            }
            anchor.setPublicMic(false);
            if (mobileRoom.getRoom().isMobileRoom()) {
                mobileRoom.sortAnchorList();
            } else {
                // PC rooms refresh the player's anchors instead of sorting.
                videoFragment.refreshAnchors();
            }
            notifyMainDialog(3, null);
        }
    }

    /**
     * Code 1207 builds the leave info from an index (arg2 null) or from the mic-down payload. The
     * leaving anchor is marked offline and mute, and removed unless it is the watched one. The
     * public mic is cleared when that anchor held it. If the leaver is the watched anchor, or
     * there is no leave info, exitOnTimeout is cleared and the end screen shows. Leader level 50
     * or higher stays in an anchorless room.
     */
    private void handleAnchorLeave(RoomMessageDeliver event) {
        LeaveInfo leaveInfo = null;
        if (event.getCode() == 1207) {
            if (event.getArg2() == null) {
                leaveInfo = new LeaveInfo(((Integer) event.getArg1()).intValue());
            } else {
                leaveInfo = new LeaveInfo((MobileMicDown) event.getArg2());
            }
            for (RoomUser user2 : mobileRoom.getAnchorList()) {
                if (leaveInfo.getAnchorId() != user2.getIdx()) continue;
                user2.setOnline(0);
                user2.setAudioOn(false);
                if (leaveInfo.getAnchorId() != mobileRoom.getWatchAnchorId()) {
                    mobileRoom.getAnchorList().remove(user2);
                }
                if (mobileRoom.getRoom().isMobileRoom()) {
                    mobileRoom.sortAnchorList();
                } else {
                    videoFragment.refreshAnchors();
                }
                notifyMainDialog(3, null);
                break;
            }
            if (mobileRoom.getPublicAnchor() != null) {
                if (mobileRoom.getPublicAnchor().getIdx() == leaveInfo.getAnchorId()) {
                    mobileRoom.getPublicAnchor().setPublicMic(false);
                    mobileRoom.setPublicAnchor(null);
                    mobileRoom.sortAnchorList();
                    if (null != mainFragment) {
                        mainFragment.refreshCurrentAnchor();
                    }
                }
            }
        }
        if (leaveInfo == null || leaveInfo.getAnchorId() == mobileRoom.getWatchAnchorId()) {
            exitOnTimeout = false;
            if (mobileRoom.getAnchorList().size() == 0) {
                if (AppHolder.getInstance().userInfo.getLeader() >= 50) {
                    return;
                }
            }
            showEndLive(leaveInfo);
        }
    }

    // 路由聊天消息到相应频道
    private void routeChat(Chat chat) {

        // Private chats (type 1) come first. Chats whose sender FansManager.hasFan reports are
        // dropped. System lines (-1) are addressed to the current user. The user's own lines need
        // a known recipient, other senders must be known, and unknown parties drop the line.
        if (chat.getType() == 1) {
            if (FansManager.getInstance().hasFan(chat.getFromUserIdx())) {
                return;
            }
            if (chat.getFromUserIdx() == -1) {
                chat.setFromUserName(getString(R.string.system_name));
                chat.setToUserIdx(AppHolder.getInstance().getUserIdx());
            } else {
                if (chat.getFromUserIdx() == AppHolder.getInstance().getUserIdx()) {
                    RoomUser toUser = mobileRoom.getUserIndexMap().get("" + chat.getToUserIdx());
                    if (toUser == null) return;
                    chat.setToUserName(toUser.getNickname());
                    chat.setToHead(toUser.getPhoto());
                    chat.setToSex(toUser.getSex());
                    chat.setToLevel(toUser.getLevel());
                    chat.setFromGrandLevel(toUser.getGrandLevel());
                } else {
                    RoomUser fromUser = mobileRoom.getUserIndexMap().get("" + chat.getFromUserIdx());
                    if (fromUser == null) return;
                    chat.setFromUserName(fromUser.getNickname());
                    chat.setFromHead(fromUser.getPhoto());
                    chat.setFromSex(fromUser.getSex());
                    chat.setFromLevel(fromUser.getLevel());
                    chat.setFromGrandLevel(fromUser.getGrandLevel());
                    chat.setToUserIdx(RoomManager.getUserInfo().getIdx());
                    chat.setnShortLevel(fromUser.getnShortLevel());
                    if (mainFragment != null) {
                        // A PC private chat goes both to the private list (type 6) and, with @
                        // formatting, to the public chat. It is sent as type 6 before the content
                        // is rewritten.
                        if (chat.isPcChat()) {
                            chat.setPublicChat(true);
                            chat.setContent(chat.getContent());
                            notifyMainDialog(6, chat);
                            if (chat.getToUserIdx() == AppHolder.getInstance().getUserIdx()) {
                                chat.setContent(getString(R.string.at_for_you, chat.getContent()));
                            } else {
                                chat.setContent(getString(R.string.at_user_content,
                                        RoomManager.getUserInfo().getNick(), chat.getContent()));
                            }
                            addChat(chat);
                        } else {
                            chat.setContent(chat.getContent());
                        }
                    }
                }
            }
            // Non-PC private chats reach the overlay only as type 6.
            if (!chat.isPcChat()) {
                notifyMainDialog(6, chat);
            }
        } else {
            // Public lines from unknown senders are dropped. Reward lines go to the overlay's
            // reward area (type 10) instead of chat.
            if (chat.isPublicChat()) {
                RoomUser fromUser = mobileRoom.getUserIndexMap().get("" + chat.getFromUserIdx());
                if (fromUser == null) return;
                chat.setnShortIdx(fromUser.getGoodId());
                chat.setFromUserName(fromUser.getNickname());
                chat.setFromLevel(fromUser.getLevel());
                chat.setFansLevel(fromUser.getFansLevel());
                chat.setFromGrandLevel(fromUser.getGrandLevel());
                chat.setnShortLevel(fromUser.getnShortLevel());
            }
            if (chat.isRewardMsg()) {
                notifyMainDialog(10, chat);
            } else {
                addChat(chat);
            }
        }
    }

    /**
     * The text goes through TextFormatUtils.removeChineseText, and an empty result drops the
     * message. Non-PC messages addressed to a known user get the @ prefix. PC messages are
     * formatted later in routeChat.
     */
    private void handleChatMessage(SocketChatMessage socketChatMessage, boolean isPc) {
        Chat chat = new Chat(socketChatMessage, isPc);
        String text = TextFormatUtils.removeChineseText(chat.getContent());
        chat.setContent(text);
        if (TextUtils.isEmpty(text)) return;
        if (isPc) {
            chat.setPcChat(true);
        }
        if (!isPc) {
            RoomUser toUser = mobileRoom.getUserIndexMap().get("" + chat.getToUserIdx());
            if (toUser != null) {
                if (toUser.getIdx() == AppHolder.getInstance().getUserIdx()) {
                    chat.setContent(getString(R.string.at_for_you, chat.getContent()));
                } else {
                    chat.setContent(getString(R.string.at_user_content, toUser.getNickname(), chat.getContent()));
                }
            }
        }
        routeChat(chat);
    }

    /**
     * Needs the overlay. When the bind-phone switch is 1 and the phone is not verified, the bind
     * dialog opens and the overlay is told only after it succeeds. Otherwise the overlay is told
     * at once.
     */
    private void checkPhoneVerification() {
        if (mainFragment == null) return;
        if (AppHolder.getInstance().getBindPhoneSwitch() == 1 && !AppHolder.getInstance().userInfo.isPhoneVerification()) {
            RechargeBindDF rechargeDF = RechargeBindDF.newInstance();
            rechargeDF.showDialog(getSupportFragmentManager());
            rechargeDF.setListener(this::refreshMainPanel);
        } else {
            mainFragment.onPhoneVerified();
        }
    }

    /**
     * Callback of the bind dialog.
     */
    private void refreshMainPanel() {
        mainFragment.onPhoneVerified();
    }

    /**
     * arg1 -1 runs the phone check and refreshes cash. Any other value shows arg2 as a toast.
     */
    private void handleDeliverError(RoomMessageDeliver event) {
        if ((Integer) event.getArg1() == -1) {
            checkPhoneVerification();
            notifyMainDialog(8, String.valueOf(AppHolder.getInstance().getCash()));
        } else {
            ToastUtils.showToast((String) event.getArg2());
        }
    }

    /**
     * Codes 102 and 2 run the phone check, and 129 goes to the overlay as type 14. Code 1000
     * closes the room and then falls through to the default toast. Every other code only shows the
     * message.
     */
    private void handleJoinError(int code, String message) {
        switch (code) {
            case 102:
            case 2:
                checkPhoneVerification();
                break;
            case 129:
                notifyMainDialog(14, message);
                break;
            case 1000:
                closeRoom();
            default:
                ToastUtils.showToast(message);
                break;
        }
    }

    /**
     * Skips the current user's own follows, and anything not aimed at the current user or the
     * watched anchor. The sender must be known. When the current user is also the watched anchor,
     * the first branch wins.
     */
    private void onAudioChanged(int fromUserIdx, int toUserIdx) {
        if (fromUserIdx == RoomManager.getUserInfo().getIdx()) return;
        if (toUserIdx != RoomManager.getUserInfo().getIdx() &&
                toUserIdx != mobileRoom.getWatchAnchorId()) {
            return;
        }
        RoomUser fromUser = mobileRoom.getUserIndexMap().get("" + fromUserIdx);
        if (fromUser == null) return;
        Chat chat = new Chat();
        chat.setFromUserIdx(fromUserIdx);
        chat.setFromUserName(fromUser.getNickname());
        chat.setFromLevel(fromUser.getLevel());
        chat.setFromGrandLevel(fromUser.getGrandLevel());
        chat.setToUserIdx(toUserIdx);
        if (toUserIdx == RoomManager.getUserInfo().getIdx()) {
            chat.setContent(getString(R.string.attention_you));
        } else if (toUserIdx == mobileRoom.getWatchAnchorId()) {
            chat.setContent("关注了主播,引起了主播注意");
            chat.setNewAttend(true);
        }
        addChat(chat);
    }

    /**
     * Needs GiftManager2's list to be loaded. The gift source is the platform list (giftFromPlat
     * 1), the main catalog (fromType 0) or the prop list. Cash is refreshed for the sender or
     * receiver before the null check, so it updates even when the gift is not found. Both users
     * must be in the room. The display gift goes out as type 1128.
     */
    private void handleGiftMessage(RoomMessageDeliver event) {
        if (GiftManager2.getInstance().getAllGifts().size() == 0) return;

        GiftItem item = (GiftItem) event.getArg2();
        Gift gift = null;
        if (item.giftFromPlat == 1) {
            gift = GiftManager2.getInstance().findMbGift(item.itemIndex).getGiftInfo();
        } else if (item.fromType == 0) {
            gift = GiftManager.getInstance().findGift(item.itemIndex);
        } else {
            PropertyInfo propertyInfo = GiftManager3.getInstance().getProperty(item.itemIndex);
            gift = new Gift(propertyInfo);
        }
        if (item.fromUserID == AppHolder.getInstance().getUserIdx()
                || item.toUserID == AppHolder.getInstance().getUserIdx()) {
            notifyMainDialog(8, String.valueOf(AppHolder.getInstance().getCash()));
        }
        if (gift == null) return;

        Gift theGift = new Gift();
        theGift.setFrom(item.fromType == 0 ? 0 : 1);
        theGift.setGiftId(gift.getGiftId());
        theGift.setName(gift.getName());
        theGift.setCount(item.sendNum);
        theGift.setEndNum(theGift.getCount());
        theGift.setUnit(gift.getUnit());
        theGift.setIcon(gift.getHotIcon());
        theGift.isNewLuck = gift.isNewLuck;
        theGift.isMBGift = item.giftFromPlat == 1;
        RoomUser fromUser = mobileRoom.getUserIndexMap().get(String.valueOf(item.fromUserID));
        RoomUser toUser = mobileRoom.getUserIndexMap().get(String.valueOf(item.toUserID));
        if (fromUser == null || toUser == null) return;
        theGift.setFromUserIdx(fromUser.getIdx());
        theGift.setFromName(fromUser.getNickname());
        theGift.setFromLevel(fromUser.getLevel());
        theGift.setHeadUrl(fromUser.getPhoto());
        theGift.setShortLevel(fromUser.getnShortLevel());
        theGift.setFromGrandLevel(fromUser.getGrandLevel());
        theGift.setToUserIdx(toUser.getIdx());
        theGift.setToName(toUser.getNickname());
        theGift.setToHeadUrl(toUser.getPhoto());
        theGift.setFromheadid(fromUser.headID);
        theGift.setGiftshowid(fromUser.nGiftShowID);
        notifyMainDialog(1128, theGift);
    }

    private void sendGiftToChat(Gift gift) {
        Gift gift2 = GiftManager.getInstance().findGift(gift.getGiftId());
        // Gifts missing from the catalog are not shown. The incoming gift's icon is overwritten
        // with the catalog icon.
        if (gift2 == null) return;
        gift.setIcon(gift2.getHotIcon());
        // The display gift is always marked as catalog (from 0) and goes out as type 1128, like
        // handleGiftMessage.
        Gift theGift = new Gift();
        theGift.setFrom(0);
        theGift.setGiftId(gift2.getGiftId());
        theGift.setName(gift2.getName());
        theGift.setCount(gift.getCount());
        theGift.setEndNum(gift.getCount());
        theGift.setUnit(gift2.getUnit());
        RoomUser fromUser = mobileRoom.getUserIndexMap().get(String.valueOf(gift.getFromUserIdx()));
        RoomUser toUser = mobileRoom.getUserIndexMap().get(String.valueOf(gift.getToUserIdx()));
        if (fromUser == null || toUser == null) return;
        theGift.setFromUserIdx(fromUser.getIdx());
        theGift.setFromName(fromUser.getNickname());
        theGift.setFromLevel(fromUser.getLevel());
        theGift.setHeadUrl(fromUser.getPhoto());
        theGift.setFromGrandLevel(fromUser.getGrandLevel());
        theGift.setToUserIdx(toUser.getIdx());
        theGift.setToName(toUser.getNickname());
        theGift.setToHeadUrl(toUser.getPhoto());
        theGift.setShortLevel(fromUser.getnShortLevel());
        notifyMainDialog(1128, theGift);
    }

    /**
     * Picks the kind from arg1. An AdBarrage shows as a barrage (type 34). A GuardBarrage updates
     * the user's guard and posts a system line. Otherwise arg1 is an integer code. Only
     * full-server barrages and barrages from known users are shown, and only room barrages from
     * known users are mirrored into chat.
     */
    private void handleBarrage(RoomMessageDeliver event) {
        if (event.getArg1() instanceof AdBarrage) {
            notifyMainDialog(34, event.getArg1());
            return;
        }
        if (event.getArg1() instanceof GuardBarrage) {
            GuardBarrage info = (GuardBarrage) event.getArg1();
            RoomUser newUser = mobileRoom.getRoomUserWithId(info.getUseridx());
            if (newUser != null) {
                newUser.setGuardIdx(info.getGuardid());
                newUser.setAnchorIdx(info.getAnchoridx());
            }
            notifyMainDialog(2, null);
            notifyMainDialog(34, event.getArg1());
            RoomUser roomUser = mobileRoom.getRoomUserWithId(info.getUseridx());
            if (roomUser == null) return;
            roomUser.setGuardType(info.getGuardid());
            if (roomUser.getUserIdx() == AppHolder.getInstance().getUserIdx()) {
                notifyMainDialog(268539477, null);
            }
            Chat chat = new Chat();
            chat.setSystemMsg(true);
            chat.setContent(info.getContent());
            addChat(chat);
            return;
        }
        int code = (Integer) event.getArg1();
        Barrage barrage = new Barrage();
        // Phone chat barrages stay in the room. An @ prefix is added when the target is known and
        // differs from the sender, and the overlay also gets type 42.
        if (event.getArg2() instanceof PhoneChatInfo) {
            PhoneChatInfo info = (PhoneChatInfo) event.getArg2();
            RoomUser fromUser = mobileRoom.getUserIndexMap().get("" + info.fromUserIdx);
            RoomUser toUser = mobileRoom.getUserIndexMap().get("" + info.toUserIdx);
            barrage.setFromIdx(info.fromUserIdx);
            barrage.setToIdx(info.toUserIdx);
            if (fromUser != null) {
                barrage.setGuardAnchorIdx(fromUser.getAnchorIdx());
                barrage.setBulletid(fromUser.nBulletShowID);
                barrage.setHeadid(fromUser.headID);
                barrage.setGuardId(fromUser.getGuardIdx());
            }

            barrage.setWatchAnchorIdx(mobileRoom.getWatchAnchorId());
            barrage.setIsFullServer(false);
            if (toUser == null || info.fromUserIdx == info.toUserIdx) {
                barrage.setContent(info.message);
            } else {
                barrage.setContent(getString(R.string.at_user_content,
                        toUser.getNickname(), info.message));
            }
            notifyMainDialog(42, null);
        } else {
            // Code 6 carries JSON with giftindex, viplevel and content. Invalid JSON drops the
            // barrage.
            if (code == 6) {
                try {
                    Logger.verbose(TAG, "showBarrage: 中奖喇叭 " + (String) event.getArg2());
                    JSONObject jsonObject = new JSONObject((String) event.getArg2());
                    barrage.setIsFullServer(true);
                    barrage.setType(2);
                    barrage.setGiftId(jsonObject.optInt("giftindex"));
                    barrage.setFromLevel(jsonObject.optInt("viplevel"));
                    barrage.setContent(jsonObject.optString("content"));
                    showSpecialGift(barrage.getGiftId());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            } else if (code == 20) {
                String content = (String) event.getArg2();
                barrage.setIsFullServer(true);
                barrage.setType(11);
                barrage.setContent(content);
            } else if (code == 9) {
                //全服信息
                GameLucky gameLucky = (GameLucky) event.getArg2();
                barrage.setIsFullServer(true);
                barrage.setType(4);
                barrage.setGameId(gameLucky.getType());
                barrage.setContent(gameLucky.getContent());
            } else if (code == 8) {
                barrage = (Barrage) event.getArg2();
            } else if (code >= 100 && code <= 120) {
                String content = (String) event.getData();
                barrage.setIsFullServer(true);
                barrage.setType(code);
                barrage.setContent(content);
                barrage.setBulletid((Integer) event.getArg2());
            } else {
                SocketChatMessage info = (SocketChatMessage) event.getArg2();
                // Only codes 1, 3 and 7 are shown from socket chat. A level of 0 or less is shown
                // as 1.
                if (code != 1 && code != 3 && code != 7) {
                    return;
                }
                barrage.setFromIdx(info.fromIdx);
                barrage.setFromName(info.fromName);
                barrage.setFromHead(info.head);
                barrage.setHeadid(info.headId);
                barrage.setBulletid(info.bulletId);
                RoomUser roomUser = mobileRoom.getUserIndexMap().get("" + info.toIdx);
                if (roomUser != null) {
                    barrage.setContent(getString(R.string.at_user_content,
                            roomUser.getNickname(), info.content));
                } else {
                    barrage.setContent(info.content);
                }
                if (info.level > 0) {
                    barrage.setFromLevel(info.level);
                } else {
                    barrage.setFromLevel(1);
                }

                barrage.setFromGrandLevel(info.gradeLevel);
                barrage.setToIdx(info.toIdx);
                barrage.setIsFullServer(true);
                // Type 3 with a room id is what onBarrageTransport treats as a transportable
                // barrage.
                if (code == 1 || code == 7) {
                    barrage.setRoomId(info.roomId);
                    barrage.setType(3);
                } else {
                    barrage.setType(1);
                }
            }
        }
        RoomUser fromUser = mobileRoom.getUserIndexMap().get("" + barrage.getFromIdx());
        RoomUser toUser = mobileRoom.getUserIndexMap().get("" + barrage.getToIdx());

        // The sender's badges are refreshed from the room list when present. Full-server barrages
        // stop after display, and room barrages also become a chat line, public when the target is
        // known.
        if (fromUser != null || barrage.isFullServer()) {
            if (fromUser != null) {
                barrage.setFromLevel(fromUser.getLevel());
                barrage.setFromName(fromUser.getNickname());
                barrage.setFromGrandLevel(fromUser.getGrandLevel());
                barrage.setFromHead(fromUser.getPhoto());
                barrage.setSex(fromUser.getSex());
                if (toUser != null) {
                    barrage.setToName(toUser.getNickname());
                }
            }

            notifyMainDialog(34, barrage);
            if (barrage.isFullServer()) return;
            Chat chat = new Chat();
            chat.setContent(barrage.getContent());
            chat.setFromUserIdx(barrage.getFromIdx());
            chat.setFromGrandLevel(barrage.getFromGrandLevel());
            if (toUser != null) {
                chat.setToUserIdx(barrage.getToIdx());
                chat.setPublicChat(true);
            }
            if (fromUser != null) {
                chat.setFromUserName(fromUser.getNickname());
                chat.setFromLevel(fromUser.getLevel());
                chat.setAnchorIdx(fromUser.getAnchorIdx());
                chat.setGuardType(fromUser.getGuardIdx());
                chat.setGiftType(fromUser.getGuardType());
                chat.setnShortLevel(fromUser.getnShortLevel());
                chat.setFromGrandLevel(fromUser.getGrandLevel());
            }
            addChat(chat);
        }
    }

    /**
     * Only gift id 308 adds a full-screen SVGA here.
     */
    private void showSpecialGift(int giftId) {
        if (giftId == 308) {
            showSvgaGift(new SVGAGift("lxl.svga"));
        }
    }

    /**
     * The operator gets a success or failure toast. A target with a positive result is banned
     * (type 31 with the operator's info) or unbanned with a toast. Other users see the change only
     * when their leader level is 50 or higher. Any exception is printed and ends the handler.
     */
    private void handleForbiddenTalk(ForbiddenTalk event) {
        try {
            UserInfo me = RoomManager.getUserInfo();
            if (event.fromUserIdx == me.getIdx()) {//操作者
                if (event.isForbidden) {
                    if (event.res > 0) {
                        ToastUtils.showToast(getString(R.string.room_stop_talk_success));
                    } else {
                        ToastUtils.showToast(getString(R.string.room_stop_talk_fail));
                    }
                } else {
                    if (event.res > 0) {
                        ToastUtils.showToast(getString(R.string.room_cancel_stop_talk_success));
                    } else {
                        ToastUtils.showToast(getString(R.string.room_cancel_stop_talk_fail));
                    }
                }
            }

            if (event.toUserIdx == me.getIdx()
                    && event.res > 0) {
                UserInfo other = RoomManager.getRoomInfo().mapUserList
                        .get(String.valueOf(event.fromUserIdx));
                if (event.isForbidden) {
                    notifyMainDialog(31, other);
                    me.setStopTextTalk(true);
                } else {
                    ToastUtils.showToast(getString(R.string.room_be_allow_talk));
                    me.setStopTextTalk(false);
                }
            } else {
                if (event.toUserIdx != me.getIdx()) {
                    if (me.getLeader() >= 50) {
                        UserInfo other = RoomManager.getRoomInfo().mapUserList
                                .get(String.valueOf(event.toUserIdx));
                        other.setStopTextTalk(event.isForbidden);
                        String s;
                        if (event.isForbidden) {
                            s = getString(R.string.room_user_be_stop_talk, other.getNick());
                        } else {
                            s = getString(R.string.room_user_be_allow_talk, other.getNick());
                        }
                        ToastUtils.showToast(s);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 切换房间
     *
     * @param anchor 房间
     */
    public void switchRoom(RoomHome anchor) {
        // A broadcaster never switches. The order follows the EventRoom handler: release the voice
        // anchor, leave, set the new current room, reset the players, tell the overlay (type 38),
        // clear the gift selection and lucky wins, then enter.
        if (mobileRoom.isLive()) return;
        resetVideo();
        leaveRoom();
        AppHolder.currentRoom = new Room(anchor);
        if (videoFragment != null) {
            videoFragment.resetPlayers();
        }
        if (mainFragment != null) {
            mainFragment.onRoomEvent(38, null);
            mainFragment.refreshCurrentAnchor();
        }
        GiftSelector.getInstance().clearGifts();
        LuckyWinHolder.getInstance().clearWins();
        enterRoom();
    }

    /**
     * 监听房间弹幕，是否有可传送的房间
     *
     * @param barrage 弹幕
     */
    public void onBarrageTransport(Barrage barrage) {
        // Applies to viewers only, and to full-server type-3 barrages with a positive room id. In
        // the same room, the target anchor is either already watched (toast) or announced with
        // EventChangeAnchor. Another room asks for confirmation first.
        if (mobileRoom.isLive()) return;
        if (barrage.isFullServer() && barrage.getType() == 3
                && barrage.getRoomId() > 0) {
            if (barrage.getRoomId() == mobileRoom.getRoom().getRoomId()) {
                if (barrage.getToIdx() == mobileRoom.getWatchAnchorId()) {
                    ToastUtils.showToast(getString(R.string.live_already_in));
                } else {
                    for (RoomUser anchor : mobileRoom.getAnchorList()) {
                        if (anchor.getIdx() == barrage.getToIdx()) {
                            EventChangeAnchor changeAnchor = new EventChangeAnchor();
                            changeAnchor.setRoomUser(anchor);
                            org.greenrobot.eventbus.EventBus.getDefault().post(changeAnchor);
                        }
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.transport));
                builder.setMessage(getString(R.string.transport_msg, barrage.getFromName()));
                builder.setNegativeButton(R.string.cancel, RoomActivity::onDialogIgnore);
                builder.setPositiveButton(R.string.transport_go, (dialog, which) -> onTransportConfirm(barrage, dialog, which));
                builder.show();
            }
        }
    }

    /**
     * msgType 10 closes this room and opens the target through RoomNavigator. Any other type
     * switches in place with a minimal RoomHome that has an empty name and head.
     */
    private void onTransportConfirm(Barrage barrage, DialogInterface dialog, int which) {
        if (barrage.getMsgType() != 10) {
            RoomHome home = new RoomHome();
            home.setRoomId(barrage.getRoomId());
            home.setNickname("");
            home.setHeadImg("");
            home.setVideoType(barrage.getVideoType());
            home.setUserIdx(barrage.getToIdx());
            switchRoom(home);
            EventTracker.getInstance().track(new ClickParam("room_transportDanmaku_click"));
        } else {
            closeRoom();
            RoomNavigator.openBarrageRoom(this, barrage);
        }
    }

    /**
     * Restores or removes the swipe list. Null turns swiping off.
     */
    public void setAnchorsVisible(boolean visible) {
        if (slideLayout != null) {
            slideLayout.setAnchors(visible ? AppHolder.anchorList : null);
        }
    }

    /**
     * Switches to the given model's room, with videoType 1 for mobile rooms and 0 otherwise,
     * watching its anchorIdx.
     */
    public void switchRoomHome(MobileRoom mobileRoom) {
        RoomHome home = new RoomHome();
        home.setRoomId(mobileRoom.getRoom().getRoomId());
        home.setNickname("");
        home.setHeadImg("");
        home.setRoomName(mobileRoom.getRoom().getRoomName());
        home.setVideoType(mobileRoom.getRoom().isMobileRoom() ? 1 : 0);
        home.setUserIdx(mobileRoom.getRoom().getAnchorIdx());
        switchRoom(home);
    }

    /**
     * Users with a video enter effect go to the VIP queue (type 12) on a first entry (lastUserIdx
     * 0) or when the entry targets the current user. Otherwise they fall through to chat. As a
     * chat line, a broadcaster sees the "joined you" text for entries aimed at them, and mobile
     * rooms show first entries as type 45. Other entries are dropped.
     */
    private void handleUserEnter(UserEnterRoom userEnter, RoomUser user) {
        if (user == null) return;

        Chat chat = new Chat();
        boolean focus = user.getAnchorIdx() == mobileRoom.getWatchAnchorId();
        boolean specialUser = user.hasVideoEnterEffect(focus);

        if (specialUser) {
            UserEnterInfo enterInfo = new UserEnterInfo();
            enterInfo.setNextAnchorId(mobileRoom.getWatchAnchorId());
            enterInfo.setToAnchorId(userEnter.getToUserIdx());
            enterInfo.setLastUserIdx(userEnter.getLastUserIdx());
            enterInfo.setGuardId(user.getGuardIdx());

            if (userEnter.getToUserIdx() == AppHolder.getInstance().getUserIdx()) {
                enterInfo.setIsForYou(true);
            } else {
                enterInfo.setIsForYou(false);
            }

            user.setEnterInfo(enterInfo);

            if (userEnter.getLastUserIdx() == 0) {
                mobileRoom.addVipUser(user);
                notifyMainDialog(12, null);
                return;
            } else {
                if (userEnter.getToUserIdx() == AppHolder.getInstance().getUserIdx()) {
                    enterInfo.setIsForYou(true);
                    mobileRoom.addVipUser(user);
                    notifyMainDialog(12, null);
                    return;
                }
            }
        }

        if (mobileRoom.isLive() && userEnter.getToUserIdx() == AppHolder.getInstance().getUserIdx()) {
            chat.setContent(getString(R.string.user_join));
            chat.setUserEnterMsg(true);
            chat.setEnterForYou(true);

        } else if (userEnter.getLastUserIdx() == 0 && mobileRoom.getRoom().isMobileRoom()) {
            chat.setContent(getString(R.string.user_enter));
            chat.setUserEnterMsg(true);
            chat.setEnterForYou(false);
            chat.setType(45);
        } else {
            return;
        }

        chat.setnShortLevel(user.getnShortLevel());
        chat.setFromUserIdx(user.getIdx());
        chat.setFromUserName(user.getNickname());
        chat.setFromLevel(user.getLevel());
        chat.setFansLevel(user.getFansLevel());
        chat.setFromGrandLevel(user.getGrandLevel());
        chat.setGuardType(user.getGuardIdx());
        chat.setAnchorIdx(user.getAnchorIdx());
        // An identical back-to-back notice (same text, sender and anchor) is dropped. A previous
        // enter notice is removed only when its grand level is 1 or less, so higher-grade enter
        // lines stay in the chat.
        if (chat.isUserEnterMsg()) {
            Chat lastChat = mobileRoom.findLastChat();
            if (lastChat != null && lastChat.isUserEnterMsg()) {
                if (chat.getContent().equals(lastChat.getContent()) &&
                        (chat.getFromUserIdx() == lastChat.getFromUserIdx()) &&
                        (chat.getAnchorIdx() == lastChat.getAnchorIdx())) {
                    return;
                }
                if (lastChat.getFromGrandLevel() <= 1) {
                    mobileRoom.removeChat(lastChat);
                }
            }
        }
        addChat(chat);
    }

    /**
     * Releases the player's voice anchor before leaving a room.
     */
    public void resetVideo() {
        if (videoFragment != null) {
            videoFragment.releaseVoiceAnchor();
        }
    }

    /**
     * Mutes that anchor's stream when a player exists.
     */
    public void muteAnchorVideo(int idx) {
        if (videoFragment != null) {
            videoFragment.muteAnchor(idx);
        }
    }

    /**
     * Unmutes that anchor's stream and also refreshes the push preview when broadcasting.
     */
    public void unmuteAnchorVideo(int idx) {
        if (videoFragment != null) {
            videoFragment.unmuteAnchor(idx);
        }
        if (liveFragment != null) {
            liveFragment.refreshVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioSwitch event) {
        // Audio type 0 mutes and 1 unmutes the watched anchor. Other values are ignored.
        int audioType = event.getAudioType();
        if (audioType == 0) {
            muteAnchorVideo(mobileRoom.getWatchAnchorId());
        } else if (audioType == 1) {
            unmuteAnchorVideo(mobileRoom.getWatchAnchorId());
        }
    }

    /**
     * The time parameter makes each request URL different. The response body must be a plain
     * integer, because a parse failure reaches onRoomIdFailed. Both callbacks run on the main
     * thread and are bound to the activity's lifecycle.
     */
    private void fetchUserRoom() {
        RxHttp.get("/live/get_userroom.aspx")
                .setDomainToRoomIfAbsent().add("user", AppHolder.getInstance().getUserIdx())
                .add("time", System.currentTimeMillis())
                .asString().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map((Function<String, Integer>) Integer::valueOf)
                .as(RxLife.asOnMain(this))
                .subscribe(RoomActivity.this::onRoomIdLoaded,
                        (Consumer<Throwable>) e -> onRoomIdFailed(e));
    }

    /**
     * Marks the room ready. onStartLive ignores start requests until this has run, unless
     * broadcasting by invitation.
     */
    private void onRoomIdLoaded(Integer roomId) throws Exception {
        Room room = new Room();
        // Builds a mobile room owned by the current user and makes the user the watched anchor
        // before setting the ready flag.
        this.roomId = roomId;
        room.setRoomId(roomId);
        room.setAnchorIdx(AppHolder.getInstance().getUserIdx());
        room.setMobileRoom(true);
        Logger.debug("song", "getRoomId  7");
        mobileRoom.setWatchAnchorId(AppHolder.getInstance().getUserIdx());
        mobileRoom.setWatchGoodId(AppHolder.getInstance().getUserInfo().getGoodId());
        mobileRoom.setRoomVideoTransIp(room);
        roomIdReady = true;
    }

    /**
     * Leaves starts blocked, except for broadcasting by invitation, and tells the user.
     */
    private void onRoomIdFailed(Throwable e) throws Exception {
        roomIdReady = false;
        ToastUtils.showResToast(R.string.live_room_id_fail);
    }

    /**
     * With no anchors, the overlay is told. Otherwise the room's own anchor is looked for. When
     * found, the stream is marked ready, the anchor is watched, the player is created or
     * refreshed, and the overlay is told the video is ready. With no match, nothing changes.
     */
    private void replayOwnAnchor() {
        if (mobileRoom.getAnchorList().size() == 0) {
            if (mainFragment != null) {
                mainFragment.onNoAnchors();
            }
        } else {
            for (RoomUser user : mobileRoom.getAnchorList()) {
                if (mobileRoom.getRoom().getAnchorIdx() == user.getIdx()) {
                    // 设置音视频流已准备完成
                    mobileRoom.getRoom().setQuickShowVideo(true);
                    Logger.debug("song", "roomManage  8");
                    mobileRoom.setWatchAnchorId(user.getIdx());
                    mobileRoom.setWatchGoodId(user.getGoodId());
                    if (videoFragment == null) {
                        videoFragment = new RtmpVideoFragment();
                        videoFragment.setLoadingListener(this);
                        Bundle arg = new Bundle();
                        arg.putSerializable("anchor", mobileRoom);
                        videoFragment.setArguments(arg);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.video_container, videoFragment)
                                .commitAllowingStateLoss();
                        if (null != mainFragment) {
                            mainFragment.onAnchorVideoReady();
                        }
                    } else {
                        videoFragment.refreshRoomLayout();
                        if (null != mainFragment) {
                            mainFragment.onAnchorVideoReady();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Asks for camera and audio under request code 103, with a rationale naming the app. A grant
     * continues to the live setup, and a denial opens the settings explanation.
     */
    private void requestCameraPermission() {
        PermissionRequest.with(this)
                .showRationale(true)
                .requestCode(103)
                .permission("android.permission.CAMERA")
                .permission("android.permission.RECORD_AUDIO")
                .rationale(getString(R.string.pexpliant_open, getString(com.Zalveren.ChatRoom.R.string.app_name)))
                .onGranted(this::onPermissionsGranted)
                .onDenied(this::onPermissionsDenied)
                .request();
    }

    /**
     * The granted list is not used, and both permissions lead to the same setup.
     */
    private void onPermissionsGranted(List<String> grantedPermissions) {
        onPermissionGranted();
    }

    /**
     * Any denial leads to the settings dialog.
     */
    private void onPermissionsDenied(List<String> deniedPermissions) {
        showPermissionExplanation();
    }

    /**
     * Results go to the login helper first, then to the Tencent SDK with an empty listener. Codes
     * 10104 and 10103 are passed again with ShareListener for the share toasts. Code 16062 is the
     * return from the settings screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (guestManager != null) {
            guestManager.onActivityResult(requestCode, resultCode, data);
        }

        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });

        if (requestCode == 10104 && data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        }
        if (requestCode == 10103 && data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        }
        // Returning from the settings screen rechecks camera and audio. The
        // activity finishes if either is still missing.
        if (requestCode == 16062) {
            boolean granted = PermissionRequest.hasPermissions(this,
                    "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
            if (granted) {
                onPermissionGranted();
            } else {
                ToastUtils.showResToast(R.string.setting_permission_fail);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancelling the settings dialog finishes the room.
     */
    private void showPermissionExplanation() {
        PermissionRequest.showSettingDialog(this, R.string.live_permission_explanation,
                R.string.setting, R.string.cancel,
                this::onPermissionRationaleCancel);
    }

    /**
     * The room finishes before the no-permission toast is shown.
     */
    private void onPermissionRationaleCancel(DialogInterface dialog, int which) {
        finish();
        ToastUtils.showResToast(R.string.no_permission);
    }

    /**
     * Reached from the permission callback and from the settings return. The last known location
     * may be null, which startPushLive sends as 0,0. The push fragment is added only for the
     * user's own live.
     */
    private void onPermissionGranted() {
        permissionsGranted = true;
        LocationHelper helper = new LocationHelper(RoomActivity.this);
        helper.initLocationManager();
        location = helper.getLastLocation();
        if (mobileRoom.isLive()) {
            showLiveFragment();
        }
    }

    /**
     * Loading a stream removes any end screen, so the player is visible again.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        if (loading) {
            resetConfiguration();
        }
    }

    /**
     * 延迟分发系统消息，2 秒内到达的消息依次顺延 2 秒
     *
     * @param chat 分发消息
     */
    public void delayChat(Chat chat) {
        // 聊天消息时间
        long now = System.currentTimeMillis();
        // Messages more than 2 s after the previous one start with no delay, and closer ones add 2
        // s each time. Example: arrivals at 0, 1000, 2500 and 5000 ms get delays 0, 2000, 4000 and
        // 0, because 5000 is 2500 ms after the previous one.
        if (now - lastChatTime > 2000L) {
            chatDelayMs = 0;
        } else {
            // 在设定的时间段内
            chatDelayMs += 2000L;
        }
        // Each message is stamped with the anchor watched when it was scheduled, and
        // onChatDelivered compares it with the anchor watched on delivery.
        chat.setSystemChatId(mobileRoom.getWatchAnchorId());

        lastChatTime = now;
        // The delay runs off the main thread. RxLife delivers on the main thread and drops the
        // message once the activity's lifecycle ends.
        Observable.just(chat)
                .delay(chatDelayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(RxLife.asOnMain(this))
                .subscribe(chat1 -> onChatDelivered(chat, chat1));
    }

    /**
     * In mobile rooms, lines for which isNewRoom reports true against the current watched anchor
     * are dropped. PC rooms route every line and also send its text as type 15.
     */
    private void onChatDelivered(Chat chatInfo, Chat chat1) throws Exception {
        if (mobileRoom.getRoom().isMobileRoom()) {
            if (!chatInfo.isNewRoom(mobileRoom.getWatchAnchorId())) {
                routeChat(chatInfo);
            }
        } else {
            routeChat(chatInfo);
            notifyMainDialog(15, chatInfo.getContent());
        }
    }

    /**
     * Cancel only closes the dialog.
     */
    private static void onDialogIgnore(DialogInterface dialog, int which) {
    }

    /**
     * Required by LivePreviewActions and does nothing.
     */
    @Override
    public void onBeautyClick() {

    }

    /**
     * Without the super call, nothing is written to the bundle, so the fragment manager's state is
     * not saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * Handles QQ share results.
     */
    private class ShareListener implements IUiListener {

        /**
         * On success, if there is a pending share task with share type 1, EventShareSuccess with
         * code 1 is posted and the type is reset.
         */
        @Override
        public void onComplete(Object response) {
            ToastUtils.showResToast(R.string.share_success);
            if (SessionManager.getInstance().getShareTask() != null &&
                    SessionManager.getInstance().getShareType() == 1) {
                EventShareSuccess eventShareSuccess = new EventShareSuccess();
                eventShareSuccess.setCode(1);
                org.greenrobot.eventbus.EventBus.getDefault().post(eventShareSuccess);
                SessionManager.getInstance().setShareType(0);

            }
        }

        /**
         * Failure resets the share type.
         */
        @Override
        public void onError(UiError uiError) {
            ToastUtils.showResToast(R.string.share_fail);
            SessionManager.getInstance().setShareType(0);
        }


        /**
         * Cancel also resets the share type.
         */
        @Override
        public void onCancel() {
            ToastUtils.showResToast(R.string.share_cancel);
            SessionManager.getInstance().setShareType(0);
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Holds the activity weakly, so a pending delayed message does not keep a destroyed activity.
     * The no-argument Handler uses the looper of the thread that created it, which is the main
     * thread in onCreate.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<RoomActivity> activityRef;

        public MessageHandler(RoomActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are ignored.
            RoomActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleTimeout(msg);
            }
        }
    }
}
