/*
 * Runs a chat-room screen. In onCreate one MessageHandler is put into all four handler slots of a
 * SocketClient, so socket events and ping results reach onHandlerMessage on the main thread;
 * EventBus events arrive through the onEvent overloads. Almost every branch changes the shared
 * room state in the GiftTimeUtil field (users, mic users, messages, gifts) and then asks
 * mainDialog to redraw one section through update with a RoomEventType. Server choice is a chain:
 * case 1 stores the server list, connectNextServer and case 2 ping each entry in turn, and
 * openStreamServer hands the fastest to the media handler, with case 4 moving to the next one.
 * Most leave paths go through exitRoom, which closes the socket and finishes; afterwards
 * onHandlerMessage drops every message.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.Zalveren.ChatRoom.MobileRoom.listeners.RoomCallback;
import com.Zalveren.ChatRoom.MobileRoom.listeners.RoomListener;
import com.Zalveren.ChatRoom.MobileRoom.live.LiveFragment;
import com.Zalveren.ChatRoom.MobileRoom.manager.ChatFilter;
import com.Zalveren.ChatRoom.MobileRoom.manager.RoomManager;
import com.Zalveren.ChatRoom.MobileRoom.model.ChatMessage;
import com.Zalveren.ChatRoom.MobileRoom.model.EnterInfo;
import com.Zalveren.ChatRoom.MobileRoom.model.FlowerInfo;
import com.Zalveren.ChatRoom.MobileRoom.model.GiftRecord;
import com.Zalveren.ChatRoom.MobileRoom.model.GiftTimeUtil;
import com.Zalveren.ChatRoom.MobileRoom.model.RoomEnterEvent;
import com.Zalveren.ChatRoom.MobileRoom.model.RoomInviteInfo;
import com.Zalveren.ChatRoom.MobileRoom.model.RoomPayload;
import com.Zalveren.ChatRoom.MobileRoom.model.RoomStatusEvent;
import com.Zalveren.ChatRoom.MobileRoom.model.RoomTransportEvent;
import com.Zalveren.ChatRoom.MobileRoom.model.UserMicState;
import com.Zalveren.ChatRoom.MobileRoom.model.event.GiftEvent;
import com.Zalveren.ChatRoom.MobileRoom.model.event.LiveEndEvent;
import com.Zalveren.ChatRoom.MobileRoom.model.event.PendingLiveEvent;
import com.Zalveren.ChatRoom.MobileRoom.model.event.RoomHomeEvent;
import com.Zalveren.ChatRoom.MobileRoom.model.event.UserLevelEvent;
import com.Zalveren.ChatRoom.MobileRoom.ui.fragment.AnchorVideoFragment;
import com.Zalveren.ChatRoom.MobileRoom.ui.fragment.CoverFragment;
import com.Zalveren.ChatRoom.MobileRoom.ui.fragment.RoomEventType;
import com.Zalveren.ChatRoom.MobileRoom.ui.fragment.RoomLiveDialog;
import com.Zalveren.ChatRoom.MobileRoom.ui.fragment.RoomMainDialog;
import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.crypto.HashUtil;
import com.Zalveren.ChatRoom.data.UserPreferences;
import com.tg.live.entity.ForbiddenTalk;
import com.Zalveren.ChatRoom.entity.Gift;
import com.tg.live.entity.GiftItem;
import com.Zalveren.ChatRoom.entity.KickRoomUser;
import com.tg.live.entity.RoomHome;
import com.Zalveren.ChatRoom.entity.UserInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.entity.event.EventChangeAnchor;
import com.tg.live.entity.event.EventPassword;
import com.tg.live.entity.event.EventWatermark;
import com.Zalveren.ChatRoom.manager.GiftResourceManager;
import com.Zalveren.ChatRoom.net.NetworkConnector;
import com.Zalveren.ChatRoom.net.socket.RoomChatMessage;
import com.Zalveren.ChatRoom.net.socket.SocketClient;
import com.Zalveren.ChatRoom.net.socket.SocketMessages;
import com.Zalveren.ChatRoom.net.task.PingTask;
import com.Zalveren.ChatRoom.permission.PermissionHelper;
import com.Zalveren.ChatRoom.ui.activity.RechargeActivity;
import com.Zalveren.ChatRoom.ui.fragment.PassWordDialogFragment;
import com.Zalveren.ChatRoom.util.ActivityHelper;
import com.Zalveren.ChatRoom.util.ErrorLogger;
import com.Zalveren.ChatRoom.util.Prefs;
import com.tencent.android.tpush.XGPushManager;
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
 * Hosts the anchor video, cover and live fragments in the same container, R.id.layout_video_play,
 * with RoomMainDialog or RoomLiveDialog on top. Most fragment and dialog fields are null until
 * their screen is shown and are set back to null when it goes away, so nearly every use of them is
 * null-checked. Fragment transactions use commitAllowingStateLoss, so they can run from socket
 * callbacks while the activity is stopped.
 */
public class RoomActivity extends Cocos2dxActivity implements RoomListener, CoverFragment.CoverListener, PermissionHelper.PermissionResultListener {
    /**
     * The single room-state object of the activity. It is handed as a Serializable argument to
     * AnchorVideoFragment, RoomMainDialog and CoverFragment, and it is read and written by every
     * handler branch below.
     */
    private GiftTimeUtil room;
    private boolean stopped = false;
    private AnchorVideoFragment anchorFragment;
    private RoomMainDialog mainDialog;
    private RoomLiveDialog liveDialog;
    /**
     * Set only by showLiveFragment, on the path where the user starts a broadcast; removed again
     * when a LiveEndEvent is confirmed.
     */
    private LiveFragment liveFragment;
    /**
     * Non-null while the cover screen is shown. The back key, onRoomChanged and case 1218 all
     * check it before doing anything else.
     */
    private CoverFragment coverFragment;
    /**
     * One slot only. Each dialog that registers here replaces the one before it, and only
     * showCoverFragment calls onClose, to dismiss that last dialog.
     */
    private RoomCallback roomCallback;
    private SocketClient socketClient;
    /**
     * The only Handler given to the socket client, the NetworkConnector and every PingTask, so all
     * their results funnel into onHandlerMessage.
     */
    private MessageHandler handler;
    private String liveTitle = null;
    /**
     * Regenerated by generateSessionId each time reloadMainDialog runs while a live fragment
     * exists.
     */
    private String sessionId = null;
    private NetworkConnector networkConnector;
    /**
     * Read from the "room_from_transfer" intent extra, which defaults to 0 when it is absent. It
     * is set only when UserStatus.intentRoom is present.
     */
    private int roomFromTransfer;
    /**
     * Created lazily by onLocationUpdate and set to latitude and longitude 0 when no location is
     * available.
     */
    private Location location = null;
    /**
     * Chooses the path in showLiveFragment: true skips the live dialog and goes straight to
     * onLocationUpdate(0, true).
     */
    private boolean landscape = false;
    /**
     * One-shot flag: the next PendingLiveEvent clears it and reloads the main dialog.
     */
    private boolean pendingPrompt = false;
    /**
     * Worker pool for the blocking password login in verifyTask; shut down in onDestroy.
     */
    private Executor executor;

    /**
     * Returns null after exitRoom or onDestroy, because both set the field to null.
     */
    public SocketClient getSocketClient() {
        return socketClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any event can be posted to this activity; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.ac_room);
        int coreNum = Runtime.getRuntime().availableProcessors();
        // Pool size is twice the core count, capped at four cores: 2 cores give 4 threads, 8 cores
        // give 4 * 2 = 8 threads.
        executor = Executors.newFixedThreadPool((coreNum <= 4 ? coreNum : 4) * 2);
        // When the "notify" preference is on, push is unregistered while the room is open and
        // registered again in onDestroy, so the two calls must stay paired.
        if (Prefs.getBoolean(this, "notify", false)){
            XGPushManager.unregisterPush(getApplicationContext());
        }
        socketClient = new SocketClient();
        // The handler is created here on the main thread, so it binds to the main looper and every
        // message sent to it runs on the UI thread.
        handler = new MessageHandler(this);
        socketClient.roomHandler = handler;
        socketClient.giftHandler = handler;
        socketClient.chatHandler = handler;
        socketClient.userHandler = handler;

