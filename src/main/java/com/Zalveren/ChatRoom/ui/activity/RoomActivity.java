/*
 * Runs one chat-and-video room screen. It either joins a room chosen elsewhere as a viewer or,
 * when no room was handed over, fetches a fresh room id so the user can broadcast. Socket packets
 * reach a single Handler that passes each Message to handleSocketMessage. That method switches on
 * message.what, updates the shared MobileRoom model, and then asks MainDialogFragment to redraw
 * the matching part through update calls. EventBus events from fragments and dialogs drive exits,
 * room switches, live controls and permission failures. Going live follows requestLivePermissions,
 * initLocation, showLiveDialog, onShareRequested, startLiveAfterPermission, then prepareLive;
 * leaving goes through exitRoom, which tears down the socket and finishes.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.data.UserStore;
import com.Zalveren.ChatRoom.listener.GiftCallback;
import com.Zalveren.ChatRoom.listener.RoomActionListener;
import com.Zalveren.ChatRoom.manager.BlockedUserManager;
import com.Zalveren.ChatRoom.manager.ClickReporter;
import com.Zalveren.ChatRoom.manager.GiftManager;
import com.Zalveren.ChatRoom.manager.RoomIpManager;
import com.Zalveren.ChatRoom.manager.ShareStateManager;
import com.tg.live.entity.Barrage;
import com.Zalveren.ChatRoom.entity.Chat;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.ClickParamType;
import com.tg.live.entity.ExperienceInfo;
import com.tg.live.entity.ForbiddenTalk;
import com.Zalveren.ChatRoom.entity.Gift;
import com.tg.live.entity.GiftItem;
import com.tg.live.entity.IPLocation;
import com.Zalveren.ChatRoom.entity.KickRoomUser;
import com.Zalveren.ChatRoom.entity.LeaveInfo;
import com.Zalveren.ChatRoom.entity.Like;
import com.Zalveren.ChatRoom.entity.LiveActionStatus;
import com.tg.live.entity.LuckyWin;
import com.Zalveren.ChatRoom.entity.MobileRoom;
import com.tg.live.entity.RedPacketRank;
import com.tg.live.entity.RedPacketRanks;
import com.Zalveren.ChatRoom.entity.Response;
import com.Zalveren.ChatRoom.entity.Room;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.RoomIpInfo;
import com.Zalveren.ChatRoom.entity.RoomUser;
import com.Zalveren.ChatRoom.entity.RoomWeb;
import com.tg.live.entity.ShareTask;
import com.tg.live.entity.SuperManageBox;
import com.Zalveren.ChatRoom.entity.TransferFont;
import com.tg.live.entity.UserEnterInfo;
import com.Zalveren.ChatRoom.entity.UserInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.entity.event.EventChangeAnchor;
import com.Zalveren.ChatRoom.entity.event.EventChangeRoom;
import com.tg.live.entity.event.EventChangeState;
import com.Zalveren.ChatRoom.entity.event.EventChangeTransIP;
import com.tg.live.entity.event.EventDismissWindow;
import com.tg.live.entity.event.EventExInfo;
import com.tg.live.entity.event.EventExitRoom;
import com.Zalveren.ChatRoom.entity.event.EventGift;
import com.tg.live.entity.event.EventIP;
import com.tg.live.entity.event.EventLiveAction;
import com.tg.live.entity.event.EventNoPermission;
import com.tg.live.entity.event.EventPassword;
import com.Zalveren.ChatRoom.entity.event.EventReadyLive;
import com.Zalveren.ChatRoom.entity.event.EventRedPacket;
import com.tg.live.entity.event.EventRoomMessage;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.entity.event.EventWatermark;
import com.Zalveren.ChatRoom.util.AccountHelper;
import com.Zalveren.ChatRoom.util.DensityUtil;
import com.Zalveren.ChatRoom.util.FileNames;
import com.Zalveren.ChatRoom.common.JsonUtil;
import com.Zalveren.ChatRoom.util.LocationHelper;
import com.Zalveren.ChatRoom.common.PrefUtils;
import com.Zalveren.ChatRoom.util.ToastUtils;
import com.Zalveren.ChatRoom.net.ApiClient;
import com.Zalveren.ChatRoom.net.ReportApi;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.net.RoomLoader;
import com.Zalveren.ChatRoom.net.trans.TransIpConnector;
import com.Zalveren.ChatRoom.net.socket.ChatPacket;
import com.Zalveren.ChatRoom.net.socket.RoomSocketManager;
import com.Zalveren.ChatRoom.net.socket.SocketClient;
import com.Zalveren.ChatRoom.net.socket.SocketMessages;
import com.Zalveren.ChatRoom.third.share.QQShare;
import com.Zalveren.ChatRoom.third.share.QZoneShare;
import com.Zalveren.ChatRoom.third.share.ThirdPartyManager;
import com.Zalveren.ChatRoom.third.share.WeChatShare;
import com.Zalveren.ChatRoom.permission.PermissionDialog;
import com.Zalveren.ChatRoom.ui.fragment.AnchorFragment;
import com.Zalveren.ChatRoom.ui.fragment.EndLiveConfirmDialogFragment;
import com.Zalveren.ChatRoom.ui.fragment.EndLiveFragment;
import com.Zalveren.ChatRoom.ui.fragment.LiveActionFragment;
import com.Zalveren.ChatRoom.ui.fragment.LiveDialogFragment;
import com.Zalveren.ChatRoom.ui.fragment.MainDialogAction;
import com.Zalveren.ChatRoom.ui.fragment.MainDialogFragment;
import com.Zalveren.ChatRoom.ui.fragment.PassWordDialogFragment;
import com.Zalveren.ChatRoom.ui.fragment.RedPacketRainDialogFragment;
import com.Zalveren.ChatRoom.ui.fragment.RedPacketRankDialogFragment;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interfaces so fragments, dialogs and the permission helper can call back
 * into this screen. Many fields below are nullable fragment or dialog handles that are created on
 * demand and set back to null when torn down, so later code can test them to see whether that
 * piece is on screen.
 */
public class RoomActivity extends Cocos2dxActivity implements RoomActionListener, GiftCallback, PermissionDialog.PermissionCallback, EndLiveFragment.EndLiveListener {

    /**
     * Set only in prepareLive once a broadcast has really started. The EventExitRoom handler reads
     * it to tell leaving before the stream began from ending a running stream.
     */
    public boolean liveStarted;
    /**
     * Filled only from the requestRoomId response; the room model gets the same value through
     * setRoomId.
     */
    private int roomId;
    /**
     * Turned on by goLive when a viewer accepts a live invite. It makes showLiveDialog skip
     * LiveDialogFragment, makes startLiveAfterPermission copy the user's own data into the joined
     * room, and stops prepareLive from sending its own startLive.
     */
    private boolean anchorLiveMode = false;
    /**
     * Set when a share target was chosen before going live. The next onResume, usually after the
     * share app returns, clears it and continues with startLiveAfterPermission.
     */
    private boolean pendingShare = false;
    /**
     * Set by initLocation; showLiveDialog does nothing until it is true.
     */
    private boolean locationReady;
    /**
     * Becomes true after the first onResume, so the broadcaster permission request is made only
     * once per screen.
     */
    private boolean firstResume;
    /**
     * True after requestRoomId succeeds. Until then onShareRequested ignores every request, unless
     * anchorLiveMode is on.
     */
    private boolean roomIdReady;
    /**
     * Set by the network-error message and cleared by the next network-good message, which
     * triggers exactly one reconnect per error.
     */
    private boolean networkErrorPending = false;
    /**
     * The delayed exit message only exits while this is true. handleAnchorLeave clears it so an
     * end screen that is already shown is not closed by the timer.
     */
    private boolean exitOnTimeout = true;
    /**
     * Keeps prepareLive from running again each time a transfer-IP list arrives; resetRoomState
     * clears it for the next room.
     */
    private boolean liveActive = false;
    private AnchorFragment anchorFragment;
    private EndLiveFragment endLiveFragment;
    private MainDialogFragment mainDialogFragment;
    private LiveActionFragment liveActionFragment;
    private LiveDialogFragment liveDialogFragment;
    private RedPacketRainDialogFragment redPacketRainDialog;
    private RedPacketRankDialogFragment redPacketRankDialog;

    /**
     * Started at the end of onCreate with this screen's handler, and stopped and dropped in
     * onDestroy.
     */
    private RoomLoader roomLoader;
    /**
     * The shared room socket from the SocketClient singleton. onCreate points its handler slots at
     * this screen, and resetRoomState stops and resets it.
     */
    private RoomSocketManager roomSocket;
    /**
     * May be null. When the user chooses not to share location, onShareRequested zeroes it in
     * place, so prepareLive then sends 0,0.
     */
    private Location location;
    /**
     * True between onStop and the next onResume. While true, gift packets are dropped and no
     * red-packet rain is shown.
     */
    private boolean inBackground;