        // The room state must exist before any socket message can arrive, because onHandlerMessage
        // reads it in almost every case.
        room = new GiftTimeUtil();
        Prefs.putLong(this, "enter_room_time", System.currentTimeMillis());
        Intent intent = getIntent();
        // With a room passed in, the user enters as a viewer and the socket gets the same room
        // info; without one, the activity is the user's own live broadcast, so living is set and
        // the Cocos2d fragment is removed.
        if (UserStatus.intentRoom != null) {
            room.setRoomInfo(UserStatus.intentRoom);
            socketClient.roomInfo = room.getRoomInfo();
            room.setAnchorIdx(room.getRoomInfo().getAnchorIdx());
            room.setEnterFlag(UserPreferences.getInstance(this).getEnterFlag());
            roomFromTransfer = intent.getIntExtra("room_from_transfer", 0);
        } else {
            room.setLiving(true);
            removeCocos2dFragment();
        }
        // Only the viewer path builds the anchor video and the main dialog here; the broadcast
        // path waits for the permission result to show its live screen.
        if (!room.isLiving()) {
            anchorFragment = new AnchorVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("anchor", room);
            anchorFragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.add(R.id.layout_video_play, anchorFragment).commitAllowingStateLoss();
            showMainDialog();
        }
        // Returns at once while the room has no server list; case 1 calls it again after the
        // socket supplies transIpList.
        connectNextServer();
        // The connector reports through the same handler, and onDestroy unregisters it.
        networkConnector = new NetworkConnector(this, handler);
        networkConnector.register();
    }

    /**
     * Empty override with no super call, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Creates a fresh dialog on each call; callers check that mainDialog is null first
     * (onRoomChanged) or have just cleared the old one.
     */
    private void showMainDialog() {
        mainDialog = new RoomMainDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("live_room", room);
        mainDialog.setArguments(bundle);
        mainDialog.show(getSupportFragmentManager(), "MainDialogFragment");
    }

    /**
     * The hash input is the user idx followed directly by the current millisecond time, so idx 42
     * at time 123456 hashes the text "42123456". It needs UserStatus.userInfo to be non-null.
     */
    private void generateSessionId() {
        sessionId = HashUtil.hash("" + UserStatus.getInstance().userInfo.getIdx() + System.currentTimeMillis());
    }

    public void setMainDialogPage(int pos) {
        if (mainDialog != null) {
            mainDialog.setPage(pos);
        }
    }

    public void refreshAnchorFragment() {
        if (anchorFragment != null) {
            anchorFragment.refresh();
        }
    }

    @Override
    public void onResume() {
        // Refreshes the shown balance from UserStatus each time the screen returns, because a
        // recharge screen started from this activity may have changed it.
        super.onResume();
        MobclickAgent.onResume(this);
        stopped = false;
        if (mainDialog != null) {
            UserInfo user = UserStatus.getInstance().userInfo;
            if (user != null) {
                mainDialog.update(RoomEventType.CASH, String.valueOf(user.getUserCash()));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: EventBus first so no event reaches a half-released activity, then push,
        // connector, video, socket and the executor. Each step is null-checked because exitRoom
        // may already have released the socket and the anchor fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (Prefs.getBoolean(this, "notify", false)){
            XGPushManager.registerPush(getApplicationContext());
        }
        if (networkConnector != null) {
            networkConnector.unregister();
            networkConnector = null;
        }
        if (anchorFragment != null) {
            anchorFragment.stop();
        }
        if (coverFragment != null) {
            coverFragment = null;
        }
        if (socketClient != null) {
            socketClient.close();
            socketClient = null;
        }
        // shutdown stops new tasks but lets a queued verifyTask finish.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Reached only through showLiveAfterPermission, after the live permission request (code 103 or
     * the settings return 16061) succeeds. In landscape it calls onLocationUpdate(0, true); result
     * 0 sends that straight to reloadMainDialog instead of showing the live dialog.
     */
    private void showLiveFragment() {
        liveFragment = new LiveFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.layout_video_play, liveFragment).commitAllowingStateLoss();
        if (landscape) {
            onLocationUpdate(0, true);
        } else {
            liveDialog = new RoomLiveDialog();
            liveDialog.setListener(this);
            liveDialog.show(getSupportFragmentManager(), "LiveDialogFragment");
        }
    }

    /**
     * Needs anchorFragment to be non-null; onRoomChanged, its only shown caller, creates the
     * fragment first.
     */
    public void showAnchorUser(EnterInfo enterInfo) {
        anchorFragment.play(enterInfo.getIdx());
    }

    public void setRoomCallback(RoomCallback roomCallback) {
        this.roomCallback = roomCallback;
    }

    /**
     * Order matters: the last registered dialog is dismissed and the video stopped on every call,
     * but the main dialog is released and the cover added only once, while coverFragment is still
     * null. The event may be null (from case 1155, or from case 1205 with no mic users).
     */
    private void showCoverFragment(RoomEnterEvent event) {
        if (roomCallback != null) {
            roomCallback.onClose();
        }
        if (anchorFragment != null){
            anchorFragment.stop();
        }
        if (coverFragment == null) {
            if (mainDialog != null) {
                mainDialog.release();
                mainDialog.dismissAllowingStateLoss();
                mainDialog = null;
            }
            removeCocos2dFragment();
            coverFragment = CoverFragment.newInstance(room, event);
            coverFragment.setListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_video_play, coverFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCoverStarted() {
    }

    @Override
    public void onCoverDismissed() {
    }

    /**
     * Removing the cover is followed by a full exitRoom, so closing the cover always leaves the
     * room.
     */
    @Override
    public void onCoverClosed() {
        if (coverFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(coverFragment).commitAllowingStateLoss();
            coverFragment = null;
        }
        exitRoom();
    }

    @Override
    public void onCoverCancelled() {
    }

    @Override
    public void onFinishRequested() {
        finish();
    }

    /**
     * Back closes the cover and exits when a cover is shown, or exits when broadcasting; a viewer
     * with no cover gets nothing here. It returns false without calling super, so the key is never
     * reported as consumed by this method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (coverFragment != null) {
                onCoverClosed();
            } else if (room.isLiving()) {
                exitRoom();
            }
        }
        return false;
    }

    /**
     * Called from selectNewAnchor with the activity's own room. It resets pingIndex, removes the
     * cover and re-creates the video fragment; the fragment's bundle carries the room field, not
     * newRoom.
     */
    @Override
    public void onRoomChanged(final GiftTimeUtil newRoom) {
        pingIndex = 0;
        if (coverFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(coverFragment).commitAllowingStateLoss();
            coverFragment = null;
        }
        if (anchorFragment == null) {
            anchorFragment = new AnchorVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("anchor", room);
            anchorFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_video_play, anchorFragment).commitAllowingStateLoss();
        }
        // Only the first mic user with a non-zero mic state is used (break). With a main dialog,
        // the dialog plays that user; without one, the user becomes anchor of newRoom and video is
        // requested directly with -1.
        for (EnterInfo enterInfo : newRoom.getMicUsers()) {
            if (enterInfo.getMicState() != 0) {
                showAnchorUser(enterInfo);
                if (mainDialog != null) {
                    mainDialog.playMicUser(enterInfo);
                    mainDialog.update(RoomEventType.MIC_LIST, null);
                } else {
                    newRoom.setAnchorIdx(enterInfo.getIdx());
                    socketClient.requestVideo(enterInfo.getIdx(), -1);
                }
                break;
            }
        }
        addCocos2dFragment();
        if (mainDialog == null) {
            showMainDialog();
        }
    }

    /**
     * Index of the next server to ping. After the increment in connectNextServer or case 2 it
     * equals the count of servers pinged so far, so case 2 files each result under entry pingIndex
     * - 1.
     */
    private int pingIndex = 0;
    /**
     * Latency per "host:port" entry. Equal entries in the server list share one key, so duplicates
     * count once.
     */
    private ArrayMap<String, Float> pingResults = new ArrayMap<>();
    private List<Float> pingTimes = new ArrayList<>();
    /**
     * Filled at the end of a ping round, fastest first. Case 4 and openStreamServer index into it.
     */
    private List<String> sortedAddresses = new ArrayList<>();
    private PingTask pingTask;
    /**
     * Next fallback position for case 4. It starts at 1 because position 0, the fastest server, is
     * opened first.
     */
    private int nextIndex = 1;
    /**
     * Set by case 1195 and consumed by the next 1194, which reconnects once.
     */
    private boolean networkError = false;

    /**
     * Starts a ping round, or continues one: any running ping is cancelled and a new PingTask
     * pings only the host part of entry pingIndex, so "s1:9000" is pinged as "s1". The result
     * comes back as message 2. Callers must keep pingIndex below the list size.
     */
    private void connectNextServer() {
        if (room.getServerList() == null || room.getServerList().size() == 0) return;
        if (pingTask != null && pingTask.getStatus() == AsyncTask.Status.RUNNING) {
            pingTask.cancel(true);
        }
        pingTask = new PingTask(handler);
        pingTask.execute(room.getServerList().get(pingIndex).split(":")[0]);
        pingIndex++;
    }

    private void showToast(String msg) {
        showToastWithDuration(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Toasts are centred, both the short ones from showToast and the long kick notices.
     */
    private void showToastWithDuration(String msg, int duration){
        Toast toast = Toast.makeText(RoomActivity.this, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Clears the in-room flag, sends 6 to the media handler, stops the video and closes the socket
     * before finishing. Because socketClient is then null, any message still queued for
     * onHandlerMessage is dropped.
     */
    public void exitRoom() {
        UserStatus.getInstance().setEnterRoom(false);
        if (socketClient != null && socketClient.mediaHandler != null) {
            socketClient.mediaHandler.sendEmptyMessage(6);
        }
        if (anchorFragment != null) {
            anchorFragment.stop();
            anchorFragment = null;
        }
        if (socketClient != null) {
            socketClient.close();
            socketClient = null;
        }
        finish();
    }

    /**
     * The socket is closed at once, and the new login runs about one second later on the main
     * thread, from onFinish. pingIndex is reset so the next ping round starts at the first server.
     * A false login leaves the room; an exception is only printed.
     */
    private void startReconnectTimer() {
        socketClient.close();
        new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    pingIndex = 0;
                    if (!socketClient.login(UserStatus.getInstance().getUserIdx(), UserStatus.getInstance().getPassword(), room.getRoomInfo())) {
                        exitRoom();
                        showToast("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Registered without a thread mode, so it runs on the posting thread. While broadcasting it
     * asks first: OK ends the broadcast and removes the live fragment, Cancel changes nothing. A
     * viewer leaves the room at once.
     */
    @Subscribe
    public void onEvent(LiveEndEvent event) {
        if (room.isLiving()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.live_end_live));
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    room.setLiving(false);
                    if (liveFragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(liveFragment).commitAllowingStateLoss();
                        liveFragment = null;
                    }
                }
            });
            builder.show();
        } else {
            exitRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftEvent giftEvent) {
        handleRoomEvent(giftEvent);
    }

    /**
     * Cancel leaves the room. Otherwise the new password is written into the room info and, only
     * when a network is connected, verifyTask logs in again on the pool; with no connection
     * nothing more happens.
     */
    @Subscribe
    public void onEvent(EventPassword password){
        if (password.isCancel()){
            exitRoom();
        }else{
            room.getRoomInfo().setPassword(password.getPassword());
            if (NetworkConnector.isConnected(this)){
                executor.execute(verifyTask);
            }
        }
    }

    /**
     * Runs on a pool thread, so it never touches views: on a failed login it posts 1132 with an
     * empty obj and arg2 0, which handleGiftError turns into a plain toast on the main thread, and
     * then closes the socket. Exceptions are logged through ErrorLogger.
     */
    private Runnable verifyTask = new Runnable() {
        @Override
        public void run() {
            try {
                UserInfo user = UserStatus.getInstance().userInfo;
                if (user != null && !socketClient.login(user.getIdx(), user.getPassword(), room.getRoomInfo())){
                    handler.sendMessage(handler.obtainMessage(1132, ""));
                    socketClient.close();
                }
            }catch (Exception e){
                ErrorLogger.log(e);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventWatermark event) {
        if (mainDialog != null) {
            if (event.isShow()) {
                mainDialog.showWatermark();
            } else {
                mainDialog.hideWatermark();
            }
        }
    }

    /**
     * Event data shape depends on the code: 20029 and 20030 carry a map of string parameters,
     * 20048 a RoomPayload, 20047 a RoomStatusEvent, and 20037 and 20045 a user idx as a String.
     * Integer.valueOf throws NumberFormatException on text that is not numeric.
     */
    private void handleRoomEvent(GiftEvent event) {
        UserInfo user = UserStatus.getInstance().userInfo;
        switch (event.getCode()) {
            case 20029:
                // 20029 takes the user idx from "roomSecondParam" and removes that user from the
                // mic list; an unknown idx changes nothing.
                int index = Integer.valueOf((String) ((Map) event.getData()).get("roomSecondParam"));
                EnterInfo enterInfo = room.findMicUser(index);
                if (enterInfo != null) {
                    room.getMicUsers().remove(enterInfo);
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.MIC_LIST, null);
                    }
                }
                break;
            case 20030:
                Map map = (Map) event.getData();
                // 20030: "roomFirstParam" names the user and "roomSecondParam" equal to "1" turns
                // the mic on, any other number turns it off; the list is re-sorted afterwards.
                index = Integer.valueOf((String) map.get("roomFirstParam"));
                enterInfo = room.findMicUser(index);
                if (enterInfo != null) {
                    enterInfo.setOnMic(Integer.valueOf((String) map.get("roomSecondParam")) == 1);
                    room.sortMicUsers();
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.MIC_LIST, null);
                    }
                }
                break;
            case 20048:
                RoomPayload payload = (RoomPayload) event.getData();
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.ROOM_NOTICE, payload);
                }
                break;
            case 20047:
                RoomStatusEvent statusEvent = (RoomStatusEvent) event.getData();
                // Updates the stored grand level. Only when the user is the current one is a
                // UserLevelEvent posted, which needs UserStatus.userInfo to be non-null.
                EnterInfo statusEnterInfo = room.getUserMap().get("" + statusEvent.getUserIdx());
                if (statusEnterInfo != null) {
                    statusEnterInfo.setGrandLevel(statusEvent.getGrandLevel());
                    if (user.getIdx() == statusEnterInfo.getIdx()) {
                        UserLevelEvent lev = new UserLevelEvent();
                        lev.setGrandLevel(statusEnterInfo.getGrandLevel());
                        lev.setUpgradeTip(statusEvent.getUpgradeTip());
                        lev.setUpgradeType(statusEvent.getUpgradeType());
                        EventBus.getDefault().post(lev);
                    }
                }
                break;
            case 20037:
                int anchorIdx = Integer.valueOf((String) event.getData());
                EnterInfo anchorEnterInfo = room.findMicUser(anchorIdx);
                if (anchorEnterInfo == null) {
                    break;
                }
                // Acts only when the selection changes. With anchor 5 and 7 selected, "9" selects
                // 9, clears 7 and shows 9 in the dialog; "5" selects the anchor and hides the
                // selected-user view instead.
                if (room.getSelectedUser() == null || anchorEnterInfo.getIdx() != room.getSelectedUser().getIdx()) {
                    anchorEnterInfo.setSelected(true);
                    if (room.getSelectedUser() != null) {
                        room.getSelectedUser().setSelected(false);
                    }

                    if (anchorEnterInfo.getIdx() != room.getAnchorIdx()) {
                        if (mainDialog != null) {
                            mainDialog.showSelectedUser(anchorEnterInfo);
                        }
                    } else {
                        if (mainDialog != null) {
                            mainDialog.hideSelectedUser();
                        }
                    }
                    room.setSelectedUser(anchorEnterInfo);
                    room.sortMicUsers();
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.MIC_LIST, null);
                    }
                }
                break;
            case 20045:
                int micUserIdx = Integer.valueOf((String) event.getData());
                EnterInfo micUser = room.findMicUser(micUserIdx);
                if (micUser == null) {
                    break;
                }
                // A mic user is played only while its mic state is non-zero.
                if (micUser.getMicState() != 0 && mainDialog != null) {
                    mainDialog.playMicUser(micUser);
                }
                break;
            case 30000:
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.REFRESH, null);
                }
                break;
            case 10021:
                exitRoom();
                break;
        }
    }

    /**
     * Main-thread dispatcher for every socket, ping and network message. The early return on a
     * null socket drops messages that arrive after exitRoom or onDestroy.
     */
    private void onHandlerMessage(Message message) {
        if (socketClient == null) {
            return;
        }
        switch (message.what) {
            case 1:
                // Stores the transfer servers, picks a random one as the current address (a list
                // of 3 gives index 0, 1 or 2) and starts a ping round.
                if (socketClient.roomData.transIpList != null && socketClient.roomData.transIpList.size() != 0) {
                    room.setServerList(socketClient.roomData.transIpList);
                    if (room.getServerList().size() > 0) {
                        Random random = new Random();
                        room.setServerAddress(room.getServerList().get(random.nextInt(room.getServerList().size())));
                    }
                    connectNextServer();
                }
                break;
            case 2:
                // Results outside 1 to list size are ignored. The first result of a round clears
                // the old data, each result is stored under the server just pinged, and then
                // either the next server is pinged or the round ends.
                if (pingIndex > 0 && pingIndex < room.getServerList().size() + 1) {
                    if (pingIndex == 1) {
                        pingResults.clear();
                        pingTimes.clear();
                    }
                    pingResults.put(room.getServerList().get(pingIndex - 1), (Float) message.obj);
                    pingTimes.add((Float) message.obj);
                    if (pingTask != null && pingTask.getStatus() == AsyncTask.Status.RUNNING) {
                        pingTask.cancel(true);
                    }
                    pingTask = new PingTask(handler);
                    // Sorting the times and matching each back to its address orders servers by
                    // latency: a at 30, b at 10 and c at 30 give b first, then a and c in the
                    // map's key order; the second 30 adds nothing new.
                    if (pingIndex == room.getServerList().size()) {
                        Collections.sort(pingTimes);
                        sortedAddresses.clear();
                        for (Float time : pingTimes) {
                            for (String address : pingResults.keySet()) {
                                if (time.equals(pingResults.get(address)) && !sortedAddresses.contains(address)) {
                                    sortedAddresses.add(address);
                                }
                            }
                        }
                        // When the fastest server is already the current address, 5 goes to the
                        // media handler and the break also skips pingIndex++; otherwise the
                        // fastest server is opened.
                        if (sortedAddresses.get(0).equals(room.getServerAddress())) {
                            socketClient.mediaHandler.sendEmptyMessage(5);
                            break;
                        }
                        openStreamServer(0);
                    } else {
                        pingTask.execute(room.getServerList().get(pingIndex).split(":")[0]);
                    }
                    pingIndex++;
                }
                break;
            // Each 4 opens the next server by latency. After the list is used up it reopens the
            // fastest and sends 6; nextIndex is not reset here, so every later 4 takes that same
            // branch.
            case 4:
                if (nextIndex < sortedAddresses.size()) {
                    openStreamServer(nextIndex);
                    nextIndex++;
                } else {
                    openStreamServer(0);
                    socketClient.mediaHandler.sendEmptyMessage(6);
                }
                break;
            // arg1 1, -2 and -3 each add a local notice line to the chat; any other value adds
            // nothing.
            case 1124: {
                String reason = "";
                if (message.arg1 == 1) {
                    reason = getString(R.string.room_talk_be_blocked);
                } else if (message.arg1 == -2){
                    reason = getString(R.string.room_talk_length_limit_5);
                } else if (message.arg1 == -3) {
                    reason = getString(R.string.room_talk_length_limit_20);
                }
                if (reason.length() > 0) {
                    ChatMessage chatMsg = new ChatMessage();
                    chatMsg.setContent(reason);
                    room.addMessage(this, chatMsg);
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.CHAT, null);
                    }
                }
                break;
            }
            case 1125:
            case 1126: {
                // Only a 1125 with arg2 0 counts as a system message; 1126 is always a user chat.
                boolean isSystemMessage = message.what == 1125 && message.arg2 == 0;
                handleSocketChat((RoomChatMessage) message.obj, isSystemMessage);
                break;
            }
            case 1127:
                // Room data is loaded only while the user list is empty, so a repeated 1127 leaves
                // a filled room alone. For a non-mobile room with no anchor, the first positive
                // compere id among the first three becomes the anchor.
                if (room.getUsers().size() == 0) {
                    room.loadRoomData(socketClient.roomData);
                    if (!room.getRoomInfo().isMobileRoom() && room.getRoomInfo().getAnchorIdx() == 0) {
                        for (int i = 0; i < 3; i++) {
                            if (socketClient.roomData.compereID[i] > 0) {
                                room.setAnchorIdx(socketClient.roomData.compereID[i]);
                                break;
                            }
                        }
                    }
                    // Copies the current user's head image from the room list into the global user
                    // info.
                    EnterInfo enterInfo = room.getUserMap().get(String.valueOf(UserStatus.getInstance().getUserIdx()));
                    if (enterInfo != null && UserStatus.getInstance().userInfo != null) {
                        UserStatus.getInstance().userInfo.setHeadUrl(enterInfo.getHeadUrl());
                    }
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.USER_LIST, null);
                        mainDialog.update(RoomEventType.MIC_LIST, null);
                        mainDialog.update(RoomEventType.USER_COUNT, String.valueOf(room.getUsers().size()));
                    }
                }
                break;
            case 1128:
                showGiftMessage(message);
                break;
            case 1129:
                if (message.arg1 == 1) {
                    showGiftMessage(message);
                } else {
                    handleGiftError(message);
                }
                break;
            case 1130: {
                UserInfo userInfo = (UserInfo) message.obj;
                // An enter line is shown only for client types 3 and 4, and only when the user is
                // already in the room map. A trailing enter line is replaced, so a run of arrivals
                // shows only the latest one.
                if (userInfo.getClientType() == 3 || userInfo.getClientType() == 4) {
                    EnterInfo enterInfo = room.getUserMap().get(String.valueOf(userInfo.getIdx()));
                    if (enterInfo != null) {
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.setContent(getResources().getString(R.string.user_enter));
                        chatMessage.setEnterMessage(true);
                        chatMessage.setFromIdx(enterInfo.getIdx());
                        chatMessage.setFromName(enterInfo.getNick());
                        chatMessage.setFromLevel(enterInfo.getLevel());
                        chatMessage.setFromGrandLevel(enterInfo.getGrandLevel());
                        if (room.getMessages().size() > 0 && chatMessage.isEnterMessage()) {
                            ChatMessage lastMsg = room.getMessages().get(room.getMessages().size() - 1);
                            if (lastMsg.isEnterMessage()) {
                                room.getMessages().remove(lastMsg);
                            }
                        }
                        room.addMessage(this, chatMessage);
                        if (mainDialog != null) {
                            mainDialog.update(RoomEventType.CHAT, null);
                        }
                    }
                }
                // The socket-side room data registers every arriving user. Leader 50 or more makes
                // an admin; week star 1000 to 1899, or leader 90 or more, makes a singer, so 1500
                // counts and 1900 does not.
                socketClient.roomData.addRoomUser(userInfo);
                if (userInfo.getLeader() >= 50) {
                    socketClient.roomData.addAdmin(userInfo);
                }
                if ((userInfo.getWeekStar() >= 1000 && userInfo.getWeekStar() < 1900) || userInfo.getLeader() >= 90) {
                    socketClient.roomData.addSinger(userInfo);
                }
                EnterInfo enterInfo = new EnterInfo(userInfo);
                // VIP rule used in several places: level 30 or more except 36 and 130, so 35 is
                // VIP while 29, 36 and 130 are not.
                if (enterInfo.getLevel() >= 30 && enterInfo.getLevel() != 36 && enterInfo.getLevel() != 130) {
                    UserMicState userMic = new UserMicState();
                    enterInfo.setMicInfo(userMic);
                    room.addVipUser(enterInfo);
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.VIP_LIST, null);
                    }
                }
                // The local list and map gain the user only once, so a repeated 1130 does not
                // duplicate it.
                if (!room.getUserMap().containsKey("" + userInfo.getIdx())) {
                    room.getUsers().add(enterInfo);
                    room.getUserMap().put("" + userInfo.getIdx(), enterInfo);
                    room.sortUsers();
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.USER_LIST, userInfo);
                        mainDialog.update(RoomEventType.USER_COUNT, String.valueOf(room.getUsers().size()));
                    }
                }
                break;
            }
            case 1131:
                if (message.obj == null) {
                    break;
                }
                // obj is the leaving user's idx as a String key. Socket-side lists are changed
                // under userLock, which the socket client shares, and then the local list and map;
                // for a non-mobile room the video fragment also drops the user.
                if (room.getUserMap().containsKey(message.obj)) {
                    synchronized (socketClient.userLock) {
                        int userIdx = Integer.valueOf((String) message.obj);
                        socketClient.roomData.deleteUser(userIdx);
                        socketClient.roomData.deleteAdmin(userIdx);
                        socketClient.roomData.deleteSinger(userIdx);
                    }
                    String key = (String) message.obj;
                    EnterInfo enterInfo = room.getUserMap().get(key);
                    room.getUsers().remove(enterInfo);
                    room.getUserMap().remove(key);
                    if (!room.getRoomInfo().isMobileRoom()) {
                        anchorFragment.removeUser(Integer.valueOf(key));
                    }
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.USER_LIST, null);
                        mainDialog.update(RoomEventType.USER_COUNT, String.valueOf(room.getUsers().size()));
                    }
                }
                break;
            case 1132:
                handleGiftError(message);
                break;
            case 1133:
                startReconnectTimer();
                break;
            case 1134: {
                // Any non-zero arg1 sets the enter flag. Room state is reset only when the user is
                // already marked as in a room, so entering again clears the old state before
                // socketClient.loadRoomData runs.
                boolean enterFlag = message.arg1 != 0;
                room.setEnterFlag(enterFlag);
                if (UserStatus.getInstance().isEnterRoom()) {
                    room.reset();
                }
                UserStatus.getInstance().setEnterRoom(true);
                socketClient.loadRoomData();
                break;
            }
            case 1135: {
                // Known codes 6, 100, 8, 10 and 20 show a message; any other code finishes without
                // one. In every case the activity finishes without exitRoom.
                int errorNo = message.arg1;
                String error = null;
                if (errorNo == 6) {
                    error = getResources().getString(R.string.room_you_are_in_black_list);
                } else if (errorNo == 100) {
                    error = getResources().getString(R.string.login_room_error);
                } else if (errorNo == 8) {
                    error = getResources().getString(R.string.room_full_vip);
                } else if (errorNo == 10) {
                    error = getResources().getString(R.string.remote_login);
                } else if (errorNo == 20) {
                    error = getResources().getString(R.string.room_num_reach_limit);
                }
                if (error != null) {
                    showToast(error);
                }
                finish();
                break;
            }
            case 1137:
                onUserCountChanged(message.arg1, message.arg2);
                break;
            case 1138:
                handleAnchorLeft(message.arg1);
                break;
            case 1139: {
                SocketMessages.GiftResult giftResult = (SocketMessages.GiftResult) message.obj;
                GiftRecord giftRecord = new GiftRecord(giftResult);
                room.addGiftRecord(giftRecord);
                break;
            }
            case 1141: {
                PassWordDialogFragment passwordDialog = new PassWordDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(passwordDialog, "PassWordDialogFragment");
                transaction.commitAllowingStateLoss();
                break;
            }
            case 1153:
                showToast(getResources().getString(R.string.account_relogin));
                ActivityHelper.resetLogin(this);
                exitRoom();
                break;
            case 1155:
                showCoverFragment(null);
                break;
            case 1162:
                // arg1 is a user idx and arg2 1 means that user is now active. Afterwards at most
                // that user is marked on mic: arg1 7 with arg2 1 makes 7 active and on; 7 with
                // arg2 0 while 7 is active sets the active idx to 0 and turns everyone off.
                if (message.arg2 == 1) {
                    room.setActiveMicIdx(message.arg1);
                } else if (room.getActiveMicIdx() == message.arg1) {
                    room.setActiveMicIdx(0);
                }
                for (EnterInfo micUser : room.getMicUsers()) {
                    if (micUser.getIdx() == message.arg1 && message.arg2 == 1) {
                        micUser.setOnMic(true);
                        continue;
                    }
                    micUser.setOnMic(false);
                }
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.MIC_LIST, null);
                }
                break;
            case 1167:
                handleChatMessage(message);
                break;
            case 1174:
                // arg1 2 toasts and finishes without exitRoom. Otherwise arg1 1 turns arg2 seconds
                // into whole minutes (300 gives 5, 90 gives 1); any other arg1 passes arg2
                // unchanged to the IP-block text. Both paths then exit.
                if (message.arg1 == 2) {
                    showToast(getResources().getString(R.string.is_kicked_out));
                    finish();
                    break;
                }
                if (mainDialog != null) {
                    ActivityHelper.resetLogin(this);
                }
                if (message.arg1 == 1){
                    int time = message.arg2 / 60;
                    showToastWithDuration(getString(R.string.room_kicked_by_admin, time), Toast.LENGTH_LONG);
                } else {
                    showToastWithDuration(getString(R.string.room_kicked_block_ip_by_admin, message.arg2), Toast.LENGTH_LONG);
                }
                exitRoom();
                break;
            case 1175: {
                GiftItem item = (GiftItem) message.obj;
                String giftHit;
                // Item indexes 200 and 201 build a notice from the packet's names and fixed text;
                // 201 appends a tip only for a known user below level 11, chosen by phone
                // verification. Any other index adds a notice with empty text.
                if (item.itemIndex == 200) {
                    giftHit = item.fromUserName + "(" + item.fromUserID + "" + item.toUserName
                            + "\"\u623f\u95f4\u6240\u6709\u7ba1\u7406\u5458\u7efd\u653e\u4e86\u4e00\u675f\u5c0f\u70df\u82b1";
                } else if (item.itemIndex == 201) {
                    UserInfo self = socketClient.userInfo;
                    String tip = self != null && self.getLevel() < 11
                            ? self.isPhoneVerification()
                            ? "\uff0c\u5347\u7ea7VIP\u6361\u70df\u82b1\u53ef\u4ee5\u9886\u53d6\u53cc\u500d\u5956\u52b1"
                            : "\uff0c\u5347\u7ea7VIP\u6216\u7ed1\u5b9a\u624b\u673a\u5c31\u53ef\u4ee5\u6361\u70df\u82b1"
                            : "";
                    giftHit = item.fromUserName + "(" + item.fromUserID + "" + item.toUserName
                            + "\"\u623f\u95f4\u6240\u6709\u7528\u6237\u7efd\u653e\u4e86\u4e00\u675f\u5927\u70df\u82b1"
                            + tip;
                } else {
                    giftHit = "";
                }
                ChatMessage giftHitMessage = new ChatMessage();
                giftHitMessage.setNotice(true);
                giftHitMessage.setContent(giftHit);
                room.addMessage(this, giftHitMessage);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.CHAT, null);
                }
                break;
            }
            case 1180:
                handleForbiddenTalk((ForbiddenTalk) message.obj);
                break;
            case 1183:
                handleKickUser((KickRoomUser) message.obj);
                break;
            case 1194:
                // A 1195 shows the error and arms the flag; the next 1194 reconnects once and
                // clears it. A 1194 without an earlier 1195 does nothing.
                if (networkError) {
                    networkError = false;
                    startReconnectTimer();
                }
                break;
            case 1195:
                showToast(getString(R.string.network_error));
                networkError = true;
                break;
            case 1199: {
                // Notice with the coins and extra count from the reward, followed by a balance
                // refresh.
                SocketMessages.FireworkReward buyComplete = (SocketMessages.FireworkReward) message.obj;
                String giftHit1 = "\u606d\u559c\u60a8\u5728\u71c3\u653e\u70df\u82b1\u7684\u8fc7\u7a0b\u4e2d\u83b7\u5f97"
                        + buyComplete.coins
                        + "\u5e01\uff0c\u7531\u4e8e\u5f97\u5230\u672a\u71c3\u653e\u7684\u70df\u82b1\uff0c\u989d\u5916\u83b7\u5f97"
                        + buyComplete.extraCount + "";
                ChatMessage buyComplMessage = new ChatMessage();
                buyComplMessage.setNotice(true);
                buyComplMessage.setContent(giftHit1);
                room.addMessage(this, buyComplMessage);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.CHAT, null);
                    mainDialog.update(RoomEventType.CASH, String.valueOf(socketClient.userInfo.getUserCash()));
                }
                break;
            }
            case 1203:
            case 1204:
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.CASH, String.valueOf(socketClient.userInfo.getUserCash()));
                }
                break;
            case 1205: {
                // Marks each listed mic user who is in the room map as on mic and appends it;
                // users not in the map are skipped. A mobile room with no mic users goes to
                // handleExitMessage, where what 1205 leaves the event null and so brings up the
                // cover; otherwise an anchor is chosen.
                for (UserInfo userInfo : socketClient.roomData.listMicList) {
                    EnterInfo enterInfo = room.getUserMap().get(String.valueOf(userInfo.getIdx()));
                    if (enterInfo != null) {
                        enterInfo.setMicStatus(1);
                        enterInfo.setMicType(1);
                        enterInfo.setOnMic(true);
                        enterInfo.setMainMic(userInfo.isMainMic());
                        room.getMicUsers().add(enterInfo);
                    }
                }
                if (room.getRoomInfo().isMobileRoom()) {
                    if (room.getMicUsers().size() == 0) {
                        handleExitMessage(message);
                        break;
                    }
                    selectNewAnchor();
                }
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.MIC_LIST, null);
                }
                break;
            }
            case 1206:
                onMicUserAdded(message.arg1);
                break;
            case 1207:
                handleExitMessage(message);
                break;
            case 1208: {
                SocketMessages.ChatPacket packet = (SocketMessages.ChatPacket) message.obj;
                // An error on the user's own packet only shows the error text and stops.
                if (packet.errorFlag != 0 && packet.fromIdx == UserStatus.getInstance().getUserIdx()) {
                    try {
                        showToast(new String(packet.errorText, "").trim());
                        break;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // chatType 2 is treated as a barrage or transport line rather than a chat line.
                if (packet.chatType == 2) {
                    handleChatMessage(message);
                    break;
                }
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setFromIdx(packet.fromIdx);
                chatMessage.setToIdx(packet.toIdx);
                chatMessage.setChatType(packet.chatType);
                EnterInfo enterInfo = room.getUserMap().get("" + chatMessage.getToIdx());
                try {
                    // Content is decoded as UTF-8 and trimmed. For chatType 0 with a known
                    // recipient it gets a mention prefix, so "hi" to nick Ann reads "@Ann, hi",
                    // and the message is marked directed.
                    chatMessage.setContent(new String(packet.content, "utf-8").trim());
                    if (enterInfo != null && packet.chatType == 0) {
                        chatMessage.setContent("@" + enterInfo.getNick() + ", " + chatMessage.getContent());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (chatMessage.getChatType() == 0) {
                    chatMessage.setDirected(true);
                }
                dispatchChatMessage(chatMessage);
                break;
            }
            case 1209:
                handleAttentionMessage((SocketMessages.AttentionNotice) message.obj);
                break;
            case 1210:
                // Acts only when getNetworkType reports a non-zero type: the room manager is
                // released and the room left. With type 0 the message is ignored.
                if (NetworkConnector.getNetworkType(getApplicationContext()) != 0) {
                    showToast(getString(R.string.connect_room_fail));
                    RoomManager.getInstance().release();
                    exitRoom();
                }
                break;
            case 1211: {
                final SocketMessages.AdminApply applyAdmin = (SocketMessages.AdminApply) message.obj;
                // The applicant idx arrives as bytes; it is trimmed and used as the map key. An
                // applicant not in the room is ignored.
                final String idx = new String(applyAdmin.userIdx).trim();
                EnterInfo enterInfo = room.getUserMap().get(idx);
                if (enterInfo == null){
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.request_admin, enterInfo.getNick()));
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        socketClient.replyAdminApply(false, idx);
                    }
                });
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        socketClient.replyAdminApply(true, idx);
                    }
                });
                final AlertDialog dialog = builder.show();
                // The dialog is registered as roomCallback, so a later cover screen dismisses it
                // if it is still open.
                setRoomCallback(new RoomCallback() {
                    @Override
                    public void onClose() {
                        if (dialog != null){
                            dialog.dismiss();
                        }
                    }
                });
                break;
            }
            case 1212: {
                SocketMessages.AdminApply app = (SocketMessages.AdminApply) message.obj;
                int idx = Integer.valueOf(new String(app.userIdx).trim());
                // Only the applicant sees the outcome; result 0 means success.
                if (idx == socketClient.userInfo.getIdx()){
                    if (app.result == 0){
                        showToast(getString(R.string.add_admin_success));
                    } else {
                        showToast(getString(R.string.add_admin_fail));
                    }
                }
                break;
            }
            case 1213: {
                String idx = String.valueOf(message.arg1);
                EnterInfo enterInfo = room.getUserMap().get(idx);
                if (enterInfo != null) {
                    ChatMessage giftHitMessage = new ChatMessage();
                    giftHitMessage.setLoveMessage(true);
                    giftHitMessage.setFromLevel(enterInfo.getLevel());
                    giftHitMessage.setFromIdx(enterInfo.getIdx());
                    giftHitMessage.setFromName(enterInfo.getNick());
                    giftHitMessage.setContent(getResources().getString(R.string.love_press));
                    // Adds a like line for a user in the room map; unknown users add nothing.
                    giftHitMessage.setFromGrandLevel(enterInfo.getGrandLevel());
                    room.addMessage(this, giftHitMessage);
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.CHAT, null);
                    }
                }
                break;
            }
            case 1214: {
                FlowerInfo sendFlower = new FlowerInfo();
                sendFlower.setUserIdx(message.arg1);
                sendFlower.setCount(message.arg2);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.FLOWER, sendFlower);
                }
                break;
            }
            case 1215: {
                SocketMessages.FireworkPresent fireWork = (SocketMessages.FireworkPresent) message.obj;
                GiftRecord giftRecord = new GiftRecord(fireWork);
                room.addGiftRecord(giftRecord);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.CASH, String.valueOf(socketClient.userInfo.getUserCash()));
                }
                break;
            }
            case 1216: {
                SocketMessages.MicTypeChange change = (SocketMessages.MicTypeChange) message.obj;
                int anchorIdx = change.userIdx;
                EnterInfo enterInfo = room.findMicUser(anchorIdx);
                if (enterInfo != null) {
                    enterInfo.setMicType(change.micType);
                    // Every known mic user's type is updated, but the dialog is told only when
                    // that user is the anchor.
                    if (anchorIdx == room.getAnchorIdx() && mainDialog != null) {
                        mainDialog.update(RoomEventType.ANCHOR_MIC_TYPE, enterInfo);
                    }
                }
                break;
            }
            case 1217: {
                SocketMessages.UserEnterEcho echo = (SocketMessages.UserEnterEcho) message.obj;
                EnterInfo enterInfo = room.getUserMap().get(String.valueOf(echo.userIdx));
                // Leaves on an unknown user or a VIP. So level 12 and level 36 get an enter line
                // and level 40 does not; a trailing enter line is replaced as in case 1130.
                if (enterInfo != null && enterInfo.getLevel() >= 30 && enterInfo.getLevel() != 36 && enterInfo.getLevel() != 130 || enterInfo == null) {
                    break;
                }
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setContent(getResources().getString(R.string.user_enter));
                chatMessage.setEnterMessage(true);
                chatMessage.setFromIdx(enterInfo.getIdx());
                chatMessage.setFromName(enterInfo.getNick());
                chatMessage.setFromLevel(enterInfo.getLevel());
                chatMessage.setFromGrandLevel(enterInfo.getGrandLevel());
                if (room.getMessages().size() > 0 && chatMessage.isEnterMessage()) {
                    ChatMessage lastMsg = room.getMessages().get(room.getMessages().size() - 1);
                    if (lastMsg.isEnterMessage()) {
                        room.getMessages().remove(lastMsg);
                    }
                }
                room.addMessage(this, chatMessage);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.CHAT, null);
                }
                break;
            }
            case 1218: {
                SocketMessages.AnchorState anchorState = (SocketMessages.AnchorState) message.obj;
                // Ignored while the cover is shown or for anyone but the anchor. State 0 stops the
                // video and shows the leaving text; any other state plays the anchor again if it
                // is on the mic list.
                if (coverFragment == null && anchorState.anchorIdx == room.getAnchorIdx()) {
                    if (anchorState.state == 0) {
                        anchorFragment.stop();
                        anchorFragment.showMessage(getResources().getString(R.string.anchor_leaving));
                        break;
                    }
                    EnterInfo enterInfo = room.findMicUser(room.getAnchorIdx());
                    if (enterInfo != null) {
                        anchorFragment.play(enterInfo.getIdx());
                    }
                }
                break;
            }
            case 1219:
                // arg1 0 carries plain text: a mobile room routes it through dispatchChatMessage
                // as a system notice, other rooms send it to the dialog. Any other arg1 is an
                // error code.
                if (message.arg1 == 0) {
                    if (room.getRoomInfo().isMobileRoom()) {
                        ChatMessage systemMessage = new ChatMessage();
                        systemMessage.setFromName(getString(R.string.system_name));
                        systemMessage.setToIdx(UserStatus.getInstance().getUserIdx());
                        systemMessage.setContent((String) message.obj);
                        systemMessage.setNotice(true);
                        dispatchChatMessage(systemMessage);
                        break;
                    }
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.SYSTEM_MESSAGE, message.obj);
                    }
                    break;
                }
                handleRoomError(message.arg1, (String) message.obj);
                break;
            case 1220: {
                SocketMessages.SystemNotice notice = (SocketMessages.SystemNotice) message.obj;
                ChatMessage noticeMessage = new ChatMessage();
                noticeMessage.setFromName(getString(R.string.system_name));
                noticeMessage.setToIdx(UserStatus.getInstance().getUserIdx());
                String text = "";
                // Day, hour and minute counts are added only when positive, then the detail; the
                // notice id and highlight flag go with it.
                if (notice.dayCount > 0) {
                    text = "" + notice.dayCount + "";
                }
                if (notice.hourCount > 0) {
                    text = text + "" + notice.hourCount + "";
                }
                if (notice.unitType == 0) {
                    if (notice.minuteCount > 0) {
                        text = text + "" + notice.minuteCount + "";
                    }
                } else if (notice.minuteCount > 0) {
                    text = text + "" + notice.minuteCount + "";
                }
                noticeMessage.setContent(text + "" + notice.detail + "");
                noticeMessage.setNoticeId(notice.noticeId);
                noticeMessage.setHighlight(true);
                noticeMessage.setNotice(true);
                dispatchChatMessage(noticeMessage);
                break;
            }
            case 1221: {
                Gift gift = (Gift) message.obj;
                room.addGift(gift);
                break;
            }
            case 1222: {
                // obj must be an Integer, and UserStatus.userInfo must be non-null for the store.
                int photoCheckStatus = (Integer) message.obj;
                UserStatus.getInstance().userInfo.setPhotoCheckStatus(photoCheckStatus);
                break;
            }
            case 1223:
                // Adds the current user to the VIP list by the same level rule as case 1130.
                if (socketClient.userInfo != null && socketClient.userInfo.getLevel() >= 30 && socketClient.userInfo.getLevel() != 36 && socketClient.userInfo.getLevel() != 130) {
                    UserMicState userMic = new UserMicState();
                    EnterInfo enterInfo = new EnterInfo(socketClient.userInfo);
                    enterInfo.setMicInfo(userMic);
                    room.addVipUser(enterInfo);
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.VIP_LIST, null);
                    }
                }
                break;
            case 1224: {
                SocketMessages.BoxTotalInfo info = (SocketMessages.BoxTotalInfo) message.obj;
                // The box counters are stored on the socket's user info first, so the dialog reads
                // the new values when it redraws.
                socketClient.userInfo.setBoxTotal(info.total);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.BOX_TOTAL, null);
                }
                break;
            }
            case 1225: {
                SocketMessages.BoxTakeInfo box = (SocketMessages.BoxTakeInfo) message.obj;
                socketClient.userInfo.setBoxNum(box.boxNum);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.BOX_NUM, null);
                }
                break;
            }
            case 1226: {
                SocketMessages.BoxPrizeInfo prize = (SocketMessages.BoxPrizeInfo) message.obj;
                socketClient.userInfo.setBoxWinCount(prize.winCount);
                socketClient.userInfo.setRet(prize.ret);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.BOX_PRIZE, null);
                }
                break;
            }
            case 1227: {
                ArrayList boxList = (ArrayList) message.obj;
                // The next cases pass a value from the message straight to the dialog and keep no
                // state of their own.
                if (mainDialog != null){
                    mainDialog.update(RoomEventType.BOX_LIST, boxList);
                }
                break;
            }
            case 1228: {
                int idx = message.arg1;
                if (mainDialog != null){
                    mainDialog.update(RoomEventType.FOLLOW_STATE, idx);
                }
                break;
            }
            case 1229: {
                SocketMessages.UserPosition position = (SocketMessages.UserPosition) message.obj;
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.USER_POSITION, position.position);
                }
                break;
            }
            case 1230: {
                SocketMessages.KingNum kingNum = (SocketMessages.KingNum) message.obj;
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.KING_NUM, kingNum.count);
                }
                break;
            }
            case 1231: {
                SocketMessages.CloseLiveResult logout = (SocketMessages.CloseLiveResult) message.obj;
                // Result 0 shows the fixed success text; any other result shows the server's
                // message bytes, trimmed.
                if (logout.result == 0) {
                    showToast(getString(R.string.off_live_success));
                } else {
                    showToast(new String(logout.message).trim());
                }
                break;
            }
            case 1232: {
                SocketMessages.FollowResult followResult = (SocketMessages.FollowResult) message.obj;
                // The follow count is shown only when state is 1.
                if (followResult.state == 1 && mainDialog != null) {
                    mainDialog.update(RoomEventType.FOLLOW_RESULT, followResult.followCount);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * For a user in the room map, the mic list is rebuilt from socket room data. In a non-mobile
     * room, if exactly one mic user has type 0 and a positive idx, the video switches to the user
     * named by userIdx: types 0 (idx 5) and 1 (idx 6) give a count of 1.
     */
    private void onUserCountChanged(int userIdx, int count) {
        EnterInfo statusEnterInfo = room.getUserMap().get(String.valueOf(userIdx));
        if (statusEnterInfo != null) {
            room.refreshMicUsers(socketClient.roomData);
            if (!room.getRoomInfo().isMobileRoom()) {
                int countNew = 0;
                for (int i = 0; i < room.getMicUsers().size(); i++) {
                    if (room.getMicUsers().get(i).getMicType() == 0 && room.getMicUsers().get(i).getIdx() > 0) {
                        countNew++;
                    }
                }
                if (countNew == 1) {
                    anchorFragment.play(statusEnterInfo.getIdx());
                }
            }
            if (mainDialog != null) {
                mainDialog.update(RoomEventType.MIC_LIST, null);
            }
        }
    }

    /**
     * Acts only when the idx is on the mic list. In a non-mobile room the first rebuilt mic user
     * with type 0 and a positive idx becomes anchor and is played; when there is none, the
     * fragment shows its no-anchor state.
     */
    private void handleAnchorLeft(int anchorIdx) {
        if (room.findMicUser(anchorIdx) != null) {
            room.refreshMicUsers(socketClient.roomData);
            if (!room.getRoomInfo().isMobileRoom()) {
                boolean isAnchorExit = false;
                for (EnterInfo enterInfo : room.getMicUsers()) {
                    if (enterInfo.getMicType() == 0 && enterInfo.getIdx() > 0) {
                        isAnchorExit = true;
                        anchorFragment.play(enterInfo.getIdx());
                        room.setAnchorIdx(enterInfo.getIdx());
                        break;
                    }
                }
                if (!isAnchorExit) {
                    if (anchorFragment != null) {
                        anchorFragment.showNoAnchor();
                    }
                }
            }
            if (mainDialog != null) {
                mainDialog.update(RoomEventType.MIC_LIST, null);
            }
        }
    }

    /**
     * Each entry must be "host:port" with a numeric port, such as "s1:9000", or the split or the
     * parse fails. A mobile room passes the anchor idx as roomId, other rooms the real room id;
     * the bundle goes to the media handler as what 3.
     */
    private void openStreamServer(int i) {
        String addresses = sortedAddresses.get(i);
        String address = addresses.split(":")[0];
        int port = Integer.valueOf(addresses.split(":")[1]);
        Bundle bundle = new Bundle();
        bundle.putString("", address);
        bundle.putInt("port", port);
        bundle.putInt("position", room.getPosition());
        if (room.getRoomInfo().isMobileRoom()) {
            bundle.putInt("roomId", room.getAnchorIdx());
        } else {
            bundle.putInt("roomId", room.getRoomInfo().getRoomId());
        }
        bundle.putInt("userId", UserStatus.getInstance().getUserIdx());
        Message message = new Message();
        message.obj = bundle;
        message.what = 3;
        socketClient.mediaHandler.sendMessage(message);
    }

    private void selectNewAnchor() {
        int oldAnchorIdx = 0;
        EnterInfo info = null;
        // Of the mic users marked selected, the last one becomes the selected user; the anchor
        // counts as present only while its mic state is non-zero.
        for (EnterInfo enterInfo : room.getMicUsers()) {
            if (enterInfo.isSelected()) {
                room.setSelectedUser(enterInfo);
            }
            if (enterInfo.getIdx() == room.getAnchorIdx() && enterInfo.getMicState() != 0) {
                info = enterInfo;
            }
        }
        room.sortMicUsers();
        // With no live anchor, onRoomChanged picks the first active mic user, and the toast
        // appears only if there had been an anchor, an idx above 0.
        if (info == null) {
            oldAnchorIdx = room.getAnchorIdx();
            onRoomChanged(room);
            if (oldAnchorIdx > 0) {
                showToast(getResources().getString(R.string.anchor_left));
            }
        } else {
            if (info.getMicState() == 2) {
            }
            // Keeps the present anchor, shows it, requests its video with -1 and shows the
            // selected user when that is someone else.
            room.setAnchorIdx(info.getIdx());
            if (mainDialog != null) {
                mainDialog.showAnchor(info.getIdx());
            }
            socketClient.requestVideo(info.getIdx(), -1);
            if (room.getSelectedUser() != null) {
                if (info.getIdx() != room.getSelectedUser().getIdx()) {
                    if (mainDialog != null) {
                        mainDialog.showSelectedUser(room.getSelectedUser());
                    }
                }
            }
        }
    }

    /**
     * Merges the room-map entry with the mic-list entry. In both: the map volume goes into the mic
     * entry, which is kept. Only in the map: it is marked and added, at the front for a mobile
     * room or at the end otherwise. Only on the mic list: that entry is used. In neither: nothing
     * changes.
     */
    private void onMicUserAdded(int userIdx) {
        EnterInfo info = room.findMicUser(userIdx);
        EnterInfo headInfo = room.getUserMap().get("" + userIdx);
        if (headInfo != null) {
            if (info != null) {
               info.setVolume(headInfo.getVolume());
               headInfo = info;
            } else {
                headInfo.setMicStatus(1);
                headInfo.setMicType(1);
                if (room.getRoomInfo().isMobileRoom()) {
                    room.getMicUsers().add(0, headInfo);
                } else {
                    room.getMicUsers().add(headInfo);
                }
            }
        } else {
            headInfo = info;
        }
        if (headInfo != null) {
            headInfo.setMicStatus(1);
            headInfo.setOnMic(true);
            // A volume of 0 gets the default of 50; any other volume stays.
            if (headInfo.getVolume() == 0) {
                headInfo.setVolume(50);
            }
            headInfo.setSelected(false);
            if (room.getRoomInfo().isMobileRoom()) {
                room.sortMicUsers();
            }
            if (mainDialog != null) {
                mainDialog.update(RoomEventType.MIC_LIST, null);
            }
        }
    }

    private void handleExitMessage(Message message) {
        RoomEnterEvent event = null;
        // For 1207, the first mic entry of the leaver is turned off; it is removed from the list
        // unless it is the anchor, which stays on the list turned off.
        if (message.what == 1207) {
            event = new RoomEnterEvent((SocketMessages.MicExit) message.obj);
            for (EnterInfo enterInfo : room.getMicUsers()) {
                if (event.getUserIdx() != enterInfo.getIdx()) {
                    continue;
                }
                enterInfo.setMicStatus(0);
                enterInfo.setOnMic(false);
                if (event.getUserIdx() != room.getAnchorIdx()){
                    room.getMicUsers().remove(enterInfo);
                }
                if (room.getRoomInfo().isMobileRoom()) {
                    room.sortMicUsers();
                }
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.MIC_LIST, null);
                }
                break;
            }
            // A selected user who leaves loses the selection, and the dialog hides its view.
            if (room.getSelectedUser() != null && room.getSelectedUser().getIdx() == event.getUserIdx()) {
                room.getSelectedUser().setSelected(false);
                room.setSelectedUser((EnterInfo) null);
                room.sortMicUsers();
                if (mainDialog != null) {
                    mainDialog.hideSelectedUser();
                }
            }
        }
        // The cover appears and "exit_room_back_action" is broadcast when no event was built
        // (called from case 1205) or when the anchor left.
        if (event == null || event.getUserIdx() == room.getAnchorIdx()) {
            showCoverFragment(event);
            sendBroadcast(new Intent("exit_room_back_action"));
        }
    }

    /**
     * chatType 1 is private chat and any other type is public. Private lines from senders on the
     * ChatFilter block list are dropped. For private lines from another user, and for public lines
     * from a user, the sender must be in the room map or the line is dropped.
     */
    private void dispatchChatMessage(ChatMessage msg) {
        if (msg.getChatType() == 1) {
            if (!ChatFilter.getInstance().isBlocked(msg.getFromIdx())) {
                // Sender 0 is shown as the system, addressed to the current user.
                if (msg.getFromIdx() == 0) {
                    msg.setFromName(getString(R.string.system_name));
                    msg.setToIdx(UserStatus.getInstance().getUserIdx());
                } else if (msg.getFromIdx() != UserStatus.getInstance().getUserIdx()) {
                    String idxKey = "" + msg.getFromIdx();
                    EnterInfo enterInfo = room.getUserMap().get(idxKey);
                    if (enterInfo == null) {
                        return;
                    }
                    msg.setFromName(enterInfo.getNick());
                    msg.setFromHeadUrl(enterInfo.getHeadUrl());
                    msg.setFromVipLevel(enterInfo.getVipLevel());
                    msg.setFromLevel(enterInfo.getLevel());
                    msg.setFromGrandLevel(enterInfo.getGrandLevel());
                    msg.setToIdx(socketClient.userInfo.getIdx());
                    if (mainDialog != null) {
                        // A broadcast from another user goes both to the private pane and, with an
                        // "@own nick, " prefix, to the public chat, but only while the main dialog
                        // exists.
                        if (msg.isBroadcast()) {
                            msg.setDirected(true);
                            msg.setContent(msg.getContent());
                            if (mainDialog != null) {
                                mainDialog.update(RoomEventType.PRIVATE_CHAT, msg);
                            }
                            msg.setContent("@" + socketClient.userInfo.getNick() + ", " + msg.getContent());
                            room.addMessage(this, msg);
                            if (mainDialog != null) {
                                mainDialog.update(RoomEventType.CHAT, null);
                            }
                        } else {
                            msg.setContent(msg.getContent());
                        }
                    }
                } else {
                    // A line the user sent: the recipient must be in the room map, and its name,
                    // head, VIP level and level fill the "to" fields.
                    String idxKey = "" + msg.getToIdx();
                    EnterInfo enterInfo = room.getUserMap().get(idxKey);
                    if (enterInfo == null) {
                        return;
                    }
                    msg.setToName(enterInfo.getNick());
                    msg.setToHeadUrl(enterInfo.getHeadUrl());
                    msg.setToVipLevel(enterInfo.getVipLevel());
                    msg.setToLevel(enterInfo.getLevel());
                    msg.setFromGrandLevel(enterInfo.getGrandLevel());
                }
                if (mainDialog != null && !msg.isBroadcast()) {
                    mainDialog.update(RoomEventType.PRIVATE_CHAT, msg);
                }
            }
        } else {
            if (msg.isFromUser()) {
                String idxKey = "" + msg.getFromIdx();
                EnterInfo enterInfo = room.getUserMap().get(idxKey);
                if (enterInfo == null) {
                    return;
                }
                msg.setFromName(enterInfo.getNick());
                msg.setFromLevel(enterInfo.getLevel());
                msg.setFromGrandLevel(enterInfo.getGrandLevel());
            }
            // Barrage lines go only to the barrage view and never into the stored message list.
            if (msg.isBarrage()) {
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.BARRAGE, msg);
                }
            } else {
                room.addMessage(this, msg);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.CHAT, null);
                }
            }
        }
    }

    private void handleSocketChat(RoomChatMessage message, boolean isSystem) {
        ChatMessage chatMsg = new ChatMessage(message, isSystem);
        if (isSystem) {
            chatMsg.setBroadcast(true);
        }
        if (!isSystem) {
            String idxKey = "" + chatMsg.getToIdx();
            EnterInfo enterInfo = room.getUserMap().get(idxKey);
            if (enterInfo != null) {
                chatMsg.setContent("@" + enterInfo.getNick() + ", " + chatMsg.getContent());
            }
        }
        dispatchChatMessage(chatMsg);
    }

    private void handleRoomError(int errorNumber, String message) {
        // Codes 102 and 2 show the recharge dialog, registered so a cover screen can dismiss it.
        // Code 129 goes to the dialog. Any other code is a toast, and 1000 also leaves the room
        // first.
        if (errorNumber == 102 || errorNumber == 2) {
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
                    Intent intent2 = new Intent(RoomActivity.this, RechargeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromGift", 0);
                    bundle.putInt("recharge_vip", 0);
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                }
            });
            final AlertDialog dialog = builder.show();
            setRoomCallback(new RoomCallback() {
                @Override
                public void onClose() {
                    if (dialog != null){
                        dialog.dismiss();
                    }
                }
            });
        } else if (errorNumber == 129) {
            if (mainDialog != null) {
                mainDialog.update(RoomEventType.ROOM_ERROR, message);
            }
        } else {
            if (errorNumber == 1000) {
                exitRoom();
            }
            showToast(message);
        }
    }

    private void handleAttentionMessage(SocketMessages.AttentionNotice message) {
        int toUserIdx = message.toUserIdx;
        // Shown only when the notice targets the current user and the sender is in the room map.
        if (toUserIdx == socketClient.userInfo.getIdx()) {
            int fromUserIdx = message.fromUserIdx;
            String key = "" + fromUserIdx;
            EnterInfo info = room.getUserMap().get(key);
            if (info != null) {
                ChatMessage giftHitMessage = new ChatMessage();
                giftHitMessage.setFromIdx(fromUserIdx);
                giftHitMessage.setFromName(info.getNick());
                giftHitMessage.setFromLevel(info.getLevel());
                giftHitMessage.setFromGrandLevel(info.getGrandLevel());
                giftHitMessage.setContent(getResources().getString(R.string.attention_you));
                giftHitMessage.setToIdx(toUserIdx);
                room.addMessage(this, giftHitMessage);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.CHAT, null);
                }
            }
        }
    }

    private void handleGiftError(Message message) {
        // arg2 -1 shows the recharge dialog and refreshes the balance; any other value toasts obj
        // as a String. The 1132 posted by verifyTask has arg2 0, so it takes the toast branch.
        if (message.arg2 == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.live_no_enough_currency));
            builder.setNegativeButton(R.string.live_no_money, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setPositiveButton(R.string.live_go_charge, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent2 = new Intent(RoomActivity.this, RechargeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromGift", 0);
                    bundle.putInt("recharge_vip", 0);
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                }
            });
            final AlertDialog dialog = builder.show();
            setRoomCallback(new RoomCallback() {
                @Override
                public void onClose() {
                    if (dialog != null){
                        dialog.dismiss();
                    }
                }
            });
            if (mainDialog != null) {
                mainDialog.update(RoomEventType.CASH, String.valueOf(socketClient.userInfo.getUserCash()));
            }
        } else {
            showToast((String) message.obj);
        }
    }

    private void showGiftMessage(Message message) {
        // The balance is refreshed before any early return, so it updates even when the gift
        // cannot be shown.
        if (mainDialog != null) {
            mainDialog.update(RoomEventType.CASH, String.valueOf(socketClient.userInfo.getUserCash()));
        }
        // Nothing is shown until the gift catalogue is loaded and contains the item index.
        if (GiftResourceManager.getInstance() == null || GiftResourceManager.getInstance().getGifts().size() == 0) {
            return;
        }
        GiftItem item = (GiftItem) message.obj;
        Gift gift = GiftResourceManager.getInstance().findGiftByItemIndex(item.itemIndex);
        if (gift == null) {
            return;
        }
        Gift downloadedGift = new Gift();
        downloadedGift.setGiftId(gift.getGiftId());
        downloadedGift.setGiftType(gift.getGiftType());
        downloadedGift.setName(gift.getName());
        downloadedGift.setCount(item.sendNum);
        // Count and end number both start at the number sent.
        downloadedGift.setEndNum(downloadedGift.getCount());
        downloadedGift.setUnit(gift.getUnit());
        // A 1129 gift is marked luxurious and takes its names straight from the packet, so the
        // users need not be in the room. A 1128 gift is shown only when both sender and receiver
        // are in the room map.
        if (message.what == 1129) {
            downloadedGift.setFromUserIdx(item.fromUserID);
            downloadedGift.setHeadUrl("");
            downloadedGift.setFromName(item.fromUserName);
            downloadedGift.setToUserIdx(item.toUserID);
            downloadedGift.setToName(item.toUserName);
            downloadedGift.setLuxurious(true);
        } else {
            EnterInfo enterInfo = room.getUserMap().get(String.valueOf(item.fromUserID));
            EnterInfo anchorInfo = room.getUserMap().get(String.valueOf(item.toUserID));
            if (enterInfo == null || anchorInfo == null) {
                return;
            }
            downloadedGift.setFromUserIdx(enterInfo.getIdx());
            downloadedGift.setFromName(enterInfo.getNick());
            downloadedGift.setFromLevel(enterInfo.getLevel());
            downloadedGift.setHeadUrl(enterInfo.getHeadUrl());
            downloadedGift.setFromGrandLevel(enterInfo.getGrandLevel());
            downloadedGift.setToUserIdx(anchorInfo.getIdx());
            downloadedGift.setToName(anchorInfo.getNick());
            downloadedGift.setToHeadUrl(anchorInfo.getHeadUrl());
        }
        room.addGift(downloadedGift);
    }

    /**
     * Builds one RoomTransportEvent from four obj shapes: a ChatPacket (not a transport), arg1 6
     * with a GiftResult, arg1 8 with a RoomInviteInfo, or a RoomChatMessage.
     */
    private void handleChatMessage(Message message) {
        RoomTransportEvent roomTransportEvent = new RoomTransportEvent();
        String name;
        if (message.obj instanceof SocketMessages.ChatPacket) {
            SocketMessages.ChatPacket chat = (SocketMessages.ChatPacket) message.obj;
            roomTransportEvent.setFromIdx(chat.fromIdx);
            roomTransportEvent.setToIdx(chat.toIdx);
            roomTransportEvent.setTransport(false);
            String key = "" + chat.toIdx;
            EnterInfo enterInfo = room.getUserMap().get(key);
            if (enterInfo != null) {
                roomTransportEvent.setContent("@" + enterInfo.getNick() + ", " + new String(chat.content).trim());
            } else {
                roomTransportEvent.setContent(new String(chat.content).trim());
            }
        } else if (message.arg1 == 6) {
            SocketMessages.GiftResult resultItem = (SocketMessages.GiftResult) message.obj;
            roomTransportEvent.setTransport(true);
            roomTransportEvent.setTransportType(2);
            try {
                Gift item = GiftResourceManager.getInstance().findGift(resultItem.giftId);
                // An unknown gift id returns without adding anything.
                if (item == null) {
                    return;
                }
                name = new String(resultItem.senderName, "");
                roomTransportEvent.setContent("" + name + "" + item.getName() + "" + resultItem.count + "" + resultItem.earned + "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (message.arg1 == 8) {
            RoomInviteInfo inviteInfo = (RoomInviteInfo) message.obj;
            roomTransportEvent.setFromIdx(inviteInfo.getFromIdx());
            roomTransportEvent.setVideoType(inviteInfo.getVideoType());
            roomTransportEvent.setContent(inviteInfo.content);
            roomTransportEvent.setToIdx(inviteInfo.getToIdx());
            roomTransportEvent.setFromName(inviteInfo.getFromName());

            // Levels of 0 or less are raised to 1, and the grand level starts at 1, until the room
            // map supplies real values below.
            if (inviteInfo.level > 0) {
                roomTransportEvent.setFromLevel(inviteInfo.level);
            } else {
                roomTransportEvent.setFromLevel(1);
            }
            roomTransportEvent.setGrandLevel(1);
            roomTransportEvent.setTransport(true);
            if (message.arg1 == 8) {
                roomTransportEvent.setRoomId(inviteInfo.roomId);
                roomTransportEvent.setTransportType(3);
            } else {
                roomTransportEvent.setTransportType(1);
            }
        } else {
            RoomChatMessage chat = (RoomChatMessage) message.obj;
            // Only arg1 1, 3 and 7 are accepted here. Arg1 1 and 7 become type 3 with the chat's
            // room id; arg1 3 becomes type 1.
            if (message.arg1 != 1 && message.arg1 != 3 && message.arg1 != 7) {
                return;
            }
            roomTransportEvent.setFromIdx(chat.fromIdx);
            roomTransportEvent.setVideoType(chat.videoType);
            roomTransportEvent.setTransportType(chat.transportType);
            String key = "" + chat.toIdx;
            EnterInfo enterInfo = room.getUserMap().get(key);
            if (enterInfo != null) {
                roomTransportEvent.setContent("@" + enterInfo.getNick() + ", " + chat.content);
            } else {
                roomTransportEvent.setContent(chat.content);
            }
            if (chat.level > 0) {
                roomTransportEvent.setFromLevel(chat.level);
            } else {
                roomTransportEvent.setFromLevel(1);
            }
            roomTransportEvent.setGrandLevel(1);
            roomTransportEvent.setToIdx(chat.toIdx);
            roomTransportEvent.setTransport(true);
            if (message.arg1 != 1 && message.arg1 != 7) {
                roomTransportEvent.setTransportType(1);
            } else {
                roomTransportEvent.setRoomId(chat.roomId);
                roomTransportEvent.setTransportType(3);
            }
        }
        EnterInfo userEnterInfo = room.getUserMap().get("" + roomTransportEvent.getFromIdx());
        EnterInfo anchorEnterInfo = room.getUserMap().get("" + roomTransportEvent.getTargetIdx());
        // The event is kept when the sender is in the room map or it is a transport. Room-map data
        // overrides the packet's level, name and head, and adds the receiver's name when known.
        if (userEnterInfo != null || roomTransportEvent.isTransport()) {
            if (userEnterInfo != null) {
                roomTransportEvent.setFromLevel(userEnterInfo.getLevel());
                roomTransportEvent.setFromName(userEnterInfo.getNick());
                roomTransportEvent.setGrandLevel(userEnterInfo.getGrandLevel());
                roomTransportEvent.setFromHeadUrl(userEnterInfo.getHeadUrl());
                roomTransportEvent.setFromVipLevel(userEnterInfo.getVipLevel());
                if (anchorEnterInfo != null) {
                    roomTransportEvent.setToName(anchorEnterInfo.getNick());
                }
            }
            room.addTransportEvent(roomTransportEvent);
            // A non-transport line is also added to the chat; it is directed only when the
            // receiver is in the room map.
            if (!roomTransportEvent.isTransport()) {
                ChatMessage cmsg = new ChatMessage();
                cmsg.setContent(roomTransportEvent.getContent());
                cmsg.setFromIdx(roomTransportEvent.getFromIdx());
                cmsg.setFromGrandLevel(roomTransportEvent.getFromGrandLevel());
                if (anchorEnterInfo != null) {
                    cmsg.setToIdx(roomTransportEvent.getTargetIdx());
                    cmsg.setDirected(true);
                }
                if (userEnterInfo != null) {
                    cmsg.setFromName(userEnterInfo.getNick());
                    cmsg.setFromLevel(userEnterInfo.getLevel());
                    cmsg.setFromGrandLevel(userEnterInfo.getGrandLevel());
                }
                room.addMessage(this, cmsg);
                if (mainDialog != null) {
                    mainDialog.update(RoomEventType.CHAT, null);
                }
            }
        }
    }

    /**
     * Three roles, by idx: the operator gets a result toast, the muted user updates its own talk
     * flag, and an admin onlooker (leader 50 or more) updates the target in socket room data. Any
     * exception ends handling without a message.
     */
    private void handleForbiddenTalk(final ForbiddenTalk forbiddenTalk) {
        try{
            UserInfo userInfo = socketClient.userInfo;
            if (forbiddenTalk.fromUserIdx == userInfo.getIdx()) {//操作用户通知操作结果
                if (forbiddenTalk.isForbidden) {//禁言
                    if (forbiddenTalk.res > 0) {
                        showToast(getString(R.string.room_stop_talk_success));
                    } else {
                        showToast(getString(R.string.room_stop_talk_fail));
                    }
                } else {//解禁
                    if (forbiddenTalk.res > 0) {
                        showToast(getString(R.string.room_cancel_stop_talk_success));
                    } else {
                        showToast(getString(R.string.room_cancel_stop_talk_fail));
                    }
                }
            }
            // Only a successful result changes the muted user's flag; a failure sent to that user
            // does nothing.
            if (forbiddenTalk.toUserIdx == userInfo.getIdx() && forbiddenTalk.res > 0) {//被管理员禁言的用户
                UserInfo fromUserInfo = socketClient.roomData.mapUserList.get(String.valueOf(forbiddenTalk.fromUserIdx));
                if (forbiddenTalk.isForbidden) {
                    showToast(getString(R.string.room_be_stop_talk, fromUserInfo != null ? fromUserInfo.getNick() : ""));
                    userInfo.setStopTextTalk(true);
                } else {
                    showToast(getString(R.string.room_be_allow_talk));
                    userInfo.setStopTextTalk(false);
                }
            } else if (forbiddenTalk.toUserIdx != userInfo.getIdx() && userInfo.getLeader() >= 50) {//操作用户和被操作用户均非自己
                UserInfo toUserInfo = socketClient.roomData.mapUserList.get(String.valueOf(forbiddenTalk.toUserIdx));
                if (toUserInfo != null) {
                    toUserInfo.setStopTextTalk(forbiddenTalk.isForbidden);
                }
                String toNick = toUserInfo != null ? toUserInfo.getNick() : "";
                if (forbiddenTalk.isForbidden) {
                    showToast(getString(R.string.room_user_be_stop_talk, toNick));
                } else {
                    showToast(getString(R.string.room_user_be_allow_talk, toNick));
                }
            }
        }catch (Exception e){

        }
    }

    private void handleKickUser(final KickRoomUser kickUser) {
        // The kicker sees nRes 0 as success, 1 as no permission, and anything else as failure.
        if (kickUser.nFromUserIdx == socketClient.userInfo.getIdx()) {//踢人用户通知操作结果
            if (kickUser.nRes == 0) {
                showToast(getString(R.string.room_kicked_success));
            } else if (kickUser.nRes == 1) {
                showToast(getString(R.string.room_kicked_no_permission));
            } else {
                showToast(getString(R.string.room_kicked_fail));
            }
        }

        if (kickUser.nRes == 0) {//被踢用户通知
            if (kickUser.nToUserIdx == socketClient.userInfo.getIdx()) {//自己被踢
                //直接关闭当前页面
                if (mainDialog != null) {
                    ActivityHelper.resetLogin(this);
                }
                // The toast names the kicker as "nick(idx:n)", e.g. "Ann(idx:12)", or uses an
                // empty name when the kicker is not in the room map.
                EnterInfo info = room.getUserMap().get(String.valueOf(kickUser.nFromUserIdx));
                String name = "";
                if (info != null) {
                    name = info.getNick() + "(idx:" + info.getIdx() + ")";
                }
                showToastWithDuration(getResources().getString(R.string.out_home, name), Toast.LENGTH_LONG);
                exitRoom();
            } else {
                // For someone else, only the local list and map drop the user; the socket room
                // data is left as is.
                if (room.getUserMap().containsKey(String.valueOf(kickUser.nToUserIdx))) {
                    EnterInfo info = room.getUserMap().get(String.valueOf(kickUser.nToUserIdx));
                    room.getUsers().remove(info);
                    room.getUserMap().remove(String.valueOf(kickUser.nToUserIdx));
                    if (mainDialog != null) {
                        mainDialog.update(RoomEventType.USER_LIST, null);
                    }
                }
            }
        }
    }

    /**
     * Shows a toast for each outcome of a share returned through Tencent.onActivityResultData.
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Toast.makeText(RoomActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(RoomActivity.this, R.string.share_fail, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(RoomActivity.this, R.string.share_cancel, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 10104 and 10103 are handed to the Tencent SDK, each with a fresh
        // ShareListener. Code 16061 checks permissions again after the settings screen and either
        // starts the live screen or finishes.
        if (requestCode == 10104 && data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        }
        if (requestCode == 10103 && data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        }
        if(requestCode == 16061){
            if(PermissionHelper.hasPermissions(this, new String[]{})){
                showLiveAfterPermission();
            } else{
                Toast.makeText(this, R.string.setting_permission_fail, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static and holding only a weak reference, so queued socket messages do not keep a finished
     * activity alive. Messages that arrive after the activity is collected are dropped.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<RoomActivity> reference;

        public MessageHandler(RoomActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            RoomActivity activity = reference.get();
            if (activity != null) {
                activity.onHandlerMessage(message);
            }
        }
    }

    @Subscribe
    public void onEvent(PendingLiveEvent event){
        // Acts only while pendingPrompt is set, and clears it, so the reload happens at most once
        // per arming.
        if (UserStatus.getInstance().userInfo != null && room != null && event != null) {
            if (pendingPrompt) {
                pendingPrompt = false;
                reloadMainDialog();
            }
        }
    }

    /**
     * Only viewers act, and only on transport events of type 3 with a positive room id. Within the
     * same room, targeting the current anchor shows a toast; otherwise an EventChangeAnchor is
     * posted for each mic user with the target idx.
     */
    public void handleTransport(final RoomTransportEvent event) {
        if (!room.isLiving()
                && event.isTransport()) {
            if (event.getTransportType() == 3 && event.getRoomId() > 0) {
                if (event.getRoomId() == room.getRoomInfo().getRoomId()) {
                    if (event.getTargetIdx() == room.getAnchorIdx()) {
                        showToast(getResources().getString(R.string.live_already_in));
                    } else {
                        for (EnterInfo enterInfo : room.getMicUsers()) {
                            if (enterInfo.getIdx() == event.getTargetIdx()) {
                                EventChangeAnchor anchor = new EventChangeAnchor();
                                anchor.setRoomUser(enterInfo);
                                EventBus.getDefault().post(anchor);
                            }
                        }
                    }
                } else {
                    // For another room the user must confirm. "Go" leaves this room first and then
                    // posts a RoomHomeEvent with the room id, video type, target anchor and
                    // inviter.
                    AlertDialog.Builder builder = new AlertDialog.Builder(RoomActivity.this);
                    builder.setTitle(getString(R.string.transport));
                    builder.setMessage(getString(R.string.transport_msg, event.getFromName()));
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.transport_go, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitRoom();
                            RoomHome home = new RoomHome();
                            home.setRoomId(event.getRoomId());//房间id
                            home.setNickname("");//昵称
                            home.setHeadImg("");//头像
                            home.setVideoType(String.valueOf(event.getVideoType()));
                            home.setUserIdx(event.getTargetIdx());//主播idx
                            RoomHomeEvent roomHomeEvent = new RoomHomeEvent();
                            roomHomeEvent.setRoomHome(home);
                            roomHomeEvent.setInviterIdx(event.getFromIdx());
                            EventBus.getDefault().post(roomHomeEvent);
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    /**
     * Video type is "1" for a mobile room and "0" otherwise. The event is posted before exitRoom
     * finishes this activity.
     */
    public void sendRoomHome(final GiftTimeUtil room) {
        RoomHome home = new RoomHome();
        home.setRoomId(room.getRoomInfo().getRoomId());
        home.setNickname("");
        home.setHeadImg("");
        if (room.getRoomInfo().isMobileRoom()) {
            home.setVideoType("1");
        } else {
            home.setVideoType("0");
        }
        home.setUserIdx(room.getRoomInfo().getAnchorIdx());
        RoomHomeEvent event = new RoomHomeEvent();
        event.setRoomHome(home);
        EventBus.getDefault().post(event);
        exitRoom();
    }

    public void setAnchorUser(EnterInfo user) {
        if (room.getSelectedUser() == null) {
        }
        // Sends the anchor change from the current user to the chosen user; it needs a live
        // socket.
        socketClient.changeAnchor(UserStatus.getInstance().getUserIdx(), user.getIdx());
    }

    public void refreshLiveFragment() {
        // Needs liveFragment to be non-null.
        liveFragment.setTitle(liveTitle);
    }

    @Override
    public void onLocationUpdate(int result, boolean location) {
        // Without a location fix, the stored location is created if needed and set to 0, 0.
        if (!location) {
            if (this.location == null) {
                this.location = new Location("");
            }
            this.location.setLatitude(0.0D);
            this.location.setLongitude(0.0D);
        }

        // A positive result builds parameters from the room id and user idx; any other result,
        // including the 0 sent from showLiveFragment, reloads the main dialog.
        if (result > 0) {
            Map<String, String> params = new ArrayMap<>();
            params.put("idx", String.valueOf(room.getRoomInfo().getRoomId()));
            params.put("useridx", String.valueOf(UserStatus.getInstance().userInfo.getIdx()));
        } else {
            reloadMainDialog();
        }
    }

    /**
     * Replaces the live dialog with the main room UI. The session id, Cocos2d fragment and main
     * dialog are set up only while a live fragment exists.
     */
    private void reloadMainDialog(){
        if (liveDialog != null) {
            liveDialog.dismissAllowingStateLoss();
            liveDialog = null;
        }
        if (liveFragment != null) {
            generateSessionId();
            if(landscape){
            }
            addCocos2dFragment();
            showMainDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Code 103 is the live permission request; other codes are ignored here.
        if(requestCode == 103){
            showLiveAfterPermission();
        }
    }

    @Override
    public void onPermissionDenied(final int requestCode, List<String> perms) {
        // Code 103 gets the live explanation text and finishes the activity when the dialog button
        // is pressed; every code shows the no-permission toast.
        int messageId = requestCode == 103 ? R.string.live_permission_explanation : R.string.permission_explanation;
        PermissionHelper.showSettingsDialog(this,
                getString(messageId), R.string.setting, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (requestCode == 103) {
                            finish();
                        }
                        Toast.makeText(RoomActivity.this, R.string.no_permission, Toast.LENGTH_SHORT).show();
                    }
                }, perms);
    }

    private void showLiveAfterPermission() {
        showLiveFragment();
    }
}