    /**
     * Kept so the same alert is not stacked twice. Each show site checks isShowing before building
     * a new one.
     */
    private AlertDialog connectFailDialog;
    private AlertDialog adminRequestDialog;
    private AlertDialog noCurrencyDialog;
    private AlertDialog liveInviteDialog;
    private MobileRoom mobileRoom;
    private TransIpConnector transIpConnector;
    private Executor executor;
    private RoomMessageHandler messageHandler;
    /**
     * Runs on the executor. It connects to the current room, which must already hold any password
     * set by EventPassword. On failure it posts code 1132 with a retry text. Because obtainMessage
     * leaves arg2 at 0, handleGiftResult shows that text as a toast.
     */
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            SocketClient.getInstance().getRoomSocket().connect(mobileRoom.getRoom());
            if (!SocketClient.getInstance().isConnected()) {
                messageHandler.sendMessage(messageHandler.obtainMessage(1132, "服务器连接失败，5秒后重新连接..."));
            }
        }
    };

    /**
     * The steps run in order. First a logged-out user is sent to the start page. Then come events,
     * the window flags and the thread pool. Next the socket handlers are wired to this screen,
     * then the room model is built, and only then does RoomLoader start, so its packets reach this
     * handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserInfo userInfo = UserStatus.getInstance().userInfo;
        // An idx of 0 means no logged-in user; closeRoom followed by return skips all remaining
        // setup.
        if (userInfo.getIdx() == 0) {
            startActivity(new Intent(this, StartPageActivity.class));
            closeRoom();
            return;
        }

        // Marks the user as inside a room; exitRoom sets it back to false.
        UserStatus.getInstance().setEnterRoom(true);

        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The pool size is twice the core count, capped at 4 cores. For example, 2 cores give 4
        // threads, and 8 cores give 2 × 4 = 8 threads.
        executor = Executors.newFixedThreadPool(2 * (Runtime.getRuntime()
                .availableProcessors() > 4 ? 4 : Runtime.getRuntime()
                .availableProcessors()));

        // When the "notify" preference is on, push registration is dropped for the time spent in
        // the room and restored in onDestroy.
        boolean msg = PrefUtils.getBoolean(this, "notify", false);
        if (msg) {
            XGPushManager.unregisterPush(getApplicationContext());
        }

        // socket回调赋值
        roomSocket = SocketClient.getInstance().getRoomSocket();
        // Clears whatever the shared socket kept from a previous room before this screen claims
        // it.
        roomSocket.reset();
        // 初始化 messageHandler
        messageHandler = new RoomMessageHandler(this);
        // All four handler slots point at the same Handler, so room, chat, gift and user packets
        // all land in handleSocketMessage on the thread that created the Handler.
        roomSocket.roomHandler = messageHandler;
        roomSocket.chatHandler = messageHandler;
        roomSocket.giftHandler = messageHandler;
        roomSocket.userHandler = messageHandler;

        // The model must exist before initRoom, which writes the room, the watch anchor and the
        // chat users into it.
        this.mobileRoom = new MobileRoom();
        initRoom();
        roomLoader = new RoomLoader(this, messageHandler);
        roomLoader.start();
    }

    /**
     * The bundle is left empty, so fragments are not restored from saved state; every fragment
     * transaction here uses commitAllowingStateLoss.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Picks a path from UserStatus.intentRoom. When it is set, the user joins that room as a
     * viewer and gets AnchorFragment plus the main dialog. When it is null, the user is a
     * broadcaster: the room is marked live, a room id is requested, and the main dialog waits for
     * startLiveAfterPermission. switchRoom calls this method again, so an existing AnchorFragment
     * is refreshed rather than added twice.
     */
    private void initRoom() {
        // Stores the entry time in preferences for other parts of the app to read.
        PrefUtils.putLong(this, "enter_room_time", System.currentTimeMillis());
        if (UserStatus.intentRoom != null) {
            mobileRoom.setRoomVideoTransIp(UserStatus.intentRoom);
            roomSocket.currentRoom = UserStatus.intentRoom;
            // Rooms entered with type 1 do not preset the watch anchor here; selectWatchAnchor
            // chooses it later, when the mic list arrives.
            if (mobileRoom.getRoom().getEnterType() != 1)
                mobileRoom.setWatchAnchorId(mobileRoom.getRoom().getAnchorIdx());
        } else {
            mobileRoom.setLive(true);
            requestRoomId();
            removeCocos2dFragment();
        }

        // Shared by both paths. It loads the stored chat-user list from UserStore into the room
        // model.
        mobileRoom.setChatUserList(UserStore.getInstance(this).getChatUserList());
        if (!mobileRoom.isLive()) {
            if (anchorFragment == null) {
                anchorFragment = new AnchorFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("anchor", mobileRoom);
                anchorFragment.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(android.R.id.content, anchorFragment)
                        .commitAllowingStateLoss();
            } else {
                anchorFragment.refresh();
            }
            showMainDialog();
        }
    }

    /**
     * Creates the dialog on first use and passes the room model through arguments. Later calls
     * only call refresh with anchorLiveMode, so a viewer who turns broadcaster keeps the same
     * dialog.
     */
    private void showMainDialog() {
        if (mainDialogFragment == null) {
            mainDialogFragment = new MainDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("live_room", mobileRoom);
            mainDialogFragment.setArguments(bundle);
            mainDialogFragment.show(getSupportFragmentManager(), "MainDialogFragment");
        } else {
            mainDialogFragment.refresh(anchorLiveMode);
        }
    }

    /**
     * Public hook for fragments; it does nothing while the main dialog is absent.
     */
    public void updateMainDialogVisibility(boolean visible) {
        if (mainDialogFragment != null)
            mainDialogFragment.setVisible(visible);
    }

    /**
     * Besides lifecycle bookkeeping, the first resume of a broadcaster asks for permissions, a
     * pending share continues into going live, and the cash label is refreshed on every resume,
     * for example after returning from the recharge screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;

        MobclickAgent.onResume(this);
        if (!firstResume) {
            if (mobileRoom.isLive())
                requestLivePermissions();
            firstResume = true;
        }
        if (pendingShare) {
            pendingShare = false;
            startLiveAfterPermission();
        }
        if (mainDialogFragment != null)
            mainDialogFragment.update(MainDialogAction.CASH, String.valueOf(UserStatus.getInstance().getCash()));
    }

    /**
     * Called only from initLocation. It adds LiveActionFragment to the content view. In
     * anchorLiveMode it goes straight on through onShareRequested(0, true); otherwise it shows
     * LiveDialogFragment, whose choices come back through onShareRequested.
     */
    private void showLiveDialog() {
        if (locationReady && mobileRoom != null) {
            liveActionFragment = new LiveActionFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, liveActionFragment)
                    .commitAllowingStateLoss();
            if (anchorLiveMode) {
                onShareRequested(0, true);
            } else {
                liveDialogFragment = new LiveDialogFragment();
                liveDialogFragment.setListener(this);
                getSupportFragmentManager().beginTransaction().add(liveDialogFragment, "LiveDialogFragment").commitAllowingStateLoss();
            }
        }
    }

    /**
     * Drops the live dialog, then in anchorLiveMode turns the joined room into the user's own. The
     * anchor idx and icon come from the user, the room is marked mobile, and the user is watched.
     * Finally it adds the Cocos2d fragment and shows or refreshes the main dialog.
     */
    private void startLiveAfterPermission() {
        if (liveDialogFragment != null) {
            liveDialogFragment.dismissAllowingStateLoss();
            liveDialogFragment = null;
        }
        if (anchorLiveMode) {
            Room room = mobileRoom.getRoom();
            UserInfo userInfo = UserStatus.getInstance().userInfo;
            room.setAnchorIdx(userInfo.getIdx());
            room.setIcon(userInfo.getHeadUrl());
            room.setMobileRoom(true);
            mobileRoom.setWatchAnchorId(userInfo.getIdx());
            mobileRoom.setRoomVideoTransIp(room);
        }
        addCocos2dFragment();
        showMainDialog();
    }

    /**
     * Used when an invite is accepted. It switches the model to live and removes the viewer's
     * video fragment. It then starts the same permission, location and live-dialog chain a
     * broadcaster goes through.
     */
    private void goLive() {
        anchorLiveMode = true;
        mobileRoom.setLive(true);
        if (anchorFragment != null) {
            anchorFragment.stopVideo();
            getSupportFragmentManager().beginTransaction().remove(anchorFragment).commitAllowingStateLoss();
            anchorFragment = null;
        }
        requestLivePermissions();
    }

    /**
     * Entered through EventReadyLive and when a transfer-IP list arrives, the second guarded by
     * liveActive. It does nothing for viewers. LiveActionStatus.init runs before
     * liveActionFragment.startLive. The startLive packet is sent only outside anchorLiveMode,
     * using 0,0 when no location is known.
     */
    private void prepareLive() {
        if (mobileRoom.isLive()) {
            liveStarted = true;
            liveActive = true;
            if (mainDialogFragment != null)
                mainDialogFragment.onLiveStart();
            if (!anchorLiveMode)
                roomSocket.startLive(UserStatus.getInstance().getUserIdx(),
                        location == null ? 0 : location.getLongitude(),
                        location == null ? 0 : location.getLatitude());
            if (liveActionFragment != null) {
                LiveActionStatus.init();
                liveActionFragment.startLive(mobileRoom);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only records the flag; gift packets and the red-packet queue check it.
        inBackground = true;
    }

    /**
     * Undoes the setup of onCreate. The live flag is cleared, events are unregistered, and the
     * pool is shut down. The instanceof check is needed because the field is typed as Executor.
     * Push is registered again if the preference asked for it, the loader is stopped, and any
     * playing video is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mobileRoom != null)
            mobileRoom.setLive(false);
        EventBus.getDefault().unregister(this);
        if (executor instanceof ExecutorService)
            ((ExecutorService) executor).shutdown();
        boolean msg = PrefUtils.getBoolean(this, "notify", false);
        if (msg)
            XGPushManager.registerPush(getApplicationContext());
        if (roomLoader != null) {
            roomLoader.stop();
            roomLoader = null;
        }

        if (anchorFragment != null)
            anchorFragment.stopVideo();

        if (endLiveFragment != null)
            endLiveFragment = null;
    }

    /**
     * The first call builds AnchorFragment for the given user. It also marks the model as not live
     * and turns off quick-show video, so the fragment starts in viewer mode. Later calls keep the
     * fragment and switch it with playAnchor.
     */
    public void showAnchorFragment(RoomUser roomUser) {
        if (anchorFragment == null) {
            anchorFragment = new AnchorFragment();
            mobileRoom.setLive(false);
            mobileRoom.getRoom().setQuickShowVideo(false);
            Bundle bundle = new Bundle();
            bundle.putInt("idx", roomUser.getIdx());
            bundle.putSerializable("anchor", mobileRoom);
            anchorFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, anchorFragment)
                    .commitAllowingStateLoss();
        } else {
            anchorFragment.playAnchor(roomUser.getIdx());
        }
    }

    /**
     * release runs before the dismiss; clearing the field lets showMainDialog build a fresh dialog
     * next time.
     */
    private void dismissMainDialog() {
        if (mainDialogFragment != null) {
            mainDialogFragment.release();
            mainDialogFragment.dismissAllowingStateLoss();
            mainDialogFragment = null;
        }
    }

    /**
     * Besides closing the end screen, it makes the anchor video visible again, undoing what
     * showEndLiveFragment hid.
     */
    private void dismissEndLiveDialog() {
        if (endLiveFragment != null) {
            endLiveFragment.dismissAllowingStateLoss();
            endLiveFragment = null;
            if (anchorFragment != null)
                anchorFragment.setVideoVisible(true);
        }
    }

    /**
     * leaveInfo is null when an admin closed the room or the anchor list went empty. It stops the
     * local stream and the watched video on every call. The end screen, main-dialog teardown and
     * red-packet rain shutdown happen only once, while no end screen exists.
     */
    private void showEndLiveFragment(LeaveInfo leaveInfo) {
        dismissAllDialogs();

        if (liveActionFragment != null) {
            liveActionFragment.stopLive();
        }
        if (anchorFragment != null) {
            anchorFragment.stopVideo();
            anchorFragment.setVideoVisible(false);
        }
        if (endLiveFragment == null) {
            dismissMainDialog();
            endLiveFragment = EndLiveFragment.newInstance(mobileRoom, leaveInfo);
            endLiveFragment.setListener(this);
            getSupportFragmentManager().beginTransaction().add(endLiveFragment, "endLiveFragment").commitAllowingStateLoss();
            // Rain is stopped here, and showNextRedPacketRain refuses to start new rain while
            // endLiveFragment is set.
            if (redPacketRainDialog != null) {
                redPacketRainDialog.stopRain();
                redPacketRainDialog.dismiss();
                redPacketRainDialog = null;
            }
        }
    }

    /**
     * The three kept alerts are closed directly. EventDismissWindow asks other subscribers to
     * close their own popups. connectFailDialog is not part of this set.
     */
    private void dismissAllDialogs() {
        if (adminRequestDialog != null)
            adminRequestDialog.dismiss();
        if (liveInviteDialog != null)
            liveInviteDialog.dismiss();
        if (noCurrencyDialog != null)
            noCurrencyDialog.dismiss();
        EventBus.getDefault().post(new EventDismissWindow());
    }

    /**
     * Called by RoomLoader and again by updateWatchAnchor. It picks the first anchor whose online
     * flag is not 0. For example, in the list [A offline, B online, C online], B is chosen and the
     * loop stops. With a main dialog, that dialog is told about B. Without one, B becomes the
     * watch anchor of the passed room and the socket is asked to watch B with -1.
     */
    @Override
    public void onRoomLoaded(MobileRoom room) {
        dismissEndLiveDialog();

        for (RoomUser user : room.getAnchorList()) {
            if (user.getOnline() != 0) {
                showAnchorFragment(user);

                if (mainDialogFragment != null) {
                    mainDialogFragment.setWatchAnchor(user);
                    if (mobileRoom.getRoom().getEnterType() == 1)
                        mainDialogFragment.onQuickShowVideo();
                    mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
                } else {
                    room.setWatchAnchorId(user.getIdx());
                    roomSocket.watchAnchor(user.getIdx(), -1);
                }
                break;
            }
        }

        // 进入房间自动加载Cocos2d
        addCocos2dFragment();
        if (mainDialogFragment == null) {
            // The user and anchor lists are emptied before the dialog first appears. The full-list
            // packet (1127) copies room users only while the user list is empty, so this lets it
            // fill them again.
            mobileRoom.getAnchorList().clear();
            mobileRoom.getRoomUserList().clear();
            showMainDialog();
        }
    }

    /**
     * Also reached from onCreate when nobody is logged in. The live-action fragment is removed
     * here, because exitRoom only drops the reference.
     */
    @Override
    public void closeRoom() {
        dismissEndLiveDialog();
        if (liveActionFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(liveActionFragment).commitAllowingStateLoss();
            liveActionFragment = null;
        }
        exitRoom();
    }

    /**
     * Back closes the room when the end screen is up and exits a broadcaster. A viewer with no end
     * screen gets no action here, and false is returned in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (endLiveFragment != null)
                closeRoom();
            else if (mobileRoom.isLive())
                exitRoom();
        }
        return false;
    }

    /**
     * Resets room state first, which leaves the room and disconnects. It then clears the in-room
     * flag and sends message 6 to the socket's own handler. After that it stops video, removes the
     * Cocos2d fragment and finishes.
     */
    public void exitRoom() {
        resetRoomState();
        UserStatus.getInstance().setEnterRoom(false);
        if (roomSocket != null && roomSocket.socketHandler != null) {
            roomSocket.socketHandler.sendEmptyMessage(6);
        }
        if (anchorFragment != null) {
            anchorFragment.stopVideo();
            anchorFragment = null;
        }
        if (liveActionFragment != null)
            liveActionFragment = null;
        removeCocos2dFragment();
        finish();
    }

    /**
     * Shared by exitRoom and switchRoom. It closes dialogs and posts an EventGift with action
     * "eventCloseGift". It clears the model and the dialog, and sets intentRoom to null, so
     * switchRoom must assign the new room after this call. The socket then leaves the room,
     * disconnects, stops reconnecting, stops and resets.
     */
    private void resetRoomState() {
        dismissAllDialogs();
        EventGift gift = new EventGift();
        gift.setAction("eventCloseGift");
        EventBus.getDefault().post(gift);
        if (mobileRoom != null) {
            mobileRoom.clearRoomData();
        }
        if (mainDialogFragment != null) {
            mainDialogFragment.update(MainDialogAction.CLEAR, null);
        }
        UserStatus.intentRoom = null;
        liveActive = false;
        if (roomSocket != null) {
            roomSocket.leaveRoom();
            roomSocket.disconnect();
            SocketClient.getInstance().setAutoReconnect(false);
            roomSocket.stop();
            roomSocket.reset();
        }
    }

    /**
     * The content type depends on the code: a Map for 20029 and 20030, a numeric String for 20037
     * and 20045, and an ExperienceInfo or RoomWeb for the last two. Case 1232 also calls this
     * method with a made-up 20037 event. Codes not listed are ignored.
     */
    @SuppressWarnings("unchecked")
    private void handleRoomMessage(EventRoomMessage eventRoomMessage) {
        UserInfo userInfo = UserStatus.getInstance().userInfo;
        switch (eventRoomMessage.getMsgType()) {
            case 10021:
                exitRoom();
                break;
            case 20029: {
                Map<String, String> msgMap = (Map<String, String>) eventRoomMessage.getMsgContent();
                // Values arrive as strings, so a missing or non-numeric entry makes
                // Integer.valueOf throw before any list is touched.
                int userIdx = Integer.valueOf(msgMap.get("roomSecondParam"));
                RoomUser user = mobileRoom.getAnchorWithId(userIdx);
                if (user != null) {
                    mobileRoom.getAnchorList().remove(user);
                    if (mainDialogFragment != null) {
                        mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
                    }
                }
                break;
            }
            case 20030: {
                Map<String, String> msgMap = (Map<String, String>) eventRoomMessage.getMsgContent();
                int roomFirstParam = Integer.valueOf(msgMap.get("roomFirstParam"));
                RoomUser roomUser = mobileRoom.getAnchorWithId(roomFirstParam);
                if (roomUser != null) {
                    // Only the string "1" turns audio on. The list is then sorted again, because
                    // sortAnchorList orders anchors by their flags.
                    boolean speaking = Integer.valueOf(msgMap.get("roomSecondParam")) == 1;
                    roomUser.setAudioOn(speaking);
                    mobileRoom.sortAnchorList();
                    if (mainDialogFragment != null) {
                        mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
                    }
                }
                break;
            }
            case 20037: {
                String targetUserIdx = (String) eventRoomMessage.getMsgContent();
                RoomUser targetUser = mobileRoom.getAnchorWithId(Integer.valueOf(targetUserIdx));
                // Nothing happens when the target is unknown or already holds the public mic.
                // Otherwise the old holder's flag is cleared and the target's is set. The
                // publicAnchor reference itself is replaced only in mobile rooms.
                if (targetUser != null && (mobileRoom.getPublicAnchor() == null || targetUser.getIdx() != mobileRoom.getPublicAnchor().getIdx())) {
                    targetUser.setPublicMic(true);
                    if (mobileRoom.getPublicAnchor() != null) {
                        mobileRoom.getPublicAnchor().setPublicMic(false);
                    }
                    // The dialog is told about a public-mic change only when it concerns the
                    // anchor being watched.
                    if (targetUser.getIdx() == mobileRoom.getWatchAnchorId()) {
                        if (mainDialogFragment != null) {
                            mainDialogFragment.onPublicMicChanged();
                        }
                    }
                    if (mobileRoom.getRoom().isMobileRoom()) {
                        mobileRoom.setPublicAnchor(targetUser);
                        mobileRoom.sortAnchorList();
                    }
                    if (mainDialogFragment != null) {
                        mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
                    }
                }
                break;
            }
            case 20045: {
                int userIdx = Integer.valueOf((String) eventRoomMessage.getMsgContent());
                RoomUser anchor = mobileRoom.getAnchorWithId(userIdx);
                if (anchor != null) {
                    if (anchor.getOnline() != 0) {
                        if (mainDialogFragment != null) {
                            mainDialogFragment.setWatchAnchor(anchor);
                        }
                    }
                }
                break;
            }
            case 20047: {
                ExperienceInfo experienceInfo = (ExperienceInfo) eventRoomMessage.getMsgContent();
                // The user index map is keyed by the decimal idx string, hence "" + idx. Only the
                // user's own level change is posted on as EventExInfo.
                RoomUser user = mobileRoom.getUserIndexMap().get("" + experienceInfo.getUserIdx());
                if (user != null) {
                    user.setGrandLevel(experienceInfo.getGradeLevel());
                    if (userInfo.getIdx() == user.getIdx()) {
                        EventExInfo eventExInfo = new EventExInfo();
                        eventExInfo.setGradeLevel(user.getGrandLevel());
                        eventExInfo.setCurExp(experienceInfo.getCurExp());
                        eventExInfo.setNextExp(experienceInfo.getNextExp());
                        EventBus.getDefault().post(eventExInfo);
                    }
                }
                break;
            }
            case 20048: {
                RoomWeb web = (RoomWeb) eventRoomMessage.getMsgContent();
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.ROOM_WEB, web);
                break;
            }
        }
    }

    /**
     * The EventBus default mode runs this on the posting thread. There are four outcomes. If a
     * broadcast was set up but never started, it is cancelled and the room left. If the event
     * carries the close flag, the server is told to stop and code 1237 is scheduled 3000 ms later.
     * A running broadcast asks for confirmation first, and a viewer simply leaves.
     */
    @Subscribe
    public void onEvent(EventExitRoom eventExitRoom) {
        if (mobileRoom.isLive() && !liveStarted) {
            mainDialogFragment.onLiveExit();
            liveActionFragment.stopLive();
            exitRoom();
        } else if (eventExitRoom.isClose()) {
            liveActionFragment.stopLive();
            roomSocket.stopLive(UserStatus.getInstance().getUserIdx());
            // The delayed 1237 message exits only while exitOnTimeout is still true. If the
            // anchor-leave packet arrives first and shows the end screen, the timer does nothing.
            Message message = messageHandler.obtainMessage();
            message.what = 1237;
            messageHandler.sendMessageDelayed(message, 3000);
        } else if (mobileRoom.isLive()) {
            new EndLiveConfirmDialogFragment().show(getSupportFragmentManager(), "EndLiveConfirmDialogFragment");
        } else
            exitRoom();
    }

    @Subscribe
    public void onEvent(EventIP eventIP) {
        // The connector is created when the first transfer-IP list arrives (code 1), so this
        // restarts the latest one.
        transIpConnector.restart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage eventRoomMessage) {
        handleRoomMessage(eventRoomMessage);
    }

    /**
     * A broadcaster cannot switch rooms and gets a toast. A viewer switches only when the target
     * user differs from the anchor being watched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeRoom eventChangeRoom) {
        if (mobileRoom.isLive()) {
            ToastUtils.showCenter(getString(R.string.live_contact_service));
        } else {
            if (eventChangeRoom.getRoomHome().getUserIdx() != mobileRoom.getWatchAnchorId()) {
                switchRoom(eventChangeRoom.getRoomHome());
            }
        }
    }

    /**
     * The answer to the password dialog shown for code 1141. Cancel leaves the room. Otherwise the
     * password is stored on the room before connectRunnable reads it, and the connect is queued
     * only when the network is available.
     */
    @Subscribe
    public void onEvent(EventPassword eventPassword) {
        if (eventPassword.isCancel()) {
            exitRoom();
        } else {
            mobileRoom.getRoom().setPassword(eventPassword.getPassword());
            if (RoomLoader.isNetworkAvailable(this)) {
                executor.execute(connectRunnable);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventWatermark eventWatermark) {
        if (mainDialogFragment != null) {
            if (eventWatermark.isShow())
                mainDialogFragment.showWatermark();
            else
                mainDialogFragment.hideWatermark();
        }
    }

    /**
     * Actions 1 to 4 set beauty, flash, mirror and the chat-message filter; any other value is
     * ignored. The filter choice is reported as "me" when on and "all" when off.
     */
    @Subscribe
    public void onEvent(EventLiveAction eventLiveAction) {
        if (eventLiveAction.getAction() == 1)
            liveActionFragment.setBeautyOn(eventLiveAction.isValue());
        else if (eventLiveAction.getAction() == 2)
            liveActionFragment.setFlashOn(eventLiveAction.isValue());
        else if (eventLiveAction.getAction() == 3)
            liveActionFragment.setMirrorOn(eventLiveAction.isValue());
        else if (eventLiveAction.getAction() == 4) {
            if (eventLiveAction.isValue()) {
                ClickReporter.getInstance().report(new ClickParamType("broadcast_talkMessageFilter", "me"));
                ToastUtils.show(getString(R.string.filter_on_tip));
            } else {
                ToastUtils.show(getString(R.string.filter_off_tip));
                ClickReporter.getInstance().report(new ClickParamType("broadcast_talkMessageFilter", "all"));
            }
        }
    }

    @Subscribe
    public void onEvent(EventReadyLive eventReadyLive) {
        prepareLive();
    }

    /**
     * Tells the server whether the user's client is in the background, keyed by the user's idx.
     */
    @Subscribe
    public void onEvent(EventChangeState event) {
        if (roomSocket != null) {
            roomSocket.setBackground(UserStatus.getInstance().getUserIdx(), event.isBackground());
        }
    }

    @Subscribe
    public void onEvent(EventChangeTransIP eventChangeTransIP) {
        if (roomSocket != null) {
            roomSocket.changeTransIp(eventChangeTransIP.getIdx(), eventChangeTransIP.getIp());
        }
    }

    /**
     * The alert cannot be cancelled, so the user must press OK. A broadcaster's stream and server
     * session are stopped first, and then the room closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNoPermission eventNoPermission) {
        if (liveDialogFragment != null) {
            liveDialogFragment.dismissAllowingStateLoss();
            liveDialogFragment = null;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.no_permission_live))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mobileRoom.isLive()) {
                            if (liveActionFragment != null)
                                liveActionFragment.stopLive();
                            roomSocket.stopLive(UserStatus.getInstance().getUserIdx());
                        }
                        closeRoom();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Called by LiveDialogFragment and by showLiveDialog. Requests are ignored until a room id is
     * known, unless anchorLiveMode is on. Opting out of location zeroes the stored fix in place.
     * Type 0 starts at once; types 1 to 5 open a share first and set pendingShare, so the next
     * onResume starts the broadcast.
     */
    @Override
    public void onShareRequested(int shareType, boolean shareLocation) {
        if (roomIdReady || anchorLiveMode) {
            if (!shareLocation && location != null) {
                location.setLatitude(0.0);
                location.setLongitude(0.0);
            }
            if (shareType == 0)
                startLiveAfterPermission();
            else {
                pendingShare = true;
                showShareDialog(shareType);
            }
        }
    }

    /**
     * One of nine share texts is picked at random with nextInt(9). Indices 1 and 4 take no format
     * arguments; the rest get the user's name and idx. For example, 0 formats share_content1 with
     * both, while 4 uses share_content5 as is. The text is then sent through the target chosen by
     * shareType.
     */
    private void showShareDialog(int shareType) {
        // 分享内容
        int[] shareContent = {R.string.share_content1, R.string.share_content2,
                R.string.share_content3, R.string.share_content4, R.string.share_content5,
                R.string.share_content6, R.string.share_content7, R.string.share_content8,
                R.string.share_content9};

        int userIdx = UserStatus.getInstance().getUserIdx();
        String shareUrl = "http://room.example/Share/fenxiang.aspx?useridx=" + userIdx + "&vediotype=1";
        String shareImageContent;
        String shareRoomTitle = "Demo直播";
        String shareImageUrl = UserStatus.getInstance().userInfo.getHeadUrl();

        // Falls back to a fixed image when the user has no head picture.
        if (TextUtils.isEmpty(shareImageUrl))
            shareImageUrl = "http://mobile.example/Download/girl.png";

        Random random = new Random();
        int i = random.nextInt(9);
        if (i == 1 || i == 4) {
            shareImageContent = getString(shareContent[i]);
        } else {
            shareImageContent = getString(shareContent[i], UserStatus.getInstance().userInfo.getUserName(), userIdx);
        }
        String shareDescription = shareImageContent + "下载最新app，美女陪聊、视频互动、礼物助阵，大家一起嗨起来吧！http://mobile.example/mindex.html";

        // Types 1 and 2 check that the app is installed and supports the API, and show a toast
        // otherwise. The click is reported either way. Type 1 uses WeChatShare(false), type 2 uses
        // WeChatShare(true), and the two report share codes 0 and 1.
        if (shareType == 1) {
            IWXAPI wxShare = (IWXAPI) ThirdPartyManager.getApi("weixin", this);

            if (wxShare != null && wxShare.isWXAppInstalled() && wxShare.isWXAppSupportAPI()) {
                new WeChatShare(false).share(this, shareRoomTitle, shareDescription, shareUrl, shareImageUrl);
                ReportApi.reportShare(0);
            } else {
                Toast.makeText(this, R.string.register_weixin_fail, Toast.LENGTH_SHORT).show();
            }
            ClickReporter.getInstance().report(new ClickParamType("room_sharePanel_click", "weixin"));
        } else if (shareType == 2) {
            IWXAPI wxShare = (IWXAPI) ThirdPartyManager.getApi("weixin", this);

            if (wxShare != null && wxShare.isWXAppInstalled() && wxShare.isWXAppSupportAPI()) {
                // For type 2 the description is passed as both the title and the body.
                new WeChatShare(true).share(this, shareDescription, shareDescription, shareUrl, shareImageUrl);
                ReportApi.reportShare(1);
            } else {
                Toast.makeText(this, R.string.register_weixin_fail, Toast.LENGTH_SHORT).show();
            }
            ClickReporter.getInstance().report(new ClickParamType("room_sharePanel_click", "timeline"));
        } else if (shareType == 3) {
            // Types 3 and 4 initialise the "qq" API, then share through QQShare or QZoneShare and
            // report codes 2 and 3. Type 5 hands the data to WeiBoShareActivity and reports code
            // 4. Any other type does nothing.
            ThirdPartyManager.getApi("qq", this);
            new QQShare().share(this, shareRoomTitle, shareDescription, shareUrl, shareImageUrl);
            ReportApi.reportShare(2);
            ClickReporter.getInstance().report(new ClickParamType("room_sharePanel_click", "qq"));
        } else if (shareType == 4) {
            ThirdPartyManager.getApi("qq", this);
            new QZoneShare().share(this, shareRoomTitle, shareDescription, shareUrl, shareImageUrl);
            ReportApi.reportShare(3);
            ClickReporter.getInstance().report(new ClickParamType("room_sharePanel_click", "qzone"));
        } else if (shareType == 5) {
            Intent intent = new Intent(this, WeiBoShareActivity.class);
            intent.putExtra("share_type", "wb_normal");
            intent.putExtra("share_room_title", UserStatus.getInstance().userInfo.getUserName());
            intent.putExtra("share_content", shareImageContent);
            intent.putExtra("share_url", shareUrl);
            intent.putExtra("share_Image_url", shareImageUrl);
            startActivity(intent);
            ReportApi.reportShare(4);
            ClickReporter.getInstance().report(new ClickParamType("room_sharePanel_click", "weibo"));
        }
    }

    @Override
    public void onRoomReady() {
    }

    @Override
    public void onExitRequested() {
        exitRoom();
    }

    /**
     * Called by the rain dialog's listener. It asks for the packet's rank list, which comes back
     * as code 1240, and closes the rain. For a packet from the current room, it also adds a chat
     * line and stores the sender's name and photo for showRedPacketRank, then tries the next
     * queued packet.
     */
    @Override
    public void onRedPacketReceived(String nickname, int idx, int redPacketIndex, String url, int roomId) {
        roomSocket.requestRedPacketRank(redPacketIndex);
        if (redPacketRainDialog != null) {
            redPacketRainDialog.stopRain();
            redPacketRainDialog.dismiss();
            redPacketRainDialog = null;
        }
        if (roomId == mobileRoom.getRoom().getRoomId()) {
            Chat chat = new Chat();
            chat.setRedPacket(true);
            chat.setRedPacketIndex(redPacketIndex);
            chat.setFromUserIdx(idx);
            mobileRoom.setRedPacketName(nickname);
            mobileRoom.setRedPacketPhoto(url);
            chat.setFromHead(url);
            chat.setContent(getString(R.string.packet_message, nickname));
            mobileRoom.addChat(this, chat);
            if (mainDialogFragment != null)
                mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
            showNextRedPacketRain();
        }
    }

    @Override
    public void onRedPacketGrab(int index) {
        roomSocket.grabRedPacket(index);
    }

    /**
     * Runs on the Handler's thread for every socket packet, and returns early once roomSocket is
     * gone. Each case reads message.obj as a different type, so a case and the sender must agree
     * on it.
     */
    private void handleSocketMessage(Message message) {
        if (roomSocket == null)
            return;
        switch (message.what) {
            case 1: {// 接受到转移IP
                // The first transfer IP becomes the room's current one. A broadcaster is prepared
                // once, guarded by liveActive. Each arriving list builds and starts a new
                // TransIpConnector.
                if (roomSocket.roomInfo.transIpList != null && roomSocket.roomInfo.transIpList.size() != 0) {
                    mobileRoom.setTransIpList(roomSocket.roomInfo.transIpList);
                    if (mobileRoom.getTransIpList().size() > 0) {
                        mobileRoom.setTransIP(mobileRoom.getTransIpList().get(0));
                        roomSocket.currentRoom.setTransIp(mobileRoom.getTransIP());
                    }
                    if (!liveActive)
                        prepareLive();
                    transIpConnector = new TransIpConnector(roomSocket.roomInfo.transIpList);
                    transIpConnector.start();
                }
                break;
            }
            case 1124: { // 发言限制
                // Only arg1 values 1, -2 and -3 map to a notice; any other value leaves the text
                // empty and no chat line is added.
                String msgInfo = "";
                if (message.arg1 == 1) {
                    msgInfo = getString(R.string.room_talk_be_blocked);
                } else if (message.arg1 == -2) {
                    msgInfo = getString(R.string.room_talk_length_limit_5);
                } else if (message.arg1 == -3) {
                    msgInfo = getString(R.string.room_talk_length_limit_20);
                }
                if (msgInfo.length() > 0) {
                    Chat chat = new Chat();
                    chat.setContent(msgInfo);
                    mobileRoom.addChat(this, chat);
                    if (mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                }
                break;
            }
            case 1125:
            case 1126: { // 公聊、私聊
                // A packet counts as a PC chat only for 1125 with arg2 0, and handleSocketChat
                // then skips the @ prefix.
                handleSocketChat((ChatPacket) message.obj, message.what == 1125 && message.arg2 == 0);
                break;
            }
            case 1127: {// 接受完所有的用户列表和管理员歌手列表
                // The list is copied only while the model's user list is empty, so repeated full
                // lists are ignored until onRoomLoaded clears it. In a non-mobile room with no
                // anchor idx, the first positive value among the first three compereID entries
                // becomes the watch anchor. For example, {0, 812, 90} gives 812.
                if (mobileRoom != null && mobileRoom.getRoomUserList().size() == 0) {
                    mobileRoom.copyUserList(roomSocket.roomInfo);
                    if (!mobileRoom.getRoom().isMobileRoom() && mobileRoom.getRoom().getAnchorIdx() == 0) {
                        for (int i = 0; i < 3; i++) {
                            if (roomSocket.roomInfo.compereID[i] > 0) {
                                mobileRoom.setWatchAnchorId(roomSocket.roomInfo.compereID[i]);
                                break;
                            }
                        }
                    }
                    // The user's own head picture is taken from the room list entry, when one
                    // exists.
                    RoomUser roomUser = mobileRoom.getUserIndexMap().get(String.valueOf(UserStatus.getInstance().getUserIdx()));
                    if (roomUser != null && UserStatus.getInstance().userInfo != null)
                        UserStatus.getInstance().userInfo.setHeadUrl(roomUser.getPhoto());

                    if (mainDialogFragment != null) {
                        mainDialogFragment.update(MainDialogAction.USER_LIST, null);
                        mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
                        mainDialogFragment.update(MainDialogAction.USER_COUNT, String.valueOf(mobileRoom.getRoomUserList().size()));
                    }
                }
                break;
            }
            case 1128: { // 收到礼物
                handleGiftMessage(message);
                break;
            }
            case 1129: {
                if (message.arg1 == 1)
                    handleGiftMessage(message);
                else
                    handleGiftResult(message);
                break;
            }
            // An enter line is shown for client types 3 and 4, or for anyone in a non-mobile room.
            // Levels of 30 or more, except 36 and 130, go to the VIP banner instead. For example,
            // level 31 gets the banner and level 36 a chat line. The socket's room info and the
            // user list are updated in all cases.
            case 1130: { // 进房间
                UserInfo enterUser = (UserInfo) message.obj;
                if (enterUser.getClientType() == 3 || enterUser.getClientType() == 4 || !mobileRoom.getRoom().isMobileRoom()) {
                    Chat chat = new Chat();
                    chat.setContent(getResources().getString(R.string.user_enter));
                    chat.setUserEnterMsg(true);
                    chat.setFromUserIdx(enterUser.getIdx());
                    chat.setFromUserName(enterUser.getNick());
                    chat.setFromLevel(enterUser.getLevel());
                    chat.setFromGrandLevel(enterUser.getIsVip());

                    // Consecutive enter lines collapse: the last public chat is removed if it is
                    // also an enter line, so only the newest one shows.
                    if (mobileRoom.getPublicChatList().size() > 0 && chat.isUserEnterMsg()) {
                        Chat cacheChat = mobileRoom.getPublicChatList().get(mobileRoom.getPublicChatList().size() - 1);
                        if (cacheChat.isUserEnterMsg())
                            mobileRoom.getPublicChatList().remove(cacheChat);
                    }

                    // 进入房间 vip用户提醒
                    if (enterUser.getLevel() >= 30 && enterUser.getLevel() != 36 && enterUser.getLevel() != 130) {
                        RoomUser user = new RoomUser();
                        user.setNickname(enterUser.getNick());
                        user.setIdx(enterUser.getIdx());
                        user.setLevel(enterUser.getLevel());
                        user.setGrandLevel(enterUser.getIsVip());
                        user.setSex(enterUser.getSex());
                        user.setEnterInfo(new UserEnterInfo());
                        mobileRoom.addVipUser(user);
                        // 更新VIP进入提醒
                        if (mainDialogFragment != null)
                            mainDialogFragment.update(MainDialogAction.VIP_ENTER, null);
                    } else {
                        mobileRoom.addChat(this, chat);
                        // 更新聊天
                        if (mainDialogFragment != null)
                            mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                    }
                }
                // 添加观众
                roomSocket.roomInfo.addRoomUser(enterUser);
                // 管理员
                if (enterUser.getLeader() >= 50)
                    roomSocket.roomInfo.addAdmin(enterUser);
                // Leader 50 or more counts as an admin. A weekStar in [1000, 1900) or a leader of
                // 90 or more counts as a singer, so 1500 qualifies and 1900 does not.
                if ((enterUser.getWeekStar() >= 1000 && enterUser.getWeekStar() < 1900)
                        || enterUser.getLeader() >= 90) {
                    roomSocket.roomInfo.addSinger(enterUser);
                }

                // 更新用户列表
                RoomUser roomUser = new RoomUser(enterUser);
                // List and map are updated together, and only for a new idx, so a repeated enter
                // does not duplicate the user.
                if (!mobileRoom.getUserIndexMap().containsKey("" + enterUser.getIdx())) {
                    mobileRoom.getRoomUserList().add(roomUser);
                    mobileRoom.getUserIndexMap().put("" + enterUser.getIdx(), roomUser);

                    mobileRoom.sortUserList();
                    if (mainDialogFragment != null) {
                        mainDialogFragment.update(MainDialogAction.USER_LIST, enterUser);
                        mainDialogFragment.update(MainDialogAction.USER_COUNT, String.valueOf(mobileRoom.getRoomUserList().size()));
                    }
                }
                break;
            }
            // obj is the idx string of the user who left, and nothing happens if that user is not
            // in the map. Room info edits run under roomSocket.userLock, the lock object the
            // socket manager exposes for its user lists.
            case 1131: { // 离开房间
                if (message.obj != null) {
                    if (mobileRoom.getUserIndexMap().containsKey(message.obj)) {
                        synchronized (roomSocket.userLock) {
                            int deleteIdx = Integer.valueOf((String) message.obj);
                            roomSocket.roomInfo.deleteUser(deleteIdx);
                            roomSocket.roomInfo.deleteAdmin(deleteIdx);
                            roomSocket.roomInfo.deleteSinger(deleteIdx);
                        }

                        String idx2Delete = (String) message.obj;
                        RoomUser roomUser = mobileRoom.getUserIndexMap().get(idx2Delete);
                        mobileRoom.getRoomUserList().remove(roomUser);
                        mobileRoom.getUserIndexMap().remove(idx2Delete);

                        // In non-mobile rooms the video fragment is also told, by numeric idx, who
                        // left.
                        if (!mobileRoom.getRoom().isMobileRoom())
                            anchorFragment.onUserLeft(Integer.valueOf(idx2Delete));
                        if (mainDialogFragment != null) {
                            mainDialogFragment.update(MainDialogAction.USER_LIST, null);
                            mainDialogFragment.update(MainDialogAction.USER_COUNT, String.valueOf(mobileRoom.getRoomUserList().size()));
                        }
                    }
                }
                break;
            }
            // Also the code connectRunnable posts on connect failure, so its text goes through the
            // same toast path.
            case 1132: {
                handleGiftResult(message);
                break;
            }
            // A non-zero arg1 forbids public chat. Auto-reconnect is turned on before the room
            // socket is stopped and restarted.
            case 1134: {
                boolean forbidPublicChat = message.arg1 != 0;
                SocketClient.getInstance().setAutoReconnect(true);
                SocketClient.getInstance().getRoomSocket().stop();
                mobileRoom.setForbidPublicChat(forbidPublicChat);
                roomSocket.restart();
                break;
            }
            // arg1 picks the login-failure text: 6, 8, 10, 20, 35 and 100 have messages. Any other
            // code shows nothing but still leaves the room.
            case 1135: {
                String errorMessage;
                if (message.arg1 == 6) {
                    errorMessage = getResources().getString(R.string.room_you_are_in_black_list);
                } else if (message.arg1 == 8) {
                    errorMessage = getResources().getString(R.string.room_full_vip);
                } else if (message.arg1 == 10) {
                    errorMessage = getResources().getString(R.string.remote_login);
                } else if (message.arg1 == 20) {
                    errorMessage = getResources().getString(R.string.room_num_reach_limit);
                } else if (message.arg1 == 35) {
                    errorMessage = getResources().getString(R.string.login_room_error_35);
                } else if (message.arg1 == 100) {
                    errorMessage = getResources().getString(R.string.login_room_error);
                } else {
                    errorMessage = null;
                }
                if (errorMessage != null)
                    ToastUtils.show(errorMessage);
                exitRoom();
                break;
            }
            case 1137: {
                onAnchorJoined(message.arg1, message.arg2);
                break;
            }
            case 1138: {
                onAnchorLeft(message.arg1);
                break;
            }
            case 1139: {
                SocketMessages.LuckyWinMessage messageLuckWin = (SocketMessages.LuckyWinMessage) message.obj;
                LuckyWin luckyWin = new LuckyWin(messageLuckWin);
                mobileRoom.addLuckyWin(luckyWin);
                break;
            }
            // The dialog's answer returns as an EventPassword event.
            case 1141: { // 密码错误
                PassWordDialogFragment dialogFragment = new PassWordDialogFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(dialogFragment, "PassWordDialogFragment");
                ft.commitAllowingStateLoss();
                break;
            }
            case 1153: {
                ToastUtils.show(getResources().getString(R.string.account_relogin));
                AccountHelper.logout(this);
                exitRoom();
                break;
            }
            // An admin closed the room, so the end screen opens with no leave info.
            case 1155: {
                ToastUtils.show(getResources().getString(R.string.admin_close_room));
                showEndLiveFragment(null);
                break;
            }
            // arg2 1 makes arg1 the voice anchor; otherwise the voice anchor is cleared only if it
            // was arg1. Every anchor's audio is then reset so that at most arg1 stays on. For
            // example, arg1 5 with arg2 0 turns all audio off.
            case 1162: {
                if (message.arg2 == 1) {
                    mobileRoom.setVoiceAnchorId(message.arg1);
                } else if (mobileRoom.getVoiceAnchorId() == message.arg1) {
                    mobileRoom.setVoiceAnchorId(0);
                }
                for (RoomUser user : mobileRoom.getAnchorList()) {
                    if (user.getIdx() == message.arg1 && message.arg2 == 1)
                        user.setAudioOn(true);
                    else
                        user.setAudioOn(false);
                }
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
                break;
            }
            case 1167: {
                onGiftSentBarrage(message);
                break;
            }
            // arg1 2 only shows a toast and finishes, skipping exitRoom. Otherwise arg1 0 gives a
            // fixed text and 1 a ban length from arg2 seconds. Whole minutes are shown when there
            // is at least one, so 600 shows 10, 90 shows 1 and 30 shows 30. Anything else shows an
            // IP-block text with arg2.
            case 1174: {
                if (message.arg1 == 2) {
                    ToastUtils.show(getResources().getString(R.string.is_kicked_out));
                    finish();
                    break;
                }
                if (mainDialogFragment != null)
                    AccountHelper.logout(this);
                String kickMessage;
                if (message.arg1 == 0) {
                    kickMessage = getString(R.string.room_kicked_by_admin_0);
                } else if (message.arg1 == 1) {
                    int minutes = message.arg2 / 60;
                    kickMessage = getString(R.string.room_kicked_by_admin, minutes == 0 ? message.arg2 : minutes);
                } else {
                    kickMessage = getString(R.string.room_kicked_block_ip_by_admin, message.arg2);
                }
                if (redPacketRainDialog != null) {
                    redPacketRainDialog.stopRain();
                    redPacketRainDialog.dismiss();
                    redPacketRainDialog = null;
                }
                ToastUtils.showWithDuration(kickMessage, 1);
                exitRoom();
                break;
            }
            // Only item indexes 200 and 201 build a text; any other index still adds an empty
            // system line.
            case 1175: { // 土豪礼物广播
                GiftItem item = (GiftItem) message.obj;
                String info = "";
                if (item.itemIndex == 200) {
                    info = item.fromUserName + "(" + item.fromUserID + ")" + "为"
                            + "\"" + item.toUserName + "\"" + "房间所有管理员绽放了一束小烟花";
                } else if (item.itemIndex == 201) {
                    UserInfo userInfo = roomSocket.userInfo;
                    String upgradeInfo = "";
                    // Users below level 11 get an extra hint, chosen by whether their phone is
                    // verified.
                    if ((userInfo != null) && (userInfo.getLevel() < 11)) {
                        upgradeInfo = userInfo.isPhoneVerification() ? "，升级VIP捡烟花可以领取双倍奖励" : "，升级VIP或绑定手机就可以捡烟花";
                    }
                    info = item.fromUserName + "(" + item.fromUserID + ")" + "为" + "\""
                            + item.toUserName + "\"" + "房间所有用户绽放了一束大烟花"
                            + upgradeInfo;
                }
                Chat chat = new Chat();
                chat.setSystemMsg(true);
                chat.setContent(info);
                mobileRoom.addChat(this, chat);
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                break;
            }
            case 1180: {
                handleForbiddenTalk((ForbiddenTalk) message.obj);
                break;
            }
            case 1183: {
                handleKickUser((KickRoomUser) message.obj);
                break;
            }
            // Reconnects only when an error was recorded first, so repeated good-network packets
            // cause at most one reconnect per error.
            case 1194: { // 网络状态良好
                if (networkErrorPending) {
                    networkErrorPending = false;
                    roomSocket.reconnect();
                }
                break;
            }
            case 1195: { // 网络异常
                ToastUtils.show(getString(R.string.network_error));
                networkErrorPending = true;
                break;
            }
            case 1199: {
                SocketMessages.FireworkRewardMessage obj = (SocketMessages.FireworkRewardMessage) message.obj;
                String packetMessage = "恭喜您在燃放烟花的过程中获得" + obj.cash + "币，由于得到未燃放的烟花，额外获得" + obj.extraCash + "币！";
                Chat packetChat = new Chat();
                packetChat.setSystemMsg(true);
                packetChat.setContent(packetMessage);
                mobileRoom.addChat(this, packetChat);
                if (mainDialogFragment != null) {
                    mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                    mainDialogFragment.update(MainDialogAction.CASH, String.valueOf(UserStatus.getInstance().getCash()));
                }
                break;
            }
            case 1203:
            case 1204: { // 刷新金币
                if (mainDialogFragment != null) {
                    mainDialogFragment.update(MainDialogAction.CASH, String.valueOf(UserStatus.getInstance().getCash()));
                }
                break;
            }
            // Waits until room info has a name, meaning it has arrived. Each mic user found in the
            // user map is promoted to an online anchor with audio on and added once. In a mobile
            // room a viewer with no anchors left goes through the anchor-leave path; otherwise the
            // watch anchor is checked again.
            case 1205: {// 管理员麦
                if (roomSocket.roomInfo.roomName != null) {
                    for (int m = 0; m < roomSocket.roomInfo.listMicList.size(); m++) {
                        UserInfo micUserInfo = roomSocket.roomInfo.listMicList.get(m);
                        RoomUser user = mobileRoom.getUserIndexMap().get(String.valueOf(micUserInfo.getIdx()));
                        if (user != null) {
                            user.setOnline(1);
                            user.setUserType(1);
                            user.setAudioOn(true);
                            user.setMainMic(micUserInfo.isMainMic());
                            if (!mobileRoom.getAnchorList().contains(user))
                                mobileRoom.getAnchorList().add(user);
                        }
                    }

                    if (mobileRoom.getRoom().isMobileRoom() &&
                            !mobileRoom.isLive()) {
                        if (mobileRoom.getAnchorList().size() == 0) {
                            // Passing this message, whose what is not 1207, leaves leaveInfo null,
                            // so handleAnchorLeave goes straight to the end-screen check.
                            handleAnchorLeave(message);
                            break;
                        }
                        dismissEndLiveDialog();
                        updateWatchAnchor();
                    }

                    if (mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
                    // Rooms entered with type 1 then lock onto the room's own anchor through
                    // selectWatchAnchor.
                    if (mobileRoom.getRoom().getEnterType() == 1) {
                        selectWatchAnchor();
                    }
                }
                break;
            }
            case 1206: { // 开播
                onAnchorLive(message.arg1);
                break;
            }
            case 1207: { // 下播
                handleAnchorLeave(message);
                break;
            }
            // Branches are tried in order. A failure sent by this user becomes an error toast, and
            // type 2 becomes a barrage. Type 1 from idx -1 becomes a reward line. Anything else
            // becomes a chat: the content is decoded as UTF-8 and trimmed, and type 0 with a known
            // recipient gets an @ prefix.
            case 1208: {
                SocketMessages.FerryChatMessage socketMessages = (SocketMessages.FerryChatMessage) message.obj;
                if (socketMessages.result != 0 && socketMessages.fromIdx == UserStatus.getInstance().getUserIdx()) {
                    ToastUtils.show(FileNames.decodeError(socketMessages.errorText));
                } else if (socketMessages.type == 2) {
                    onGiftSentBarrage(message);
                } else if (socketMessages.type == 1 && socketMessages.fromIdx == -1) {
                    Chat redChat = new Chat();
                    redChat.setType(socketMessages.type);
                    redChat.setFromUserIdx(socketMessages.fromIdx);
                    redChat.setContent(FileNames.decodeContent(socketMessages.content));
                    redChat.setRewardMsg(true);
                    addChatMessage(redChat);
                } else {
                    Chat chat = new Chat();
                    chat.setFromUserIdx(socketMessages.fromIdx);
                    chat.setToUserIdx(socketMessages.toIdx);
                    chat.setType(socketMessages.type);
                    RoomUser toUser = mobileRoom.getUserIndexMap().get("" + chat.getToUserIdx());
                    try {
                        chat.setContent((new String(socketMessages.content, "utf-8")).trim());
                        // 添加@
                        if (toUser != null && (socketMessages.type == 0)) {
                            // The "for you" wording is used only when someone else addressed this
                            // user; a message the user sent to themselves gets the ordinary @name
                            // form.
                            if (toUser.getIdx() == UserStatus.getInstance().getUserIdx() && chat.getFromUserIdx() != UserStatus.getInstance().getUserIdx())
                                chat.setContent(getString(R.string.at_for_you, chat.getContent()));
                            else
                                chat.setContent(getString(R.string.at_user_content, toUser.getNickname(), chat.getContent()));
                        }
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    if (chat.getType() == 0)
                        chat.setPublicChat(true);
                    addChatMessage(chat);
                }
                break;
            }
            case 1209: { // 关注
                handleAttention((SocketMessages.AttentionMessage) message.obj);
                break;
            }
            // userIdx arrives as bytes and is trimmed into the map key. A requester who is this
            // user sees a failure toast for results 3, 5 and 1. Other users' requests with result
            // 0 open an approve-or-deny prompt, unless one is already open. The reply carries the
            // same idx string.
            case 1211: {
                SocketMessages.AdminRequestMessage adminRequest = (SocketMessages.AdminRequestMessage) message.obj;
                final String requestIdx = new String(adminRequest.userIdx).trim();
                RoomUser requestUser = mobileRoom.getUserIndexMap().get(requestIdx);
                if (requestUser != null) {
                    if (UserStatus.getInstance().getUserIdx() == requestUser.getIdx()) {
                        if (adminRequest.result == 3 || adminRequest.result == 5) {
                            ToastUtils.show(getString(R.string.request_admin_fail));
                            break;
                        }
                        if (adminRequest.result == 1) {
                            ToastUtils.show(getString(R.string.add_admin_fail));
                            break;
                        }
                    }
                    if (adminRequest.result == 0 && UserStatus.getInstance().getUserIdx() != requestUser.getIdx()
                            && (adminRequestDialog == null || !adminRequestDialog.isShowing())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(getString(R.string.request_admin, requestUser.getNickname()));
                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                roomSocket.replyAdminRequest(false, requestIdx);
                            }
                        });
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                roomSocket.replyAdminRequest(true, requestIdx);
                            }
                        });
                        adminRequestDialog = builder.show();
                    }
                }
                break;
            }
            // Only the user named in the packet gets a toast: result 0 means success, and any
            // other value means failure.
            case 1212: {
                SocketMessages.AdminRequestMessage adminResult = (SocketMessages.AdminRequestMessage) message.obj;
                if (Integer.valueOf(new String(adminResult.userIdx).trim()).intValue() == roomSocket.userInfo.getIdx()) {
                    if (adminResult.result == 0) {
                        ToastUtils.show(getString(R.string.add_admin_success));
                        break;
                    }
                    ToastUtils.show(getString(R.string.add_admin_fail));
                }
                break;
            }
            // arg1 is the liker's idx. A like line is added only for users present in the map.
            case 1213: {
                String roomUserIdx = String.valueOf(message.arg1);
                RoomUser roomUser = mobileRoom.getUserIndexMap().get(roomUserIdx);
                if (roomUser == null)
                    break;
                Chat chat = new Chat();
                chat.setLikeMsg(true);
                chat.setFromLevel(roomUser.getLevel());
                chat.setFromUserIdx(roomUser.getIdx());
                chat.setFromUserName(roomUser.getNickname());
                chat.setContent(getResources().getString(R.string.love_press));
                chat.setFromGrandLevel(roomUser.getGrandLevel());
                mobileRoom.addChat(this, chat);
                if (mainDialogFragment != null) {
                    mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                }
                break;
            }
            case 1214: {
                Like like = new Like();
                like.setFromUserIdx(message.arg1);
                like.setCount(message.arg2);
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.LIKE, like);
                break;
            }
            case 1215: {
                SocketMessages.LuckyGiftMessage guessFingerGift = (SocketMessages.LuckyGiftMessage) message.obj;
                LuckyWin luckyWin = new LuckyWin(guessFingerGift);
                mobileRoom.addLuckyWin(luckyWin);
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.CASH, String.valueOf(UserStatus.getInstance().getCash()));
                break;
            }
            // The cash count is stored on any known anchor, but the dialog is refreshed only for
            // the anchor being watched.
            case 1216: {
                SocketMessages.AnchorCashMessage messageAnchorCash = (SocketMessages.AnchorCashMessage) message.obj;
                int toAnchorIdx = messageAnchorCash.anchorIdx;
                RoomUser boy = mobileRoom.getAnchorWithId(toAnchorIdx);
                if (boy != null) {
                    boy.setCashCount(messageAnchorCash.cashCount);
                    if (toAnchorIdx == mobileRoom.getWatchAnchorId() && mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.ANCHOR_CASH, boy);
                }
                break;
            }
            // VIP users, meaning level 30 or more except 36 and 130, get the banner when
            // lastUserIdx is 0 or when they came for this user. Otherwise handling falls through
            // to the chat rules: a broadcaster hears that a user joined them, and a mobile-room
            // viewer sees a type 45 line. Every other case adds nothing.
            case 1217: {
                SocketMessages.EnterInfoMessage messageEnterInfo = (SocketMessages.EnterInfoMessage) message.obj;
                RoomUser incomeUser = mobileRoom.getUserIndexMap().get(String.valueOf(messageEnterInfo.userIdx));
                if (incomeUser == null) break;
                Chat chat = new Chat();
                if (incomeUser.getLevel() >= 30 && incomeUser.getLevel() != 36 && incomeUser.getLevel() != 130) {
                    UserEnterInfo enterInfo = new UserEnterInfo();
                    enterInfo.setNextAnchorId(mobileRoom.getWatchAnchorId());
                    enterInfo.setToAnchorId(messageEnterInfo.toAnchorIdx);
                    enterInfo.setLastUserIdx(messageEnterInfo.lastUserIdx);
                    if (messageEnterInfo.toAnchorIdx == UserStatus.getInstance().getUserIdx())
                        enterInfo.setIsForYou(true);
                    else
                        enterInfo.setIsForYou(false);
                    incomeUser.setEnterInfo(enterInfo);
                    if (messageEnterInfo.lastUserIdx == 0) {
                        // 更新VIP进入提醒
                        mobileRoom.addVipUser(incomeUser);
                        if (mainDialogFragment != null)
                            mainDialogFragment.update(MainDialogAction.VIP_ENTER, null);
                        break;
                    }
                    if (messageEnterInfo.toAnchorIdx == UserStatus.getInstance().getUserIdx()) {
                        enterInfo.setIsForYou(true);
                        mobileRoom.addVipUser(incomeUser);
                        if (mainDialogFragment != null)
                            mainDialogFragment.update(MainDialogAction.VIP_ENTER, null);
                        break;
                    }
                }
                if (mobileRoom.isLive() && messageEnterInfo.toAnchorIdx == UserStatus.getInstance().getUserIdx()) { // 主播收到通知
                    chat.setContent(getResources().getString(R.string.user_join));
                    chat.setUserEnterMsg(true);
                    chat.setEnterForYou(true);
                } else if (messageEnterInfo.lastUserIdx == 0 && mobileRoom.getRoom().isMobileRoom()) { // 观众进入房间
                    chat.setContent(getResources().getString(R.string.user_enter));
                    chat.setUserEnterMsg(false);
                    chat.setEnterForYou(false);
                    chat.setType(45);
                    List<Chat> chatList = mobileRoom.getPublicChatList();
                    int size = chatList.size();
                    if (size > 0) {
                        Chat lastChat = chatList.get(size - 1);
                        if (lastChat.getType() == chat.getType()) {
                            chatList.remove(lastChat);
                        }
                    }
                } else
                    break;

                chat.setFromUserIdx(incomeUser.getIdx());
                chat.setFromUserName(incomeUser.getNickname());
                chat.setFromLevel(incomeUser.getLevel());
                chat.setFromGrandLevel(incomeUser.getGrandLevel());
                if (mobileRoom.getPublicChatList().size() > 0 && chat.isUserEnterMsg()) {
                    Chat cacheChat = mobileRoom.getPublicChatList().get(mobileRoom.getPublicChatList().size() - 1);
                    if (cacheChat.isUserEnterMsg())
                        mobileRoom.getPublicChatList().remove(cacheChat);
                }
                mobileRoom.addChat(this, chat);
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                break;
            }
            // Ignored once the end screen is up. For the watched anchor, state 0 stops the video
            // and shows a leaving tip. Any other state replays that anchor, if it is still in the
            // anchor list.
            case 1218: {
                if (endLiveFragment != null) {
                    break;
                }
                SocketMessages.VideoStateMessage messageDisbandDestroy = (SocketMessages.VideoStateMessage) message.obj;
                if (messageDisbandDestroy.anchorIdx == mobileRoom.getWatchAnchorId()) {
                    if (messageDisbandDestroy.state == 0) {
                        anchorFragment.stopVideo();
                        anchorFragment.showTip(getResources().getString(R.string.anchor_leaving));
                    } else {
                        RoomUser anchorUser = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
                        if (anchorUser != null)
                            anchorFragment.playAnchor(anchorUser.getIdx());
                    }
                }
                break;
            }
            // arg1 picks the kind. 0 is a system note, shown as a private system chat in mobile
            // rooms and in the dialog elsewhere. 5 goes to the reward banner, 200 becomes a
            // private system chat from idx -1, and 301 refreshes the notice. Any other value goes
            // to handleServerError with obj as text.
            case 1219: {
                if (message.arg1 == 0) {
                    if (mobileRoom.getRoom().isMobileRoom()) {
                        Chat tipChat = new Chat();
                        tipChat.setFromUserName(getString(R.string.system_name));
                        tipChat.setToUserIdx(UserStatus.getInstance().getUserIdx());
                        tipChat.setContent((String) message.obj);
                        tipChat.setSystemMsg(true);
                        addChatMessage(tipChat);
                    } else {
                        if (mainDialogFragment != null) {
                            mainDialogFragment.update(MainDialogAction.SYSTEM_MESSAGE, message.obj);
                        }
                    }
                } else if (message.arg1 == 5) {
                    Chat chat = new Chat();
                    chat.setContent((String) message.obj);
                    if (mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.REWARD_MESSAGE, chat);
                } else if (message.arg1 == 200) {
                    Chat chat = new Chat();
                    chat.setFromUserIdx(-1);
                    chat.setType(1);
                    chat.setContent((String) message.obj);
                    chat.setSystemMsg(true);
                    chat.setRewardMsg(false);
                    addChatMessage(chat);
                } else if (message.arg1 == 301) {
                    if (mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.SYSTEM_NOTICE, null);
                } else
                    handleServerError(message.arg1, (String) message.obj);
                break;
            }
            // Builds a summary from the hit counts; the top tier reads 500× when topType is 0 and
            // 1000× otherwise. For example, count10 2, count50 0, countTop 1, topType 0 and total
            // 3000 give "中10倍2次，中500倍1次，一共3000币".
            case 1220: {
                SocketMessages.LuckyResultMessage luckyResult = (SocketMessages.LuckyResultMessage) message.obj;
                Chat chat = new Chat();
                chat.setFromUserName(getString(R.string.system_name));
                chat.setToUserIdx(UserStatus.getInstance().getUserIdx());
                String luckyContent = "";
                if (luckyResult.count10 > 0) {
                    luckyContent = "中10倍" + luckyResult.count10 + "次，";
                }
                if (luckyResult.count50 > 0) {
                    luckyContent = luckyContent + "中50倍" + luckyResult.count50 + "次，";
                }
                if (luckyResult.topType == 0) {
                    if (luckyResult.countTop > 0) {
                        luckyContent = luckyContent + "中500倍" + luckyResult.countTop + "次，";
                    }
                } else if (luckyResult.countTop > 0) {
                    luckyContent = luckyContent + "中1000倍" + luckyResult.countTop + "次，";
                }
                chat.setContent(luckyContent + "一共" + luckyResult.totalCash + "币");
                chat.setGiftId(luckyResult.giftId);
                chat.setSysLucky(true);
                chat.setSystemMsg(true);
                addChatMessage(chat);
                break;
            }
            // Gifts arriving while the screen is in the background are dropped, not queued.
            case 1221: {
                if (!inBackground) {
                    Gift gift = (Gift) message.obj;
                    mobileRoom.addGift(gift);
                }
                break;
            }
            case 1222: {
                int albumAuditState = (Integer) message.obj;
                UserStatus.getInstance().userInfo.setPhotoCheckStatus(albumAuditState);
                break;
            }
            // Announces the user's own entry, but only in non-mobile rooms and only once the
            // socket knows the user. It uses the same VIP-level rule and enter-line collapse as
            // other users' entries.
            case 1223: {
                if (roomSocket.userInfo == null || mobileRoom.getRoom().isMobileRoom()) break;
                if (roomSocket.userInfo.getLevel() >= 30 && roomSocket.userInfo.getLevel() != 36 && roomSocket.userInfo.getLevel() != 130) {
                    UserEnterInfo enterInfo = new UserEnterInfo();
                    RoomUser user = new RoomUser(roomSocket.userInfo);
                    user.setEnterInfo(enterInfo);
                    mobileRoom.addVipUser(user);
                    if (mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.VIP_ENTER, null);
                } else {
                    Chat chat = new Chat();
                    chat.setContent(getResources().getString(R.string.user_enter));
                    chat.setUserEnterMsg(true);
                    chat.setFromUserIdx(roomSocket.userInfo.getIdx());
                    chat.setFromUserName(roomSocket.userInfo.getNick());
                    chat.setFromLevel(roomSocket.userInfo.getLevel());
                    chat.setFromGrandLevel(roomSocket.userInfo.getIsVip());

                    if (mobileRoom.getPublicChatList().size() > 0 && chat.isUserEnterMsg()) {
                        Chat cacheChat = mobileRoom.getPublicChatList().get(mobileRoom.getPublicChatList().size() - 1);
                        if (cacheChat.isUserEnterMsg())
                            mobileRoom.getPublicChatList().remove(cacheChat);
                    }
                    mobileRoom.addChat(this, chat);
                    if (mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                }
                break;
            }
            // The box packets below write into the socket's user record, and the dialog then reads
            // that record when asked to refresh.
            case 1224: {
                SocketMessages.BoxTotalMessage boxNumMessage = (SocketMessages.BoxTotalMessage) message.obj;
                roomSocket.userInfo.setBoxTotal(boxNumMessage.total);
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.BOX_TOTAL, null);
                break;
            }
            case 1225: {
                SocketMessages.BoxNumMessage boxCapacityMessage = (SocketMessages.BoxNumMessage) message.obj;
                roomSocket.userInfo.setBoxNum(boxCapacityMessage.num);
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.BOX_NUM, null);
                break;
            }
            case 1226: {
                SocketMessages.BoxOpenMessage openBoxMessage = (SocketMessages.BoxOpenMessage) message.obj;
                roomSocket.userInfo.setBoxWinCount(openBoxMessage.winCount);
                roomSocket.userInfo.setRet(openBoxMessage.ret);
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.BOX_WIN, null);
                break;
            }
            case 1227: {
                ArrayList adminUsers = (ArrayList) message.obj;
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.ADMIN_LIST, adminUsers);
                break;
            }
            case 1228: {
                int onlineCount = message.arg1;
                if (mainDialogFragment != null) {
                    mainDialogFragment.update(MainDialogAction.ONLINE_COUNT, onlineCount);
                }
                break;
            }
            case 1229: {
                SocketMessages.SuperBanMessage superMessage = (SocketMessages.SuperBanMessage) message.obj;
                if (mainDialogFragment != null) {
                    mainDialogFragment.update(MainDialogAction.SUPER_BAN, superMessage.value);
                }
                break;
            }
            // Only results 0 and 1 show a toast; other results are silent.
            case 1230: {
                SocketMessages.LiveInviteResultMessage inviteMsg = (SocketMessages.LiveInviteResultMessage) message.obj;
                if (inviteMsg.result == 0)
                    ToastUtils.show(getString(R.string.live_invite_success));
                else if (inviteMsg.result == 1)
                    ToastUtils.show(getString(R.string.live_invite_fail));
                break;
            }
            // operatorIdx goes into toIdx and targetIdx into fromIdx, so toUser is the target and
            // fromUser the operator. Both must be known. The operator sees success or the decoded
            // error. The target sees a toast only on success, and videoType 0 picks the first
            // wording.
            case 1231: {
                SocketMessages.LiveLinkMessage liveLinkMsg = (SocketMessages.LiveLinkMessage) message.obj;
                int toIdx = liveLinkMsg.operatorIdx;
                int fromIdx = liveLinkMsg.targetIdx;
                int videoType = liveLinkMsg.type;

                RoomUser toUser = mobileRoom.getUserIndexMap().get(String.valueOf(fromIdx));
                RoomUser fromUser = mobileRoom.getUserIndexMap().get(String.valueOf(toIdx));

                if (toUser != null && fromUser != null) {
                    if (toIdx == UserStatus.getInstance().getUserIdx()) {
                        if (liveLinkMsg.result == 0) {
                            String option = videoType == 0 ? getString(R.string.off_live_success, toUser.getNickname())
                                    : getString(R.string.close_live_success, toUser.getNickname());
                            ToastUtils.show(option);
                        } else {
                            ToastUtils.show(FileNames.decodeError(liveLinkMsg.errorText));
                        }
                    }
                    if (fromIdx == UserStatus.getInstance().getUserIdx() && liveLinkMsg.result == 0) {
                        String hint = videoType == 0 ? getString(R.string.be_off_live_success, fromUser.getNickname())
                                : getString(R.string.be_close_live_success, fromUser.getNickname());
                        ToastUtils.show(hint);
                    }
                }
                break;
            }
            // State 1 hands the public mic to the anchor through the 20037 path, then informs the
            // dialog. Nothing happens without a main dialog.
            case 1232: {
                SocketMessages.LiveListenMessage liveListenerMsg = (SocketMessages.LiveListenMessage) message.obj;
                if (liveListenerMsg.state == 1 && mainDialogFragment != null) {
                    handleRoomMessage(new EventRoomMessage(20037, String.valueOf(liveListenerMsg.anchorIdx)));
                    mainDialogFragment.update(MainDialogAction.LIVE_LISTEN, liveListenerMsg);
                }
                break;
            }
            case 1233: {
                onGiftSentBarrage(message);
                break;
            }
            case 1234: {
                ShareTask shareTask = (ShareTask) message.obj;
                RoomUser shareUser = mobileRoom.getUserIndexMap().get("" + shareTask.getUserIdx());
                String shareContent = getString(R.string.share_cash, shareTask.getAddCash());
                Chat shareChat = new Chat();
                shareChat.setShareCash(true);
                shareChat.setFromUserIdx(shareTask.getUserIdx());
                if (shareUser != null)
                    shareChat.setFromUserName(shareUser.getNickname());
                shareChat.setContent(shareContent);
                mobileRoom.addChat(this, shareChat);
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                // The user who earned the share reward also gets the dialog's share-cash refresh.
                if (mainDialogFragment != null && shareTask.getUserIdx() == UserStatus.getInstance().getUserIdx())
                    mainDialogFragment.update(MainDialogAction.SHARE_CASH, null);
                break;
            }
            // An invite is declined at once while broadcasting or while the end screen is visible.
            // Only invites addressed to this user from a known inviter go further. A busy main
            // dialog declines, and an open invite prompt blocks a second one.
            case 1235: {
                SocketMessages.LiveInviteMessage unlinkMsg = (SocketMessages.LiveInviteMessage) message.obj;
                final int toIdx = unlinkMsg.inviterIdx;
                final int fromIdx = unlinkMsg.inviteeIdx;
                if (mobileRoom.isLive() || (endLiveFragment != null && endLiveFragment.isVisible())) {
                    //挂断会话
                    roomSocket.replyLiveInvite(false, toIdx, fromIdx);
                    break;
                }
                RoomUser roomUser = mobileRoom.getUserIndexMap().get(String.valueOf(toIdx));
                if (roomUser != null && UserStatus.getInstance().getUserIdx() == fromIdx) {
                    if (mainDialogFragment.isBusy()) {
                        roomSocket.replyLiveInvite(false, toIdx, fromIdx);
                    } else {
                        if (liveInviteDialog != null && liveInviteDialog.isShowing()) {
                            break;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(getString(R.string.request_invite_live, roomUser.getNickname()));
                        builder.setNegativeButton(R.string.live_invite_ignore, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                roomSocket.replyLiveInvite(false, toIdx, fromIdx);
                            }
                        });
                        builder.setPositiveButton(R.string.live_invite_accept, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The check array gives device support in [0] and enough memory in
                                // [1]. Each failure, or no network, declines with a matching
                                // toast. Only when all pass is the invite accepted and the viewer
                                // switched into broadcasting.
                                boolean adaptorTest[] = DensityUtil.checkLiveSupport(RoomActivity.this);
                                if (!adaptorTest[0]) {
                                    roomSocket.replyLiveInvite(false, toIdx, fromIdx);
                                    ToastUtils.show(getString(R.string.live_not_support));
                                } else if (!adaptorTest[1]) {
                                    roomSocket.replyLiveInvite(false, toIdx, fromIdx);
                                    ToastUtils.show(getString(R.string.live_memory_not_enough));
                                } else if (!RoomLoader.isNetworkAvailable(RoomActivity.this)) {
                                    roomSocket.replyLiveInvite(false, toIdx, fromIdx);
                                    ToastUtils.show(getString(R.string.no_network_connect));
                                } else {
                                    //连线
                                    roomSocket.replyLiveInvite(true, toIdx, fromIdx);

                                    // 消灭Window
                                    EventBus.getDefault().post(new EventDismissWindow());

                                    //转成主播
                                    goLive();
                                }
                            }
                        });
                        liveInviteDialog = builder.show();
                    }
                }

                break;
            }
            case 1236: {
                // obj is checked with instanceof, so any other payload under this code is ignored.
                if (message.obj instanceof SocketMessages.RoomNoticeMessage) {
                    if (mainDialogFragment != null) {
                        mainDialogFragment.update(MainDialogAction.ROOM_NOTICE, (SocketMessages.RoomNoticeMessage) message.obj);
                    }
                }
                break;
            }
            case 1237: {
                // 是否直接退出
                if (exitOnTimeout)
                    exitRoom();
                break;
            }
            // The management payload arrives as a string and is parsed into SuperManageBox. Both
            // IP lookups answer later, each with its own dialog update.
            case 1238:
                if (message.obj instanceof String) {
                    SuperManageBox superManageBox = SuperManageBox.getEntity((String) message.obj);
                    queryTransIpLocation(superManageBox.getTransIP());
                    queryUserIpLocation(superManageBox.getUserIP());
                    if (mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.MANAGE_BOX, superManageBox);
                }
                break;
            // Stamps the packet with the current room id before queuing it, so onRedPacketReceived
            // can later tell packets from this room apart.
            case 1239: {
                EventRedPacket eventRedPacket = (EventRedPacket) message.obj;
                eventRedPacket.setCurRoomId(mobileRoom.getRoom().getRoomId());
                mobileRoom.addRedPacket(eventRedPacket);
                showNextRedPacketRain();
                break;
            }
            case 1240: {
                showRedPacketRank((RedPacketRanks) message.obj);
                break;
            }
            case 1241: {
                EventRedPacket eventRedPacket = (EventRedPacket) message.obj;
                if (redPacketRainDialog != null)
                    redPacketRainDialog.showCash(eventRedPacket.getCash());
                break;
            }
            // Only one connect-failure alert is shown at a time; its OK button leaves the room.
            case 1242: {
                if (connectFailDialog != null && connectFailDialog.isShowing())
                    break;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.connect_room_fail));
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitRoom();
                    }
                });
                connectFailDialog = builder.show();
                break;
            }
            // Both IPs arrive as byte arrays and are trimmed. Client type "3" is set here, because
            // this packet carries only the two addresses.
            case 1244: {
                SocketMessages.MicIpMessage jMicNumChatMap = (SocketMessages.MicIpMessage) message.obj;
                String serverTransIp = new String(jMicNumChatMap.transIp).trim();
                String clientIp = new String(jMicNumChatMap.userIp).trim();
                SuperManageBox superManageBox = new SuperManageBox();
                superManageBox.setClientType("3");
                superManageBox.setTransIP(serverTransIp);
                superManageBox.setUserIP(clientIp);
                queryTransIpLocation(serverTransIp);
                queryUserIpLocation(clientIp);
                if (mainDialogFragment != null) {
                    mainDialogFragment.update(MainDialogAction.MIC_MANAGE_BOX, superManageBox);
                }
                break;
            }
        }
    }

    /**
     * Ranks are sorted by the natural ordering of their elements. Nothing happens while a rank
     * dialog is already showing. Each rank gets the photo of the matching room user, or "" if that
     * user has left. The bundle list holds a single element, the sorted ranks list itself.
     */
    @SuppressWarnings("unchecked")
    private void showRedPacketRank(RedPacketRanks redPacketRanks) {
        int index = redPacketRanks.getIndex();
        int ownCash = redPacketRanks.getOwnCash();
        List ranks = redPacketRanks.getRanks();
        Collections.sort(ranks);
        String name = mobileRoom.getRedPacketName();
        String url = mobileRoom.getRedPacketPhoto();
        boolean dialogVisible = redPacketRankDialog != null && redPacketRankDialog.getDialog() != null && redPacketRankDialog.getDialog().isShowing();
        if (!dialogVisible) {
            redPacketRankDialog = new RedPacketRankDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("nickname", name);
            bundle.putString("photo", url);
            bundle.putInt("red_packet_own_cash", ownCash);
            bundle.putInt("red_packet_index", index);
            for (RedPacketRank redPacketRank : (List<RedPacketRank>) ranks) {
                RoomUser roomUser = mobileRoom.getUserIndexMap().get(String.valueOf(redPacketRank.getUserIdx()));
                if (roomUser != null)
                    redPacketRank.setPhoto(roomUser.getPhoto());
                else
                    redPacketRank.setPhoto("");
            }
            ArrayList rankList = new ArrayList<>();
            rankList.add(ranks);
            bundle.putParcelableArrayList("red_packet_rank_list", rankList);
            redPacketRankDialog.setArguments(bundle);
            redPacketRankDialog.show(getSupportFragmentManager(), "RedPacketRankDialogFragment");
        }
    }

    /**
     * Shows at most one rain at a time, taken from the model's queue. When the sender is not in
     * the user map, it calls itself again for the next packet. This stops at a known sender or
     * when getNextRedPacket returns null.
     */
    private void showNextRedPacketRain() {
        // 结束直播、正在燃放红包、后台状态 返回
        if (endLiveFragment != null || redPacketRainDialog != null || inBackground)
            return;
        EventRedPacket eventRedPacket = mobileRoom.getNextRedPacket();
        if (eventRedPacket == null)
            return;
        if (mainDialogFragment != null)
            mainDialogFragment.onRedPacketShow();
        RoomUser roomUser = mobileRoom.getUserIndexMap().get(String.valueOf(eventRedPacket.getFromIdx()));
        if (roomUser != null) {
            String nickname = roomUser.getNickname();
            String photo = roomUser.getPhoto();
            redPacketRainDialog = new RedPacketRainDialogFragment();
            redPacketRainDialog.setListener(this);
            Bundle bundle = new Bundle();
            bundle.putInt("idx", eventRedPacket.getFromIdx());
            bundle.putString("nickname", nickname);
            bundle.putString("photo", photo);
            bundle.putInt("red_packet_index", eventRedPacket.getIndex());
            bundle.putInt("red_packet_room_id", eventRedPacket.getCurRoomId());
            redPacketRainDialog.setArguments(bundle);
            redPacketRainDialog.show(getSupportFragmentManager(), "RedPacketRainDialogFragment");
        } else
            showNextRedPacketRain();
    }

    /**
     * The address is region, city and ISP joined with no separator; failures are ignored. The
     * user-IP variant below differs only in the dialog key it updates.
     */
    private void queryTransIpLocation(String ip) {
        ApiClient.getInstance().getIpLocation(ip, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                IPLocation ipLocation = JsonUtil.fromJson(response.getData(), IPLocation.class);
                String address = ipLocation.getRegion() + ipLocation.getCity() + ipLocation.getIsp();
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.TRANS_IP_LOCATION, address);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void queryUserIpLocation(String ip) {
        ApiClient.getInstance().getIpLocation(ip, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                IPLocation ipLocation = JsonUtil.fromJson(response.getData(), IPLocation.class);
                String address = ipLocation.getRegion() + ipLocation.getCity() + ipLocation.getIsp();
                if (mainDialogFragment != null)
                    mainDialogFragment.update(MainDialogAction.USER_IP_LOCATION, address);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Ignores anchors unknown to the user map. The PC anchor list is rebuilt from room info. In
     * non-mobile rooms the joined anchor is played only when exactly one anchor has userType 0 and
     * a positive idx, so the first PC anchor to arrive starts playing.
     */
    private void onAnchorJoined(int userIdx, int roomAnchorSize) {
        RoomUser anchor = mobileRoom.getUserIndexMap().get(String.valueOf(userIdx));
        if (anchor != null) {
            mobileRoom.resetPcList(roomSocket.roomInfo);
            if (!mobileRoom.getRoom().isMobileRoom()) {
                int anchorCount = 0;
                for (int i = 0; i < mobileRoom.getAnchorList().size(); i++) {
                    if (mobileRoom.getAnchorList().get(i).getUserType() == 0 && mobileRoom.getAnchorList().get(i).getIdx() > 0) {
                        anchorCount++;
                    }
                }
                if (anchorCount == 1) {
                    anchorFragment.playAnchor(anchor.getIdx());
                }
            }

            if (mainDialogFragment != null)
                mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
        }
    }

    /**
     * In non-mobile rooms the first remaining anchor with userType 0 and a positive idx is played
     * and becomes the watch anchor. A toast appears if the watched anchor left. If the voice
     * anchor left, its video is closed and the main dialog shown again. With no anchor left, a
     * no-anchor view is shown.
     */
    public void onAnchorLeft(int anchorIdx) {
        mobileRoom.resetPcList(roomSocket.roomInfo);
        if (!mobileRoom.getRoom().isMobileRoom()) {
            if (anchorIdx == mobileRoom.getWatchAnchorId()) {
                Toast.makeText(this, R.string.pc_anchor_off, Toast.LENGTH_SHORT).show();
            }
            boolean foundAnchor = false;
            for (RoomUser user : mobileRoom.getAnchorList()) {
                if (user.getUserType() == 0 && user.getIdx() > 0) {
                    anchorFragment.playAnchor(user.getIdx());
                    mobileRoom.setWatchAnchorId(user.getIdx());
                    foundAnchor = true;
                    break;
                }
            }
            // 声音直播下播
            if (anchorIdx == mobileRoom.getVoiceAnchorId()) {
                dismissAnchorFragment();
                mobileRoom.setVoiceAnchorId(0);
                updateMainDialogVisibility(true);
            }
            if (!foundAnchor && anchorFragment != null)
                anchorFragment.showNoAnchor();
        }
        if (mainDialogFragment != null)
            mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
    }

    /**
     * Looks for the watch anchor among online anchors, then sorts the list. If it is gone,
     * onRoomLoaded runs again on the current model to pick the first online anchor, with a toast
     * when a positive watch id existed before. Otherwise the same anchor is confirmed and watched
     * again with -1.
     */
    private void updateWatchAnchor() {
        RoomUser newWatchAnchor = null;
        for (RoomUser anchor : mobileRoom.getAnchorList()) {
            if (anchor.getIdx() == mobileRoom.getWatchAnchorId() && anchor.getOnline() != 0) {
                newWatchAnchor = anchor;
            }
        }
        mobileRoom.sortAnchorList();

        if (newWatchAnchor == null) { // 当前主播下播
            int preAnchorId = mobileRoom.getWatchAnchorId();
            onRoomLoaded(mobileRoom);
            if (preAnchorId > 0) {
                ToastUtils.show(getResources().getString(R.string.anchor_left));
            }
        } else {
            if (newWatchAnchor.getOnline() == 2) {
            }
            mobileRoom.setWatchAnchorId(newWatchAnchor.getIdx());
            if (mainDialogFragment != null)
                mainDialogFragment.onWatchAnchorChanged();
            roomSocket.watchAnchor(newWatchAnchor.getIdx(), -1);
        }

    }

    /**
     * Merges the user-map entry into the anchor list. A known anchor takes the map's led value. An
     * unknown one is added at the head in mobile rooms and at the tail otherwise. A led of 0
     * becomes 50 unless in anchorLiveMode; the flags are set and the public mic is cleared.
     */
    private void onAnchorLive(int anchorIdx) {
        RoomUser anchor = mobileRoom.getAnchorWithId(anchorIdx);
        RoomUser anchorFromMap = mobileRoom.getUserIndexMap().get("" + anchorIdx);
        if (anchorFromMap != null) {
            if (anchor != null) {
                anchor.setLed(anchorFromMap.getLed());
            } else {
                anchor = anchorFromMap;
                anchor.setOnline(1);
                anchor.setUserType(1);
                if (mobileRoom.getRoom().isMobileRoom())
                    mobileRoom.getAnchorList().add(0, anchor);
                else
                    mobileRoom.getAnchorList().add(anchor);
            }
        }
        if (anchor != null) {
            anchor.setOnline(1);
            anchor.setAudioOn(true);
            if (anchor.getLed() == 0 && !anchorLiveMode)
                anchor.setLed(50);
            else if (anchorFromMap != null)
                anchor.setLed(anchorFromMap.getLed());
            anchor.setPublicMic(false);
            if (mobileRoom.getRoom().isMobileRoom())
                mobileRoom.sortAnchorList();
            if (mainDialogFragment != null)
                mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
        }
    }

    /**
     * Only code 1207 carries a LeaveMessage; the empty-mic-list path passes another message and
     * leaves leaveInfo null. The leaving anchor is marked offline and removed from the list,
     * unless it is the one being watched. If it held the public mic, that mic is cleared.
     */
    private void handleAnchorLeave(Message message) {
        LeaveInfo leaveInfo = null;
        // 主播下播
        if (message.what == 1207) {
            leaveInfo = new LeaveInfo((SocketMessages.LeaveMessage) message.obj);

            for (RoomUser user : mobileRoom.getAnchorList()) {
                if (leaveInfo.getArchorId() == user.getIdx()) {
                    user.setOnline(0);
                    user.setAudioOn(false);
                    if (leaveInfo.getArchorId() != mobileRoom.getWatchAnchorId()) {
                        mobileRoom.getAnchorList().remove(user);
                    }
                    if (mobileRoom.getRoom().isMobileRoom())
                        mobileRoom.sortAnchorList();
                    if (mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.ANCHOR_LIST, null);
                    break;
                }
            }
            // 主播下麦通知
            if (mobileRoom.getPublicAnchor() != null && mobileRoom.getPublicAnchor().getIdx() == leaveInfo.getArchorId()) {
                mobileRoom.getPublicAnchor().setPublicMic(false);
                mobileRoom.setPublicAnchor(null);
                mobileRoom.sortAnchorList();
                if (mainDialogFragment != null)
                    mainDialogFragment.onPublicMicChanged();
            }
        }

        // The end screen is considered when leaveInfo is null or the watched anchor left. It is
        // skipped only when the anchor list is empty and the user's leader is 50 or more. For
        // example, leader 60 with no anchors gets no end screen.
        if (leaveInfo == null || leaveInfo.getArchorId() == mobileRoom.getWatchAnchorId()) {
            exitOnTimeout = false;
            if (mobileRoom.getAnchorList().size() != 0 || UserStatus.getInstance().userInfo.getLeader() < 50) {
                showEndLiveFragment(leaveInfo);
            }
        }
    }

    /**
     * Type 1 is private. Blocked senders are dropped, and idx -1 is labelled as system. A message
     * this user sent needs a known recipient, and a received one needs a known sender. PC chats
     * also go into the public list with an @ prefix. Other types are public: a public chat needs a
     * known sender, and reward messages go to the banner rather than the list.
     */
    private void addChatMessage(Chat chat) {
        if (chat.getType() == 1) { // 私聊

            // 加入黑名单的用户消息不显示
            if (BlockedUserManager.getInstance().isBlocked(chat.getFromUserIdx())) {
                return;
            }
            if (chat.getFromUserIdx() == -1) {
                chat.setFromUserName(RoomActivity.this.getString(R.string.system_name));
                chat.setToUserIdx(UserStatus.getInstance().getUserIdx());
            } else {
                if (chat.getFromUserIdx() == UserStatus.getInstance().getUserIdx()) {
                    RoomUser toUser = mobileRoom.getUserIndexMap().get(
                            "" + chat.getToUserIdx());
                    if (toUser == null)
                        return;
                    chat.setToUserName(toUser.getNickname());
                    chat.setToHead(toUser.getPhoto());
                    chat.setToSex(toUser.getSex());
                    chat.setToLevel(toUser.getLevel());
                    chat.setFromGrandLevel(toUser.getGrandLevel());
                } else { // 别人发的私聊
                    RoomUser firUser = mobileRoom.getUserIndexMap().get(
                            "" + chat.getFromUserIdx());
                    if (firUser == null)
                        return;
                    chat.setFromUserName(firUser.getNickname());
                    chat.setFromHead(firUser.getPhoto());
                    chat.setFromSex(firUser.getSex());
                    chat.setFromLevel(firUser.getLevel());
                    chat.setFromGrandLevel(firUser.getGrandLevel());
                    chat.setToUserIdx(roomSocket.userInfo.getIdx());
                    // The PC-chat copy into the public list happens only while the main dialog
                    // exists.
                    if (mainDialogFragment != null) {

                        if (chat.isPcChat()) {
                            chat.setPublicChat(true);
                            chat.setContent(chat.getContent());
                            if (mainDialogFragment != null)
                                mainDialogFragment.update(
                                        MainDialogAction.PRIVATE_CHAT, chat);
                            if (chat.getToUserIdx() == UserStatus.getInstance()
                                    .getUserIdx())
                                chat.setContent(getString(R.string.at_for_you, chat.getContent()));
                            else
                                chat.setContent(getString(R.string.at_user_content, roomSocket.userInfo.getNick(), chat.getContent()));
                            mobileRoom.addChat(RoomActivity.this, chat);
                            if (mainDialogFragment != null)
                                mainDialogFragment
                                        .update(MainDialogAction.CHAT_LIST, null);
                        } else {
                            chat.setContent(chat.getContent());
                        }

                    }
                }
            }

            if (mainDialogFragment != null) {
                if (!chat.isPcChat())
                    mainDialogFragment.update(MainDialogAction.PRIVATE_CHAT, chat);
            }
        } else { // 公聊
            if (chat.isPublicChat()) {
                RoomUser firUser = mobileRoom.getUserIndexMap().get(
                        "" + chat.getFromUserIdx());
                if (firUser == null)
                    return;
                chat.setFromUserName(firUser.getNickname());
                chat.setFromLevel(firUser.getLevel());
                chat.setFromGrandLevel(firUser.getGrandLevel());
            }
            if (chat.isRewardMsg()) {
                if (mainDialogFragment != null) {
                    mainDialogFragment.update(MainDialogAction.REWARD_MESSAGE, chat);
                }
            } else {
                mobileRoom.addChat(RoomActivity.this, chat);
                // 更新聊天列表
                if (mainDialogFragment != null) {
                    mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                }
            }
        }
    }

    /**
     * Content is filtered first, and a message left empty afterwards is dropped. Only non-PC chats
     * get the @ prefix for a known recipient before addChatMessage fills in the user data.
     */
    private void handleSocketChat(ChatPacket chatPacket, boolean isPcChated) {
        Chat chat = new Chat(chatPacket, isPcChated);
        String content = FileNames.filterContent(chat.getContent());
        chat.setContent(content);
        if (!TextUtils.isEmpty(content)) {
            if (isPcChated)
                chat.setPcChat(true);

            // 添加@
            RoomUser toUser;
            if (!isPcChated) {
                toUser = mobileRoom.getUserIndexMap().get("" + chat.getToUserIdx());
                if (toUser != null) {
                    if (toUser.getIdx() == UserStatus.getInstance().getUserIdx())
                        chat.setContent(getString(R.string.at_for_you, chat.getContent()));
                    else
                        chat.setContent(getString(R.string.at_user_content, toUser.getNickname(), chat.getContent()));
                }
            }

            addChatMessage(chat);
        }

    }

    // 余额不足
    private void showNoCurrencyDialog() {
        // 避免dialog重复提示
        if (noCurrencyDialog == null || !noCurrencyDialog.isShowing()) {
            // The negative button only closes the alert. The positive one opens recharge with
            // from_room set, and onResume refreshes the cash label on return.
            AlertDialog.Builder builder = new AlertDialog.Builder(RoomActivity.this);
            builder.setMessage(getString(R.string.live_no_enough_currency));
            builder.setNegativeButton(R.string.live_no_money, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setPositiveButton(R.string.live_go_charge, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(RoomActivity.this, RechargeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("from_room", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            noCurrencyDialog = builder.show();
        }
    }

    /**
     * arg2 -1 means the balance was too low, which leads to the recharge prompt and a cash
     * refresh. Any other value shows obj as a toast, which is also how connectRunnable's retry
     * text appears.
     */
    private void handleGiftResult(Message msg) {
        if (msg.arg2 == -1) {
            // 送礼物的账户余额不足时，提示是否前往充值中心
            showNoCurrencyDialog();
            if (mainDialogFragment != null)
                mainDialogFragment.update(MainDialogAction.CASH, String.valueOf(UserStatus.getInstance().getCash()));
        } else
            ToastUtils.show((String) msg.obj);
    }

    /**
     * Codes 102 and 2 open the recharge prompt, and 129 goes to the dialog as a server tip. Every
     * other code shows a toast, and 1000 also leaves the room first.
     */
    private void handleServerError(int what, String error) {
        if (what == 102 || what == 2) { //余额不足
            showNoCurrencyDialog();
        } else if (what == 129) {
            if (mainDialogFragment != null) {
                mainDialogFragment.update(MainDialogAction.SERVER_TIP, error);
            }
        } else {
            if (what == 1000) {
                exitRoom();
            }
            ToastUtils.show(error);
        }
    }

    /**
     * Adds a "followed you" chat line only when this user is the target and the follower is still
     * in the room.
     */
    private void handleAttention(SocketMessages.AttentionMessage attention) {
        int toUserIdx = attention.toIdx;
        if (toUserIdx == roomSocket.userInfo.getIdx()) {
            int fromUserIdx = attention.fromIdx;
            RoomUser roomUser = mobileRoom.getUserIndexMap().get(
                    "" + fromUserIdx);
            if (roomUser != null) {
                Chat attentionChat = new Chat();
                attentionChat.setFromUserIdx(fromUserIdx);
                attentionChat.setFromUserName(roomUser.getNickname());
                attentionChat.setFromLevel(roomUser.getLevel());
                attentionChat.setFromGrandLevel(roomUser.getGrandLevel());
                attentionChat.setContent(getResources().getString(R.string.attention_you));
                attentionChat.setToUserIdx(toUserIdx);
                mobileRoom.addChat(RoomActivity.this, attentionChat);
                if (mainDialogFragment != null) {
                    mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
                }
            }
        }
    }

    /**
     * The cash label is refreshed before any check, so it updates even when the gift is dropped.
     * The gift catalog must be loaded and contain the item. Broadcast gifts (1129) take names
     * straight from the packet and are marked luxurious. Room gifts need both users in the user
     * map.
     */
    private void handleGiftMessage(Message msg) {
        if (mainDialogFragment != null)
            mainDialogFragment.update(MainDialogAction.CASH, String.valueOf(UserStatus.getInstance().getCash()));

        // 避免进入房间时礼物还没初始化完成
        if (GiftManager.getInstance() == null || GiftManager.getInstance().getGiftList().size() == 0)
            return;
        GiftItem giftItem = (GiftItem) msg.obj;
        Gift gift = GiftManager.getInstance().getGift(giftItem.itemIndex);
        if (gift == null)
            return;
        Gift showGift = new Gift();
        showGift.setGiftId(gift.getGiftId());
        showGift.setGiftType(gift.getGiftType());
        showGift.setName(gift.getName());
        showGift.setCount(giftItem.sendNum);
        showGift.setEndNum(showGift.getCount());
        showGift.setUnit(gift.getUnit());
        if (msg.what == 1129) {
            showGift.setFromUserIdx(giftItem.fromUserID);
            showGift.setHeadUrl("");
            showGift.setFromName(giftItem.fromUserName);
            showGift.setToUserIdx(giftItem.toUserID);
            showGift.setToName(giftItem.toUserName);
            showGift.setLuxurious(true);
        } else {
            RoomUser fromUser = mobileRoom.getUserIndexMap().get(String.valueOf(giftItem.fromUserID));
            RoomUser toUser = mobileRoom.getUserIndexMap().get(String.valueOf(giftItem.toUserID));
            if (fromUser != null && toUser != null) {
                showGift.setFromUserIdx(fromUser.getIdx());
                showGift.setFromName(fromUser.getNickname());
                showGift.setFromLevel(fromUser.getLevel());
                showGift.setHeadUrl(fromUser.getPhoto());
                showGift.setFromGrandLevel(fromUser.getGrandLevel());
                showGift.setToUserIdx(toUser.getIdx());
                showGift.setToName(toUser.getNickname());
                showGift.setToHeadUrl(toUser.getPhoto());
            } else {
                return;
            }
        }
        mobileRoom.addGift(showGift);
    }

    /**
     * Builds a barrage from one of several payloads. A FerryChatMessage gives a local barrage.
     * arg1 6 gives a full-server text (type 2), 9 a game barrage (type 4), and 8 a TransferFont
     * with a room id (type 3). A ChatPacket with arg1 1 or 7 gives type 3 with a room id, and arg1
     * 3 gives type 1. Any other arg1 is dropped.
     */
    private void onGiftSentBarrage(Message message) {
        Barrage barrage = new Barrage();
        if (message.obj instanceof SocketMessages.FerryChatMessage) {
            SocketMessages.FerryChatMessage msg = (SocketMessages.FerryChatMessage) (message.obj);
            barrage.setFromIdx(msg.fromIdx);
            barrage.setToIdx(msg.toIdx);
            barrage.setIsFullServer(false);
            RoomUser toUser = mobileRoom.getUserIndexMap().get("" + msg.toIdx);
            // No @ prefix is added when the recipient is unknown or the sender addressed
            // themselves.
            if (toUser == null || msg.fromIdx == msg.toIdx)
                barrage.setContent((new String(msg.content)).trim());
            else
                barrage.setContent(getString(R.string.at_user_content, toUser.getNickname(), (new String(msg.content)).trim()));
        } else {
            if (message.arg1 == 6) {
                String message1 = (String) message.obj;
                barrage.setIsFullServer(true);
                barrage.setType(2);
                barrage.setContent(message1);
            } else if (message.arg1 == 9) {
                SocketMessages.GameBarrageMessage rouletteBarrage = (SocketMessages.GameBarrageMessage) message.obj;
                barrage.setIsFullServer(true);
                barrage.setType(4);
                barrage.setGameId(rouletteBarrage.gameId);
                barrage.setContent(new String(rouletteBarrage.content).trim());
            } else if (message.arg1 == 8) {
                TransferFont transferFont = (TransferFont) message.obj;
                barrage.setFromIdx(transferFont.getColorFromUser());
                barrage.setFromName(transferFont.getFromUser());
                barrage.setContent(transferFont.chatContent);
                barrage.setToIdx(transferFont.getAnchorIdx());
                barrage.setVideoType(transferFont.getPhoneType());
                if (transferFont.level > 0)
                    barrage.setFromLevel(transferFont.level);
                else
                    barrage.setFromLevel(1);
                barrage.setFromGrandLevel(0);
                barrage.setIsFullServer(true);
                if (message.arg1 == 8) {
                    barrage.setRoomId(transferFont.roomId);
                    barrage.setType(3);
                } else {
                    barrage.setType(1);
                }
            } else {
                ChatPacket chatMessage = (ChatPacket) message.obj;
                if (message.arg1 == 1 || message.arg1 == 3 || message.arg1 == 7) {
                    barrage.setFromIdx(chatMessage.fromIdx);
                    barrage.setFromName(chatMessage.fromName);
                    barrage.setFromHead(chatMessage.fromHead);
                    RoomUser toUser = mobileRoom.getUserIndexMap().get("" + chatMessage.toIdx);
                    if (toUser != null)
                        barrage.setContent(getString(R.string.at_user_content, toUser.getNickname(), chatMessage.content));
                    else
                        barrage.setContent(chatMessage.content);
                    if (chatMessage.level > 0)
                        barrage.setFromLevel(chatMessage.level);
                    else
                        barrage.setFromLevel(1);
                    barrage.setFromGrandLevel(0);
                    barrage.setToIdx(chatMessage.toIdx);
                    barrage.setIsFullServer(true);
                    if (message.arg1 == 1 || message.arg1 == 7) {
                        barrage.setRoomId(chatMessage.roomId);
                        barrage.setType(3);
                    } else {
                        barrage.setType(1);
                    }
                } else {
                    return;
                }
            }
        }

        // A local barrage needs a known sender, while full-server ones may come from outside the
        // room. Known senders overwrite level, name, photo and sex with the room's data. Only
        // local barrages are also copied into the chat list.
        RoomUser fromUser = mobileRoom.getUserIndexMap().get("" + barrage.getFromIdx());
        RoomUser toUser = mobileRoom.getUserIndexMap().get("" + barrage.getToIdx());
        if (fromUser == null && !barrage.isFullServer())
            return;
        if (fromUser != null) {
            // 赋值用户信息
            barrage.setFromLevel(fromUser.getLevel());
            barrage.setFromName(fromUser.getNickname());
            barrage.setFromGrandLevel(fromUser.getGrandLevel());
            barrage.setFromHead(fromUser.getPhoto());
            barrage.setSex(fromUser.getSex());
            if (toUser != null) {
                barrage.setToName(toUser.getNickname());
            }
        }
        mobileRoom.addBarrage(barrage);
        // 消息显示在聊天界面
        if (!barrage.isFullServer()) {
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
                chat.setFromGrandLevel(fromUser.getGrandLevel());
            }
            mobileRoom.addChat(RoomActivity.this, chat);
            if (mainDialogFragment != null)
                mainDialogFragment.update(MainDialogAction.CHAT_LIST, null);
        }
    }

    /**
     * Reads the user from the socket. This user's own mute action gets a success or failure toast,
     * decided by res > 0. A successful mute of this user updates the local stop-talk flag. An
     * admin (leader 50 or more) seeing another user muted updates that cached user. If that user
     * is missing from mapUserList, the exception is caught and printed.
     */
    private void handleForbiddenTalk(ForbiddenTalk forbiddenTalk) {
        try {
            UserInfo userInfo = roomSocket.userInfo;
            // 客户端自己的禁言操作
            if (forbiddenTalk.fromUserIdx == userInfo.getIdx()) {
                if (forbiddenTalk.isForbidden) {
                    if (forbiddenTalk.res > 0) {
                        ToastUtils.show(getString(R.string.room_stop_talk_success));
                    } else {
                        ToastUtils.show(getString(R.string.room_stop_talk_fail));
                    }
                } else {
                    if (forbiddenTalk.res > 0) {
                        ToastUtils.show(getString(R.string.room_cancel_stop_talk_success));
                    } else {
                        ToastUtils.show(getString(R.string.room_cancel_stop_talk_fail));
                    }
                }
            }
            // 被管理员禁言
            if (forbiddenTalk.toUserIdx == userInfo.getIdx() && forbiddenTalk.res > 0) {
                UserInfo toUser = roomSocket.roomInfo.mapUserList.get(String.valueOf(forbiddenTalk.fromUserIdx));
                if (forbiddenTalk.isForbidden) {
                    ToastUtils.show(getString(R.string.room_be_stop_talk, toUser != null ? toUser.getNick() : ""));
                    userInfo.setStopTextTalk(true);
                } else {
                    ToastUtils.show(getString(R.string.room_be_allow_talk));
                    userInfo.setStopTextTalk(false);
                }
            } else if (forbiddenTalk.toUserIdx != userInfo.getIdx() && userInfo.getLeader() >= 50) { // 操作-房主、管理员查看某用户被禁言
                UserInfo toUser = roomSocket.roomInfo.mapUserList.get(String.valueOf(forbiddenTalk.toUserIdx));
                toUser.setStopTextTalk(forbiddenTalk.isForbidden);
                if (forbiddenTalk.isForbidden) {
                    ToastUtils.show(getString(R.string.room_user_be_stop_talk, toUser.getNick()));
                } else {
                    ToastUtils.show(getString(R.string.room_user_be_allow_talk, toUser.getNick()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The user who kicked gets a toast for nRes 0, 1 or any other value. On success, a kicked self
     * logs out when the dialog exists, sees who kicked, and leaves the room. Any other kicked user
     * is removed from the model's list and map only.
     */
    private void handleKickUser(KickRoomUser kickRoomUser) {
        if (kickRoomUser.nFromUserIdx == roomSocket.userInfo.getIdx()) {
            if (kickRoomUser.nRes == 0) {
                ToastUtils.show(getString(R.string.room_kicked_success));
            } else if (kickRoomUser.nRes == 1) {
                ToastUtils.show(getString(R.string.room_kicked_no_permission));
            } else {
                ToastUtils.show(getString(R.string.room_kicked_fail));
            }
        }

        if (kickRoomUser.nRes == 0) {
            // 踢出自己
            if (kickRoomUser.nToUserIdx == roomSocket.userInfo.getIdx()) {
                if (mainDialogFragment != null)
                    AccountHelper.logout(this);
                RoomUser toUser = mobileRoom.getUserIndexMap().get(String.valueOf(kickRoomUser.nFromUserIdx));
                String name = "";
                if (toUser != null)
                    name = toUser.getNickname() + "(idx:" + toUser.getIdx() + ")";
                ToastUtils.showWithDuration(getResources().getString(R.string.out_home, name), 1);
                exitRoom();
            } else {
                // 踢出其他用户
                if (mobileRoom.getUserIndexMap().containsKey(String.valueOf(kickRoomUser.nToUserIdx))) {
                    RoomUser roomUser = mobileRoom.getUserIndexMap().get(String.valueOf(kickRoomUser.nToUserIdx));
                    mobileRoom.getRoomUserList().remove(roomUser);
                    mobileRoom.getUserIndexMap().remove(String.valueOf(kickRoomUser.nToUserIdx));
                    if (mainDialogFragment != null)
                        mainDialogFragment.update(MainDialogAction.USER_LIST, null);
                }
            }
        }
    }

    /**
     * The order matters. The video is closed and state reset, which sets intentRoom to null. Then
     * the new intentRoom is set before initRoom, so initRoom takes the viewer path into the new
     * room.
     */
    public void switchRoom(RoomHome roomHome) {
        dismissAnchorFragment();
        resetRoomState();
        UserStatus.intentRoom = new Room(roomHome);
        if (anchorFragment != null)
            anchorFragment.stopVideo();
        initRoom();
    }

    /**
     * Acts only for a viewer on a full-server type 3 barrage with a positive room id. In the same
     * room it either says the anchor is already shown or posts EventChangeAnchor for the matching
     * anchor. In another room it asks first, then switches with a RoomHome built from the barrage.
     */
    public void handleTransportBarrage(final Barrage barrage) {
        if (!mobileRoom.isLive() && barrage.isFullServer() && barrage.getType() == 3 && barrage.getRoomId() > 0) {
            if (barrage.getRoomId() == mobileRoom.getRoom().getRoomId()) {
                if (barrage.getToIdx() == mobileRoom.getWatchAnchorId()) {
                    ToastUtils.show(getResources().getString(R.string.live_already_in));
                } else {
                    for (RoomUser roomUser : mobileRoom.getAnchorList()) {
                        if (roomUser.getIdx() == barrage.getToIdx()) {
                            EventChangeAnchor changeAnchor = new EventChangeAnchor();
                            changeAnchor.setRoomUser(roomUser);
                            EventBus.getDefault().post(changeAnchor);
                        }
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.transport));
                builder.setMessage(getString(R.string.transport_msg, barrage.getFromName()));
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setPositiveButton(R.string.transport_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RoomHome roomHome = new RoomHome();
                        roomHome.setRoomId(barrage.getRoomId());
                        roomHome.setNickname("");
                        roomHome.setHeadImg("");
                        roomHome.setVideoType(String.valueOf(barrage.getVideoType()));
                        roomHome.setUserIdx(barrage.getToIdx());
                        switchRoom(roomHome);
                        ClickReporter.getInstance().report(new ClickParam("room_transportDanmaku_click"));
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. Video type is "1" for mobile rooms and "0"
     * otherwise, and the room's anchor becomes the user to watch.
     */
    public void enterRoomFromHome(MobileRoom mobileRoom) {
        RoomHome roomHome = new RoomHome();
        roomHome.setRoomId(mobileRoom.getRoom().getRoomId());
        roomHome.setNickname("");
        roomHome.setHeadImg("");
        roomHome.setRoomName(mobileRoom.getRoom().getRoomName());
        if (mobileRoom.getRoom().isMobileRoom())
            roomHome.setVideoType("1");
        else
            roomHome.setVideoType("0");
        roomHome.setUserIdx(mobileRoom.getRoom().getAnchorIdx());
        switchRoom(roomHome);
    }

    /**
     * Only closes the video; the fragment stays attached and the field keeps its reference.
     */
    public void dismissAnchorFragment() {
        if (anchorFragment != null) {
            anchorFragment.closeVideo();
        }
    }

    public void onGiftReceived(int giftId) {
        if (anchorFragment != null) {
            anchorFragment.showGiftEffect(giftId);
        }
        if (liveActionFragment != null) {
            liveActionFragment.showGiftEffect();
        }
    }

    public void onGiftSent(int giftId) {
        if (anchorFragment != null) {
            anchorFragment.hideGiftEffect(giftId);
        }
        if (liveActionFragment != null) {
            liveActionFragment.hideGiftEffect();
        }
    }

    // 请求房间ID
    private void requestRoomId() {
        // The response is read through toString as an integer room id. The room's ip and port are
        // filled only when RoomIpManager has an entry. Success sets roomIdReady, which opens
        // onShareRequested. Failure keeps it false, so share choices are ignored.
        long timeMillis = System.currentTimeMillis();
        ApiClient.getInstance().getLiveRoomId(UserStatus.getInstance().getUserIdx(), timeMillis, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                Room room = new Room();
                roomId = Integer.valueOf(response.toString());
                room.setRoomId(roomId);
                room.setAnchorIdx(UserStatus.getInstance().getUserIdx());
                room.setMobileRoom(true);
                RoomIpInfo roomIpInfo = RoomIpManager.getInstance().getRoomIp(false);
                if (roomIpInfo != null) {
                    room.setIp(roomIpInfo.getIp());
                    room.setPort(roomIpInfo.getPort());
                }
                mobileRoom.setWatchAnchorId(UserStatus.getInstance().getUserIdx());
                mobileRoom.setRoomVideoTransIp(room);
                roomIdReady = true;
            }

            @Override
            public void onFailure(String error) {
                roomIdReady = false;
                ToastUtils.showRes(R.string.live_room_id_fail);
            }
        });
    }

    /**
     * Used for rooms entered with type 1. It looks for the anchor whose idx matches the room's
     * anchor idx, turns on quick-show video and watches that anchor. It creates or refreshes
     * AnchorFragment. No match leaves things as they are; an empty list shows the no-anchor view.
     */
    private void selectWatchAnchor() {
        if (mobileRoom.getAnchorList().size() != 0) {
            for (RoomUser roomUser : mobileRoom.getAnchorList()) {
                if (mobileRoom.getRoom().getAnchorIdx() == roomUser.getIdx()) {
                    mobileRoom.getRoom().setQuickShowVideo(true);
                    mobileRoom.setWatchAnchorId(roomUser.getIdx());
                    if (anchorFragment == null) {
                        anchorFragment = new AnchorFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("anchor", mobileRoom);
                        anchorFragment.setArguments(bundle);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(android.R.id.content, anchorFragment)
                                .commitAllowingStateLoss();
                        if (mainDialogFragment != null)
                            mainDialogFragment.onQuickShowVideo();
                    } else {
                        anchorFragment.refresh();
                        if (mainDialogFragment != null)
                            mainDialogFragment.onQuickShowVideo();
                    }
                    break;
                }
            }
        } else {
            if (mainDialogFragment != null) {
                mainDialogFragment.showNoAnchor();
            }
        }

    }

    /**
     * Request code 103 links this call to onPermissionGranted and onPermissionDenied, which both
     * branch on it.
     */
    private void requestLivePermissions() {
        PermissionDialog.with(this)
                .requestCode(103)
                .permissions(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                .rationale(getString(R.string.live_permission_explanation))
                .request();
    }

    /**
     * Codes 10103 and 10104 with data are passed to the Tencent SDK with ShareCallbackListener. On
     * 16061 the three live permissions are checked again: all granted continues to initLocation,
     * anything else shows a toast and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 10104 && data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareCallbackListener());
        }
        if (requestCode == 10103 && data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareCallbackListener());
        }
        if (requestCode == 16061) {
            if (PermissionDialog.hasPermissions(this, android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                initLocation();
            } else {
                Toast.makeText(this, R.string.setting_permission_fail, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the low 16 bits are compared. For example, 0x10069 & 0xffff is 0x69, which is 105,
        // so that result is not forwarded to PermissionDialog.
        if (105 != (0xffff & requestCode)) {
            PermissionDialog.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> permissions) {
        if (requestCode == 103) {
            initLocation();
        }
    }

    /**
     * showSettingDialog reports whether it could show the settings prompt; if it could not, the
     * screen finishes at once. Cancelling the prompt finishes the screen only for the live request
     * (103).
     */
    @Override
    public void onPermissionDenied(final int requestCode, List<String> permissions) {
        String title = requestCode == 103 ? getString(R.string.live_permission_explanation) : getString(R.string.permission_explanation);
        boolean shouldShow = PermissionDialog.showSettingDialog(this, title, R.string.setting, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (requestCode == 103) {
                            finish();
                        }
                        Toast.makeText(RoomActivity.this, R.string.no_permission, Toast.LENGTH_SHORT).show();
                    }
                }, permissions);
        if (!shouldShow) {
            finish();
            Toast.makeText(this, R.string.no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    //----------定位----------//
    private void initLocation() {
        // locationReady must be set before showLiveDialog, which checks it. The fix is read
        // straight after the helper starts and may be null, and prepareLive then sends 0,0.
        locationReady = true;
        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.start();
        location = locationHelper.getLocation();
        showLiveDialog();
    }

    /**
     * Receives share results routed from onActivityResult. Success posts EventShareSuccess with
     * code 1 only when share info exists and the callback state is 1, then resets the state.
     * Errors and cancels reset the state to 0 after a toast.
     */
    private class ShareCallbackListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Toast.makeText(RoomActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
            //分享成功
            if (ShareStateManager.getInstance().getShareInfo() != null && ShareStateManager.getInstance().getCallbackState() == 1) {
                EventShareSuccess shareSuccess = new EventShareSuccess();
                shareSuccess.setCode(1);
                EventBus.getDefault().post(shareSuccess);
                ShareStateManager.getInstance().setCallbackState(0);
            }
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(RoomActivity.this, R.string.share_fail, Toast.LENGTH_SHORT).show();
            ShareStateManager.getInstance().setCallbackState(0);
        }

        @Override
        public void onCancel() {
            Toast.makeText(RoomActivity.this, R.string.share_cancel, Toast.LENGTH_SHORT).show();
            ShareStateManager.getInstance().setCallbackState(0);
        }
    }

    /**
     * Static, holding the activity only through a WeakReference, so queued messages such as the
     * 3000 ms delayed exit do not keep the screen alive. Messages that arrive after the activity
     * is collected are dropped.
     */
    private static class RoomMessageHandler extends Handler {

        private final WeakReference<RoomActivity> activityRef;

        public RoomMessageHandler(RoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleSocketMessage(msg);
            }
        }
    }
}
