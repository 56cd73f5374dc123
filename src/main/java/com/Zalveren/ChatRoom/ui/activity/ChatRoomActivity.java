/*
 * Runs the chat room screen. onCreate builds the layout for the current orientation, with a
 * sliding menu, a seats fragment and a chat fragment. onStart enters the room by running
 * connectTask on a fixed thread pool, using an EnterRoomManager built from currentRoom and the
 * socket. Network, ping, socket and fragment events arrive as Message codes and are dispatched in
 * handleMessage, which reconnects, picks the fastest video host, shows reward dialogs or moves the
 * seats area. A rotation rebuilds the content view and both fragments while the socket stays open.
 * onDestroy and exitRoom notify the hall screen and close the socket.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.database.ChatDatabase;
import com.Zalveren.ChatRoom.chat.EnterRoomListener;
import com.Zalveren.ChatRoom.chat.EnterRoomManager;
import com.Zalveren.ChatRoom.chat.VideoManager;
import com.Zalveren.ChatRoom.entity.ChatEvent;
import com.Zalveren.ChatRoom.entity.Option;
import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.Zalveren.ChatRoom.entity.RoomState;
import com.Zalveren.ChatRoom.entity.RoomState2;
import com.Zalveren.ChatRoom.entity.SalaryInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.net.NetworkMonitor;
import com.Zalveren.ChatRoom.net.OnlineTimer;
import com.Zalveren.ChatRoom.net.socket.RoomSocket;
import com.Zalveren.ChatRoom.net.task.PingTask;
import com.Zalveren.ChatRoom.net.task.UserPhotoTask;
import com.Zalveren.ChatRoom.social.share.ShareTarget;
import com.Zalveren.ChatRoom.ui.adapter.PhotoGalleryAdapter;
import com.Zalveren.ChatRoom.ui.fragment.ChatRoomFragment;
import com.Zalveren.ChatRoom.ui.fragment.KeyHandler;
import com.Zalveren.ChatRoom.ui.fragment.PageSelectListener;
import com.Zalveren.ChatRoom.ui.fragment.RoomCallback;
import com.Zalveren.ChatRoom.ui.fragment.SeatsFragment;
import com.Zalveren.ChatRoom.ui.fragment.UsersFragment;
import com.Zalveren.ChatRoom.ui.view.AlertDialogBuilder;
import com.Zalveren.ChatRoom.ui.view.GalleryView;
import com.Zalveren.ChatRoom.ui.view.ResizeLayout;
import com.Zalveren.ChatRoom.ui.view.sliding.SlidingActivity;
import com.Zalveren.ChatRoom.ui.view.sliding.SlidingListener;
import com.Zalveren.ChatRoom.ui.view.sliding.SlidingMenu;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.Zalveren.ChatRoom.util.DensityUtil;
import com.Zalveren.ChatRoom.util.GuidePrefs;
import com.Zalveren.ChatRoom.util.Logger;
import com.Zalveren.ChatRoom.util.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.tg.live.third.share.QzoneShare;
import com.tg.live.third.share.WeChatShare;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the click, room callback, page select and Weibo response interfaces, so popups,
 * fragments and the Weibo client all call back into this one instance.
 */
@SuppressLint("HandlerLeak")
public class ChatRoomActivity extends SlidingActivity implements View.OnClickListener, RoomCallback, PageSelectListener, com.sina.weibo.sdk.api.share.IWeiboHandler.Response {

    /**
     * Tag passed to every Logger call in this class.
     */
    static String logTag = "ChatRoomActivity";

    /**
     * When set, it sees a first back press before this activity does; if its onKeyEvent returns
     * true, onKeyDown neither closes the menu nor leaves the room.
     */
    public KeyHandler keyInterceptor;
    /**
     * Created in initRoom with twice the processor count, capped at eight threads: 2 cores give 4
     * threads, 6 cores give 8. connectTask runs here, and onDestroy shuts the pool down.
     */
    public Executor threadPool;
    /**
     * Application object, cast in initRoom; initViews reads isLoggedIn from it right after
     * initRoom, so that call must stay first.
     */
    public UserStatus appState;
    /**
     * Started in initRoom with handler and stopped in onDestroy.
     */
    public NetworkMonitor connector;
    public SlidingMenu slidingMenu;
    /**
     * Its videoHandler receives codes 13, 15 and 16 from this class; only onDestroy checks it for
     * null before sending.
     */
    public VideoManager handlerHolder = new VideoManager();
    /**
     * Seats fragment; initChatFragment replaces it with a new instance on start and on every
     * rotation, so references to an old one go stale.
     */
    public SeatsFragment chatFragment;
    /**
     * Chat fragment, replaced like chatFragment on every rotation; its handler receives socket
     * messages after syncSocketUser.
     */
    public ChatRoomFragment mainFragment;
    /**
     * Found in the portrait layout by id rather than created; it stays null when the screen starts
     * in landscape.
     */
    public UsersFragment usersFragment;
    /**
     * Created in initViews and set to null by releaseResources; onDestroy skips returnToHall and
     * releaseResources once it is null, so an earlier exitRoom does not run them twice.
     */
    public RoomSocket socketClient;
    /**
     * Rebuilt by every connectRoom call from the room, the socket and enterListener.
     */
    public EnterRoomManager roomConnection;
    /**
     * Points at UserStatus.currentRoom, reloaded by initTitle on start and on rotation.
     */
    public RoomInfo currentRoom;
    /**
     * userId comes from the session or the guest id; currentPosition is the seat saved by
     * saveRoomState, sent with code 13 and checked below 3 before handleMessage case 14 tries
     * another host.
     */
    public int userId, currentPosition;
    public String userName;
    public boolean activityPaused = false;
    /**
     * Read from the configuration in initViews and flipped by onConfigurationChanged; it chooses
     * the portrait overlays and top bars or the landscape gallery.
     */
    public boolean portrait = true;
    // 本地状态
    public int configChangeFlag = 0;
    // 网络状态
    boolean linked = false;
    /**
     * While true, a network-restored message (1194) does not start reconnect.
     */
    public boolean finishing = false;
    /**
     * Set first thing by releaseResources; once true, onPause no longer stores this screen in
     * UserStatus.chatRoomActivity.
     */
    public boolean closing = false;
    /**
     * Set after the first showing, so later calls to showPasswordDialog do nothing.
     */
    boolean passwordDialogShown = false;// 密码dialog
    /**
     * Starts true: the first network failure opens a dialog, and later failures only print
     * receive_msg_fail in the info panel.
     */
    boolean firstDialogShown = true;
    /**
     * True while an enter or reconnect is queued. onStart starts a new enter only when not linked
     * and either this is false or roomReady is true; message 1195 clears it.
     */
    private boolean connecting = false;
    /**
     * Copy of mainFragment.selectedTargets taken by saveRoomState just before a rotation replaces
     * the fragment.
     */
    public Map savedTargetNames = new HashMap();
    /**
     * Last result of the collected-room lookup in checkRoomPermission; on a database error that
     * method returns this earlier value.
     */
    boolean hasPermission = false;// 用于收藏房间图标显示
    boolean pending = false;
    /** The room answered the last enter (or the user was put out): a new enter may start. */
    boolean roomReady = false;
    /** The landscape orientation was asked for with the full-screen button. */
    boolean landscape = false;
    /**
     * Mic guide popup from showMicPopup; rebuildLayout dismisses it while it shows.
     */
    PopupWindow micPopup = null;// 上麦弹窗
    /**
     * While true, toggleChatPanel only hides the keyboard and collapses the input.
     */
    public boolean suspended = false;
    long lastActiveTime = 0L;
    /**
     * Built once in initViews from the share_weibo_notice string and the room title, then used as
     * the start of every shared message.
     */
    private String roomTitleText;
    private ActionBar actionBar;
    private View rootView;
    /**
     * Non-null only between registerAttributeReceiver and unregisterAttributeReceiver, which keeps
     * the receiver from being registered or unregistered twice.
     */
    private RoomRefreshReceiver attributeReceiver;
    FrameLayout overlayContainer;
    ImageView overlayImage;
    /**
     * Opened and closed around each lookup in checkRoomPermission.
     */
    ChatDatabase database;
    // QQ weibo share block
    private com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboApi;// 微博API接口
    private Tencent tencentApi;
    /**
     * Share popup built in initPopupWindow during onCreate; the menu, key and configuration paths
     * use it without a null check, so it must exist before they run.
     */
    PopupWindow popupWindow;
    /**
     * weiboIcon and qqIcon keep their state as the tag "normal" or "selected", which
     * updateTabState reads.
     */
    private ImageView weiboIcon;
    private ImageView qqIcon;
    private TextView weiboText;
    private TextView qqText;
    // WeiXin Api
    private IWXAPI wxApi;
    // Portrait mode block
    ResizeLayout resizeLayout = null;
    // PingTask
    private PingTask roomTask;
    /**
     * Index of the next room member to ping. Once pinging starts it runs one ahead of the member
     * whose result arrives, so case 12 stores its result at pingIndex - 1.
     */
    private int pingIndex = 0;
    /**
     * Host entry ("host:port") mapped to its measured latency.
     */
    private Map pingResults = new HashMap();
    /**
     * Latencies in arrival order, sorted in place once the last host answers.
     */
    private List pingValues = new ArrayList();
    /**
     * Host entries in ascending latency; index 0 is tried first and case 14 walks the rest.
     */
    private List sortedHosts = new ArrayList();
    /**
     * Starts at 1 because index 0 has already been tried by the first connectToServer call; case
     * 14 advances it.
     */
    private int nextHostIndex = 1;
    // Fragment manager
    private FragmentManager fragmentManager;
    /**
     * Reused by initChatFragment and initMainFragment; each begins and commits its own
     * transaction.
     */
    private FragmentTransaction fragmentTransaction;
    // gallery view
    ImageView galleryCloseButton;
    /**
     * Landscape-only photo gallery; it stays null while the screen is in portrait.
     */
    GalleryView galleryView;
    private PhotoGalleryAdapter galleryAdapter;
    /**
     * Messages, runnables and delayed tasks of this screen are posted here; onDestroy removes all
     * of them at once.
     */
    public ChatRoomHandler handler = new ChatRoomHandler(this);
    /**
     * Room enter work; connectRoom and reconnect queue it on threadPool.
     */
    Runnable connectTask = new ReconnectRunnable(this);
    /**
     * Passed to every EnterRoomManager this screen creates.
     */
    private EnterRoomListener enterListener = new RoomCallbackListener(this);
    /**
     * Posted when a logged-in user picks the collect menu item.
     */
    private Runnable joinRoomTask = new JoinRoomRunnable(this);
    /**
     * Posted with a 6000 ms delay by toggleChatPanel and onSeatSelected. Both remove the pending
     * copy first, so only the latest tap's delay counts.
     */
    Runnable showMenuTask = new ShowMenuRunnable(this);
    public View.OnClickListener chatClickListener = new ChatRoomClickListener(this);
    private SlidingListener slidingListener = new SlidingPanelHandler(this);

    /**
     * Dispatches the screen's message codes. The whole switch is inside one try, so an exception
     * in any case is logged and that message is dropped.
     */
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Sent by adjustSeatsLayout with arg1 as seat height and arg2 as tab height; arg1
                // == 1 shows the seats area with no margins.
                case 10:
                    if (msg.arg1 == 1) {
                        findViewById(R.id.chatRoomSeatsLayout).setVisibility(View.VISIBLE);
                        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.chatRoomSeatsLayout);
                        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(contentLayout.getLayoutParams());
                        contentParams.setMargins(0, 0, 0, 0);

                        contentLayout.setLayoutParams(contentParams);
                    } else if (mainFragment.getTargetName().equals("所有人")) {
                        if (!isMenuShowing()) {
                            findViewById(R.id.chatRoomSeatsLayout).setVisibility(View.GONE);
                        }
                        hideTopBars();
                    } else if (mainFragment.isInputShowing()) {
                        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.chatRoomSeatsLayout);
                        contentLayout.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(contentLayout.getLayoutParams());
                        // Pulls the seats area up by arg2 plus the navigation bar height. For
                        // example, arg2 300 and a 96 px bar give a top margin of -396.
                        int margins = 0 - msg.arg2;
                        if (DensityUtil.hasNavigationBar()) {
                            margins -= DensityUtil.getNavigationBarHeight(this);
                        }
                        contentParams.setMargins(0, margins, 0, 0);
                        contentLayout.setLayoutParams(contentParams);
                    } else {
                        if (!isMenuShowing()) {
                            findViewById(R.id.chatRoomSeatsLayout).setVisibility(View.GONE);
                        }
                        hideTopBars();
                    }
                    break;
                // Starts pinging the room's hosts with the first entry in members; nothing happens
                // when the list is null or empty.
                case 11:
                    if (socketClient.roomState.members == null || socketClient.roomState.members.size() == 0) {
                        break;
                    }

                    // A running ping is cancelled first, so results arrive one host at a time in
                    // list order.
                    if (roomTask != null && roomTask.getStatus() == AsyncTask.Status.RUNNING) {
                        roomTask.cancel(true);
                    }
                    roomTask = new PingTask(handler);
                    // The ping gets the text before the first colon of a "host:port" entry, so the
                    // port is dropped.
                    roomTask.execute(socketClient.roomState.members.get(pingIndex).split(":")[0]);
                    pingIndex++;
                    break;
                // A ping result with the latency as a Float in msg.obj. With 3 members, results
                // arrive at pingIndex 1, 2 and 3. At 3 the hosts are sorted, and pingIndex then
                // becomes 4, so any later result fails the bound and is ignored.
                case 12:
                    if (pingIndex < socketClient.roomState.members.size() + 1) {
                        pingResults.put(socketClient.roomState.members.get(pingIndex - 1), (Float) msg.obj);
                        pingValues.add((Float) msg.obj);
                        if (roomTask != null && roomTask.getStatus() == AsyncTask.Status.RUNNING) {
                            roomTask.cancel(true);
                        }
                        roomTask = new PingTask(handler);
                        // The last host has answered, since pingIndex already counts every member.
                        if (pingIndex == socketClient.roomState.members.size()) {
                            // ping结束,进行排序连接，找到最快的连接
                            Collections.sort(pingValues);
                            // For each latency in ascending order, every host with that latency is
                            // appended. For example, {a: 40, b: 25} gives sorted values [25, 40]
                            // and sortedHosts [b, a].
                            for (Iterator i = pingValues.iterator(); i.hasNext(); ) {
                                Float smallest = (Float) i.next();
                                Object obj[] = pingResults.keySet().toArray();
                                for (int j = 0; j < obj.length; j++) {
                                    String host = (String) obj[j];
                                    if (smallest.equals(pingResults.get(host))) {
                                        sortedHosts.add(host);// 升序
                                    }
                                }
                            }

                            // When the fastest host is also the first member, code 15 goes to the
                            // video handler instead of a new connection, and pingIndex is not
                            // advanced.
                            if (sortedHosts.get(0).equals(socketClient.roomState.members.get(0))) {
                                handlerHolder.videoHandler.sendEmptyMessage(15);
                                break;
                            }
                            // Connects to the fastest host through message 13.
                            connectToServer(0);
                        } else {
                            // 继续 Ping
                            roomTask.execute(socketClient.roomState.members.get(pingIndex).split(":")[0]);
                        }
                        pingIndex++;
                    }
                    break;
                // Tries the next host in latency order while currentPosition is below 3. After the
                // last one it goes back to index 0 and also sends code 16 to the video handler.
                case 14:
                    if (currentPosition < 3) {
                        if (nextHostIndex < sortedHosts.size()) {
                            connectToServer(nextHostIndex);
                            nextHostIndex++;
                        } else {
                            // 连第一个IP
                            connectToServer(0);
                            handlerHolder.videoHandler.sendEmptyMessage(16);
                        }
                    }
                    break;
                // Prints msg.obj in the chat fragment's info panel when that fragment exists.
                case 1132:
                    String showInfo = (String) msg.obj;
                    Logger.printWarn(logTag, "handler 输出信息: " + showInfo);
                    if (mainFragment != null) {
                        mainFragment.infoPanel.showMessage(showInfo);
                    }
                    break;
                // Also posted by reconnect itself 5000 ms after finding no network, which makes
                // the offline retry loop.
                case 1146:
                    Logger.printWarn(logTag, "handler 重新连接服务器.");
                    reconnect();
                    break;
                // A restored network starts reconnect unless the screen is finishing or an enter
                // is already queued.
                case 1194:
                    Logger.printWarn(logTag, "handler 网络重新连接上.");
                    if (!finishing && !connecting) {
                        reconnect();
                    }
                    break;
                // Clears connecting, so the next onStart or 1194 may start a new enter.
                case 1195:
                    Logger.printWarn(logTag, "handler 网络断掉了.");
                    connecting = false;
                    break;
                // 取得领贡献的信息
                case 1181:
                    Logger.printDebug(logTag, "handler 显示领贡献的信息框");
                    if (msg.arg1 > 0) {
                        showRewardDialog((SalaryInfo) msg.obj);
                    } else {
                        ToastUtils.showToast(ChatRoomActivity.this, "领取贡献失败！");
                    }
                    break;
                // 领贡献
                case 1182:
                    Logger.printDebug(logTag, "handler 领贡献的结果");
                    if (msg.arg1 > 0) {
                        ToastUtils.showToast(ChatRoomActivity.this, "领取贡献成功！");
                        SalaryInfo salaryInfo = (SalaryInfo) msg.obj;
                        Logger.printVerbose(logTag, "剩余金币：" + salaryInfo.gold);
                    } else {
                        ToastUtils.showToast(ChatRoomActivity.this, "领取贡献失败！");
                    }
                    break;
                // Leaves the room without asking.
                case 1200:
                    exitRoom(false);
                    break;
                // A positive arg1 is the new impression; it is stored in both the socket user and
                // the app state, then shown in tvUserLevel. Zero or less is ignored.
                case 1203:
                    if (msg.arg1 > 0) {
                        int impression = msg.arg1;
                        socketClient.currentUser.setImpression(impression);
                        appState.setImpression(impression);
                        ((TextView) findViewById(R.id.tvUserLevel)).setText(String.valueOf(impression));
                    }
                    break;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /** The room is entered and the screen is not closing. */
    public boolean isSessionActive() {
        return linked && !finishing && !closing;
    }

    /** Landscape shows the room full screen, portrait with the status bar. */
    private void prepareLayout() {
        // Called from initViews and rebuildLayout before the content view is inflated.
        if (portrait) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Turns entry connectIndex of sortedHosts, such as "host:8000", into ip "host" and port 8000.
     * It sends them to the video handler as code 13, with the seat, the room id cast to int and
     * the user id. A non-numeric port throws inside handleMessage, where it is logged.
     */
    private void connectToServer(int connectIndex) {
        String host = ((String) sortedHosts.get(connectIndex)).split(":")[0];
        int port = Integer.valueOf(((String) sortedHosts.get(connectIndex)).split(":")[1]);
        Bundle b = new Bundle();
        b.putString("ip", host);
        b.putInt("port", port);
        b.putInt("position", currentPosition);
        b.putInt("roomId", (int) currentRoom.roomId);
        b.putInt("userId", userId);
        Message msg = new Message();
        msg.obj = b;
        msg.what = 13;
        handlerHolder.videoHandler.sendMessage(msg);
    }

    /**
     * Order matters: the window feature is requested before initViews calls setContentView, and
     * initViews runs before initPopupWindow and the share clients are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Don't sleep
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The platform rejects a window feature request made after setContentView, so this line
        // must stay ahead of initViews.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // Sets ActionBar
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.icon);
        // The action bar starts hidden; showTopBars and hideTopBars toggle it later.
        actionBar.hide();
        // Adds ChatRoomActivity to user status
        UserStatus.addActivity(this);

        initViews();
        initPopupWindow();
        initShareApis();
    }

    /**
     * Builds the three share clients once; onClick and onNewIntent use them.
     */
    private void initShareApis() {
        weiboApi = (com.sina.weibo.sdk.api.share.IWeiboShareAPI) ShareTarget.createTarget("weibo", this);
        tencentApi = (Tencent) ShareTarget.createTarget("qq", this);
        wxApi = (IWXAPI) ShareTarget.createTarget("weixin", this);
    }

    /**
     * Also starts the room on a later return to the screen. For example, with connecting true and
     * roomReady false, an enter is still waiting for its answer, so no second one is queued.
     */
    @Override
    protected void onStart() {
        super.onStart();
        UserStatus.currentActivity = this;
        if (!linked && (!connecting || roomReady)) {
            connectRoom();
        }
    }

    /**
     * Called each time the menu is prepared. The old items are cleared first so the inflate does
     * not add a second set, and the collected state is read from the database each time.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.clear();
        }
        if (checkRoomPermission()) {
            getMenuInflater().inflate(R.menu.chat_room_collected_macro, menu);
        } else {
            getMenuInflater().inflate(R.menu.chat_room, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();// actionbar上的返回键
                break;
            // Opens the share popup, or closes it when it is already showing. Before showing, it
            // refreshes icon tags, images and colours from the two stored auth flags.
            case R.id.chat_room_share:
                if (!popupWindow.isShowing()) {
                    boolean weiboAuth = UserStatus.userAccount.weiboAuth;
                    boolean qqAuth = UserStatus.userAccount.qqAuth;
                    if (weiboAuth && qqAuth) {
                        weiboIcon.setTag("normal");
                        qqIcon.setTag("selected");
                        qqIcon.setImageResource(R.drawable.icon_qq_weibo_share);
                        qqText.setTextColor(getResources().getColor(R.color.white));
                    }
                    if (!weiboAuth && qqAuth) {
                        weiboIcon.setTag("selected");
                        qqIcon.setTag("normal");
                        weiboIcon.setImageResource(R.drawable.icon_share_weibo);
                        weiboText.setTextColor(getResources().getColor(R.color.white));
                    }
                    // The two remaining flag combinations both grey out both tabs.
                    if ((!weiboAuth && !qqAuth) || (weiboAuth && !qqAuth)) {
                        weiboIcon.setTag("normal");
                        qqIcon.setTag("normal");
                        qqIcon.setImageResource(R.drawable.icon_qq_weibo_share_no_authorize);
                        weiboIcon.setImageResource(R.drawable.icon_weibo_share_no_authorize);
                        weiboText.setTextColor(getResources().getColor(R.color.grey));
                        qqText.setTextColor(getResources().getColor(R.color.grey));
                    }
                    popupWindow.showAsDropDown(findViewById(R.id.chat_room_share));
                } else {
                    popupWindow.dismiss();
                }
                break;
            case R.id.chat_room_collect:
                // A logged-in user collects the room through joinRoomTask; a guest gets tip 3 when
                // the chat fragment and its panel exist.
                if (appState.isLoggedIn) {
                    handler.post(joinRoomTask);
                } else if (mainFragment != null && mainFragment.infoPanel != null) {
                    mainFragment.infoPanel.showTip(3);
                }
                break;
            case R.id.chat_room_camera:
                showMenu();
                break;
            default:
                break;
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opening the menu shows the share popup only while the action bar is visible; returning false
     * keeps the menu itself closed.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (actionBar.isShowing()) {
            popupWindow.showAsDropDown(findViewById(R.id.chat_room_share));
        }
        return false;
    }

    /**
     * Builds the 280 dp wide share popup once. A background drawable is set together with outside
     * touch, so a touch outside closes it.
     */
    private void initPopupWindow() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.share_pop_window, null);
        popupWindow = new PopupWindow(popupWindowView, DensityUtil.dip2px(this, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        LinearLayout layout = (LinearLayout) popupWindowView.findViewById(R.id.share_main_layout);
        // The layout must be focusable in touch mode for the back-key listener to receive keys.
        layout.setFocusableInTouchMode(true);
        layout.setOnKeyListener(new BackKeyListener(this));
        weiboIcon = (ImageView) popupWindowView.findViewById(R.id.weibo_share_icon);
        qqIcon = (ImageView) popupWindowView.findViewById(R.id.qzone_share_icon);
        weiboText = (TextView) popupWindowView.findViewById(R.id.weibo_share_text);
        qqText = (TextView) popupWindowView.findViewById(R.id.qzone_share_text);
        boolean weiboAuth = UserStatus.userAccount.weiboAuth;
        boolean qqAuth = UserStatus.userAccount.qqAuth;
        if (weiboAuth && qqAuth) {
            weiboIcon.setTag("normal");
            qqIcon.setTag("selected");
            qqIcon.setImageResource(R.drawable.icon_qq_weibo_share);
            qqText.setTextColor(getResources().getColor(R.color.white));
        }
        if (!weiboAuth && qqAuth) {
            weiboIcon.setTag("selected");
            qqIcon.setTag("normal");
            weiboIcon.setImageResource(R.drawable.icon_share_weibo);
            weiboText.setTextColor(getResources().getColor(R.color.white));
        }
        // Unlike the menu path, this start-up case sets colours and tags but leaves the icons'
        // images as inflated.
        if ((!weiboAuth && !qqAuth) || (weiboAuth && !qqAuth)) {
            weiboIcon.setTag("normal");
            qqIcon.setTag("normal");
            weiboText.setTextColor(getResources().getColor(R.color.grey));
            qqText.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Handles the share popup buttons; the popup is dismissed after any click, including ids not
     * listed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selects the Weibo tab through updateTabState; the two flags written after it are
            // what the share menu and hideTopBars read next.
            case R.id.weibo_share_btn:
                chatFragment.enableAll();
                updateTabState(true, false);
                UserStatus.userAccount.qqAuth = true;
                UserStatus.userAccount.weiboAuth = false;
                break;
            // Selects the QQ tab and disables the mic in the seats fragment; both auth flags
            // become true.
            case R.id.qzone_share_btn:
                chatFragment.disableMic();
                updateTabState(false, true);
                UserStatus.userAccount.qqAuth = true;
                UserStatus.userAccount.weiboAuth = true;
                break;
            case R.id.weixin_share_btn:
                // If WeChat is missing or does not support the API, the app id is registered and a
                // notice is shown instead of sharing.
                if (!wxApi.isWXAppInstalled() || !wxApi.isWXAppSupportAPI()) {
                    wxApi.registerApp("YOUR_WEIXIN_APP_ID");
                    Toast.makeText(this, getString(R.string.share_weixin_notice), Toast.LENGTH_SHORT).show();
                } else {
                    WeChatShare s = new WeChatShare(false);
                    s.shareWebpage(this, "LiveRoom美女视频聊天", roomTitleText + "下载最新app，美女陪聊、视频互动、礼物助阵，大家一起嗨起来吧！", "http://mobile.liveroom.example", "http://mobile.liveroom.example/Download/icon@2x.png");
                }
                break;
            // Same as the WeChat button except for the true passed to WeChatShare.
            case R.id.weixin_circle_share_btn:
                if (!wxApi.isWXAppInstalled() || !wxApi.isWXAppSupportAPI()) {
                    wxApi.registerApp("YOUR_WEIXIN_APP_ID");
                    Toast.makeText(this, getString(R.string.share_weixin_notice), Toast.LENGTH_SHORT).show();
                } else {
                    WeChatShare s = new WeChatShare(true);
                    s.shareWebpage(this, "LiveRoom美女视频聊天", roomTitleText + "下载最新app，美女陪聊、视频互动、礼物助阵，大家一起嗨起来吧！", "http://mobile.liveroom.example", "http://mobile.liveroom.example/Download/icon@2x.png");
                }
                break;
            case R.id.sina_weibo_share_btn:
                // The activity is started only when weiboApi is non-null and both
                // isWeiboAppSupportAPI() and isWeiboAppInstalled() return true.
                if (weiboApi != null && weiboApi.isWeiboAppSupportAPI() && weiboApi.isWeiboAppInstalled()) {
                    Intent intent = new Intent(this, WeiBoShareActivity.class);
                    intent.putExtra("roomTitle", currentRoom.title);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getString(R.string.weibo_not_installed), Toast.LENGTH_SHORT).show();
                }
                break;
            // Shares the same title, text and page through QzoneShare without any installed-app
            // check.
            case R.id.qq_share_btn:
                new QzoneShare().shareWebpage(this, "LiveRoom美女视频聊天", roomTitleText + "下载最新app，美女陪聊、视频互动、礼物助阵，大家一起嗨起来吧！", "http://mobile.liveroom.example", "http://mobile.liveroom.example/Download/icon@2x.png");
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }

    /**
     * Expects exactly one flag set; both or neither returns at once. The chosen icon changes only
     * when its tag is "normal", so a repeated click does nothing, and the other icon is greyed
     * only if it was "selected".
     */
    private void updateTabState(boolean weiboAuth, boolean qqAuth) {
        if (weiboAuth && qqAuth || !weiboAuth && !qqAuth) {
            return;
        } else if (weiboAuth) {
            if (weiboIcon.getTag().equals("normal")) {
                weiboIcon.setTag("selected");
                weiboIcon.setImageResource(R.drawable.icon_share_weibo);
                weiboText.setTextColor(getResources().getColor(R.color.white));
                if (qqIcon.getTag().equals("selected")) {
                    qqIcon.setTag("normal");
                    qqIcon.setImageResource(R.drawable.icon_qq_weibo_share_no_authorize);
                    qqText.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        } else if (qqAuth) {
            if (qqIcon.getTag().equals("normal")) {
                qqIcon.setTag("selected");
                qqIcon.setImageResource(R.drawable.icon_qq_weibo_share);
                qqText.setTextColor(getResources().getColor(R.color.white));
                if (weiboIcon.getTag().equals("selected")) {
                    weiboIcon.setTag("normal");
                    weiboIcon.setImageResource(R.drawable.icon_weibo_share_no_authorize);
                    weiboText.setTextColor(getResources().getColor(R.color.grey));
                }
            }

        }
    }

    /**
     * Sets up the whole screen in order. Orientation comes first because prepareLayout and the
     * overlays read portrait. initRoom sets appState, which the login check below needs. initTitle
     * sets currentRoom before checkRoomPermission and roomTitleText use it. An undefined
     * orientation keeps the default portrait.
     */
    private void initViews() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portrait = false;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        }

        database = ChatDatabase.getInstance(this);
        prepareLayout();

        // scrolling menu
        rootView = getLayoutInflater().inflate(R.layout.view_slidingmenu_mainlayout, null);
        setContentView(rootView);
        // Runs after setContentView so the resize layout can be found in rootView.
        initOverlay(rootView);

        // The behind view must be set before initSlidingMenu configures the menu.
        setBehindContentView(getLayoutInflater().inflate(R.layout.view_slidingmenu_frame, null));

        initSlidingMenu();
        initRoom();
        initTitle();
        if (appState.isLoggedIn) {
            userId = (int) appState.userSession.getId();
            userName = appState.userSession.getName();
        } else {
            userId = (int) appState.getGuestId();
            userName = appState.guestName;
        }
        hasPermission = checkRoomPermission();
        socketClient = new RoomSocket();
        socketClient.attachContext(this);
        roomTitleText = getString(R.string.share_weibo_notice, currentRoom.title);
        registerAttributeReceiver();
    }

    /**
     * Keyboard resize tracking exists only in portrait.
     */
    private void initOverlay(View main) {
        if (!portrait) {
            return;
        }
        initResizeListener(main);
        initGlobalLayoutListener();
    }

    /**
     * Portrait layout resizes go to ScrollPositionHandler; rebuildLayout calls this again after
     * inflating a new root view.
     */
    private void initResizeListener(View main) {
        resizeLayout = (ResizeLayout) main.findViewById(R.id.chatRoomLayout);
        resizeLayout.setOnResizeListener(new ScrollPositionHandler(this));
    }

    /**
     * Adds KeyboardSizeListener to the same resize layout, so initResizeListener must run first.
     */
    private void initGlobalLayoutListener() {
        resizeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardSizeListener(this));
    }

    /**
     * The behind offset is a quarter of the screen width, so a 1080 px wide screen leaves 270 px
     * of content visible. Portrait and landscape use different touch modes, and only portrait sets
     * menu mode 1.
     */
    private void initSlidingMenu() {
        slidingMenu = getSlidingMenu();
        slidingMenu.setShadowWidth(0);
        slidingMenu.setBehindOffset(UserStatus.displayMetrics.widthPixels / 4);
        slidingMenu.setFadeDegree(0.35f);
        if (portrait) {
            slidingMenu.setTouchModeAbove(1);
            slidingMenu.setMode(1);
        } else {
            slidingMenu.setTouchModeAbove(2);
        }
    }

    /**
     * Creates the pool and starts the network monitor before the fragments, then adds the
     * portrait-only overlays or the landscape gallery. The chat fragment is created first because
     * initMainFragment uses the fragment manager it fetches.
     */
    private void initRoom() {
        appState = (UserStatus) getApplicationContext();
        int coreNum = Runtime.getRuntime().availableProcessors();// 获取处理器核心数量
        threadPool = Executors.newFixedThreadPool(coreNum > 4 ? 4 * 2 : coreNum * 2);// 根据CPU核心数量计算线程数
        connector = new NetworkMonitor(this, handler);
        connector.startMonitoring();
        initChatFragment();
        initMainFragment();

        if (portrait) {
            initUsersList();
            initAdOverlay();
            initSplashOverlay();
            ChatRoomFragment.sPopupShowing = false;
        } else {
            initGallery();
        }
    }

    /**
     * Fills the landscape gallery from the photo adapter and selects the saved seat in
     * currentPosition; fling callbacks are off, so selection events fire only when a fling ends.
     */
    private void initGallery() {
        ChatRoomFragment.sPopupShowing = false;
        galleryCloseButton = (ImageView) findViewById(R.id.galleryCloseButton);
        galleryView = (GalleryView) findViewById(R.id.galleryView);
        galleryAdapter = new PhotoGalleryAdapter(this, appState.getImageLoader());
        galleryAdapter.loadImages();
        galleryView.setCallbackDuringFling(false);
        galleryView.setAdapter(galleryAdapter);
        galleryView.setSelection(currentPosition);
        galleryView.setOnItemClickListener(new RoomItemClickListener(this));
        galleryCloseButton.setOnClickListener(new OrientationToggleListener(this));
    }

    /**
     * currentRoom is the same object as UserStatus.currentRoom, so clearing the password here also
     * clears it there.
     */
    private void initTitle() {
        currentRoom = UserStatus.currentRoom;
        currentRoom.password = "";
        actionBar.setTitle(currentRoom.title);// 房间 title
    }

    /**
     * replace swaps out any earlier seats fragment instead of stacking one on top. The commit is
     * allowed after state saving, which a rotation rebuild may need.
     */
    private void initChatFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        chatFragment = new SeatsFragment();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.chatRoomSeatsLayout, chatFragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Relies on fragmentManager already being set, which initChatFragment does on start and which
     * persists into rebuildLayout.
     */
    private void initMainFragment() {
        mainFragment = new ChatRoomFragment();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.chatRoomContentLayout, mainFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Also attaches slidingListener, so sliding events reach SlidingPanelHandler in portrait only.
     */
    private void initUsersList() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        usersFragment = (UsersFragment) fragmentManager.findFragmentById(R.id.chatroom_users_fragment);
        addSlidingListener(slidingListener);
    }

    /**
     * Until GuidePrefs records the guide for this class, a full-screen guide image is laid over
     * the root view's parent; RemoveViewClickListener gets the layout and the view so a tap can
     * take it off.
     */
    private void initAdOverlay() {
        if (portrait && rootView != null) {
            if (!GuidePrefs.isGuideShown(this, getClass().getName())) {
                ViewParent parent = rootView.getParent();
                if (parent instanceof FrameLayout) {
                    FrameLayout layout = (FrameLayout) parent;
                    final ImageView view = new ImageView(this);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setImageResource(R.drawable.guide_chat_room_ad);
                    view.setOnClickListener(new RemoveViewClickListener(this, layout, view));
                    layout.addView(view);
                }
            }
        }
    }

    /**
     * The opposite condition to initAdOverlay: once the guide has been recorded, a splash image
     * with a dark translucent background covers the screen. Its click listener makes it catch taps
     * that would otherwise reach the room underneath.
     */
    private void initSplashOverlay() {
        if (portrait && GuidePrefs.isGuideShown(this, getClass().getName()) && rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof FrameLayout) {
                overlayContainer = (FrameLayout) parent;
                overlayImage = new ImageView(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                overlayImage.setLayoutParams(params);
                overlayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                overlayImage.setImageResource(R.drawable.splash);
                overlayImage.setBackgroundColor(Color.argb(230, 0, 0, 0));
                overlayImage.setOnClickListener(new NoOpClickListener(this));
                overlayContainer.addView(overlayImage);
            }
        }
    }

    private boolean isRoomValid(RoomInfo theRoom) {
        // A room needs a positive id, a non-empty title and the address of its server; anything else is
        // only logged.
        if (theRoom == null || theRoom.roomId <= 0 || TextUtils.isEmpty(theRoom.title)
                || TextUtils.isEmpty(theRoom.ip) || theRoom.port <= 0) {
            return false;
        }
        return true;
    }

    /**
     * The socket posts its messages to the chat fragment's handler; rebuildLayout replaces that
     * fragment, so this must run again afterwards.
     */
    public void syncSocketUser() {
        if (socketClient != null && mainFragment != null) {
            socketClient.messageHandler = mainFragment.handler;
        }
    }

    /**
     * 连接房间, 创建连接
     */
    private void connectRoom() {
        try {
            // Debug text from the socket comes back to handleMessage as code 1132.
            socketClient.debugHandler = handler;// 给调试信息输出设置handler
            syncSocketUser();

            if (isRoomValid(currentRoom)) {
                // A new manager is made for every attempt, even when a network check then fails.
                roomConnection = new EnterRoomManager(
                        currentRoom, socketClient, enterListener);
                if (NetworkMonitor.isNetworkAvailable(this)) {
                    // connecting is set before the task is queued, so an onStart during the wait
                    // does not queue a second enter.
                    connecting = true;
                    roomReady = false;
                    if (mainFragment != null) {
                        mainFragment.infoPanel.showMessage("正在登录房间...");
                    }
                    threadPool.execute(connectTask);
                } else {
                    connecting = false;
                    showConnectFailDialog();
                }
            } else {
                // An invalid room is only logged; connecting stays unchanged and no dialog
                // appears.
                String roomDetail = currentRoom == null ? "null" : currentRoom.toString();
                Logger.printVerbose(logTag, "room信息出错--" + roomDetail);
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.toast_video_chat_failed), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    // 网络连接异常提示框
    final void showConnectFailDialog() {
        if (firstDialogShown) {
            firstDialogShown = false;
            new AlertDialogBuilder(this)
                    .setTitle(getString(R.string.network_error_msg))
                    .setMessage(getString(R.string.action_cancel))
                    .setPositiveButton(getString(R.string.confirm), new OpenWifiSettingsListener(this))
                    .setNegativeButton(getString(R.string.cancel), new SendTextDialogListener(this)).create()
                    .show();
        } else {
            String message = getString(R.string.receive_msg_fail);
            if (mainFragment != null) {
                mainFragment.infoPanel.showMessage(message);
            }
        }
    }

    // 包间密码提示框
    final void showPasswordDialog() {
        if (!passwordDialogShown) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View layout = inflater.inflate(R.layout.layout_text, null);
            final EditText text4 = (EditText) layout.findViewById(R.id.textEdit);

            new AlertDialogBuilder(this)
                    .setTitle(getString(R.string.chat_room_enter_password))
                    .setCustomView(layout)
                    .setPositiveButton(getString(R.string.confirm), new SendInputListener(this, text4))
                    .setNegativeButton(getString(R.string.cancel), new HideKeyboardListener(this, text4)).create()
                    .show();
            passwordDialogShown = true;
        }
    }

    /**
     * reason true uses the audio-ban text, false the video-ban text. For example, waitTime 5 gives
     * the ban text, then "5", then the minutes text.
     */
    void showMicNotice(boolean reason, int waitTime) {
        StringBuilder msg = new StringBuilder();
        if (reason) {
            msg.append(getString(R.string.chat_room_banned_audio)).append(waitTime).append(getString(R.string.chat_room_minutes));
        } else {
            msg.append(getString(R.string.chat_room_banned_video)).append(waitTime).append(getString(R.string.chat_room_minutes));
        }

        new AlertDialogBuilder(this)
                .setTitle(getString(R.string.chat_room_unable_send_audio))
                .setMessage(msg.toString())
                .setPositiveButton(getString(R.string.action_ok), new CancelDialogClickListener(this))
                .create()
                .show();
    }

    /**
     * Stops monitoring and sends code 16 to the video handler. If the socket is still open, it
     * notifies the hall and releases resources, then shuts the pool down. Removing all handler
     * callbacks last stops a pending 1146 retry or showMenuTask from running on a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        OnlineTimer.saveOnlineTime(this);
        UserStatus.removeActivity(this);
        connector.stopMonitoring();
        if (handlerHolder.videoHandler != null) {
            handlerHolder.videoHandler.sendEmptyMessage(16);
        }
        if (socketClient != null) {
            returnToHall(1);
            try {
                releaseResources();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        if (threadPool instanceof ExecutorService) {
            ((ExecutorService) threadPool).shutdown();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Any key first closes the share popup. Only the first back event of a press is handled: the
     * interceptor gets it, then an open menu is closed, otherwise goBack runs. Back and home
     * return true; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean val = true;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (keyInterceptor == null || !keyInterceptor.onKeyEvent(keyCode, event)) {
                if (isMenuShowing()) {
                    toggle();
                } else {
                    goBack();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            goBack();
        } else {
            val = super.onKeyDown(keyCode, event);
        }
        return val;
    }

    /**
     * Clears activityPaused after the analytics and online timer resume calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        OnlineTimer.onActivityResume(this);

        activityPaused = false;
    }

    /**
     * Unless the screen is closing, it is stored in UserStatus.chatRoomActivity so the room can be
     * reached again while in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        OnlineTimer.onActivityPause(this);

        activityPaused = true;
        if (!closing) {
            UserStatus.chatRoomActivity = this;
        }
    }

    /**
     * When the app's process is no longer foreground, an ongoing notification is posted.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (!isAppForeground()) {
            showNotification();
        }
    }

    /**
     * Closes the keyboard, popups and sliding menu before any rebuild. The layout is rebuilt only
     * when the new orientation differs from portrait, so a repeated event for the same orientation
     * changes nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        configChangeFlag = 1;
        AppUtils.hideSoftInput(this);
        popupWindow.dismiss();
        if (mainFragment != null) {
            mainFragment.dismissPopups();
        }
        if (isMenuShowing()) {
            showContent();
        }

        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && portrait) {
            portrait = false;
            rebuildLayout();
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT && !portrait) {
            portrait = true;
            rebuildLayout();
        }
    }

    /**
     * Does nothing while linked. Without a network it schedules code 1146 after 5000 ms, which
     * calls this method again, until the network returns or the room is linked.
     */
    private void reconnect() {
        Logger.printDebug(logTag, "reConnect bLinked: " + linked);
        if (linked) {
            return;
        }

        if (NetworkMonitor.isNetworkAvailable(this)) {
            connecting = true;
            roomReady = false;
            configChangeFlag = 0;
            if (mainFragment != null) {
                mainFragment.infoPanel.showMessage("正在重新建立连接...");
            }
            if (chatFragment != null) {
                // Pauses the seats before the new enter is queued.
                chatFragment.pauseSeats();
            }
            threadPool.execute(connectTask);
        } else {
            connecting = false;
            handler.sendEmptyMessageDelayed(1146, 5000L);
        }

    }

    /**
     * Sets closing, removes the receiver, releases the seats fragment, then closes the socket and
     * sets it to null. A failure at any step is logged and skips the later steps.
     */
    public void releaseResources() {
        Logger.printInfo(logTag, "closeThread");

        try {
            closing = true;
            unregisterAttributeReceiver();
            chatFragment.release();
            Log.i("doingBackground", "step4");
            if (socketClient != null) {
                socketClient.close();
                socketClient = null;
                Log.i("doingBackground", "step5");
            }
            // Only a request to the runtime; collection is not guaranteed.
            System.gc();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 退出房间
     */
    public void exitRoom(boolean ask) {
        if (ask) {
            try {
                new AlertDialogBuilder(this)
                        .setTitle("退出房间")
                        .setMessage("是否退出房间！")
                        .setPositiveButton("退出", new LeaveRoomListener(this))
                        .setNegativeButton(getString(R.string.cancel), new ExitRoomListener(this)).create()
                        .show();
            } catch (InflateException e) {
                Logger.logException(e);
                finish();
            }
        } else {
            returnToHall(1);
            try {
                releaseResources();
            } catch (Exception e) {
                Logger.logException(e);
            } finally {
                AppUtils.hideSoftInput(this);
                finish();
            }
        }
    }

    /**
     * 返回大厅
     */
    public void returnToHall(int msg) {
        clearStaticActivity();
        Activity a = UserStatus.findActivity("HallActivity");
        if (a != null) {
            Handler h = ((HallActivity) a).getHandler();
            if (h != null) {
                h.sendEmptyMessage(1);
                if (msg >= 99) {
                    h.sendEmptyMessage(msg);
                }
            }
        }
    }

    final void clearStaticActivity() {
        if (UserStatus.chatRoomActivity != null) {
            UserStatus.chatRoomActivity = null;
        }
    }

    // 移动到后台
    private void goBack() {
        if (linked && currentRoom != null) {
            UserStatus.chatRoomActivity = this;
            Intent back = new Intent();
            back.setClass(this, HallActivity.class);
            startActivity(back);
        } else {
            exitRoom(false);
        }
    }

    /**
     * Looks up whether this user has collected this room, inside a transaction. A zero userId or a
     * room id of zero or less returns false without touching the database. On an error the
     * database is closed and the last stored hasPermission is returned.
     */
    final boolean checkRoomPermission() {
        Boolean value = false;
        if (userId != 0 && currentRoom != null && currentRoom.roomId > 0) {
            try {
                database.open();
                database.beginTransaction();
                hasPermission = database.existsCollectRoom(userId, currentRoom.roomId);
                database.commitTransaction();
                database.close();
                value = hasPermission;
            } catch (Exception e) {
                if (database != null) {
                    database.close();
                }
                Logger.logException(e);
                value = hasPermission;
            }
        }
        return value;
    }

    /**
     * 切换聊天面板
     */
    public void toggleChatPanel() {
        handler.removeCallbacks(showMenuTask);
        if (!portrait) {
            if (appState.isLowMemory()) {
                return;
            }
            if (galleryView.getVisibility() == View.VISIBLE) {
                galleryCloseButton.setVisibility(View.GONE);
                galleryView.setVisibility(View.GONE);
            } else {
                galleryCloseButton.setVisibility(View.VISIBLE);
                galleryView.setSelection(chatFragment.currentSeat);
                galleryView.setVisibility(View.VISIBLE);
            }
        } else {
            if (suspended || !mainFragment.isInputCollapsed()) {
                AppUtils.hideSoftInput(this);
                mainFragment.collapseInput();
                return;
            } else {
                if (actionBar != null) {
                    if (!actionBar.isShowing()) {
                        showTopBars();
                    } else {
                        hideTopBars();
                    }
                }
                int seatIndex = chatFragment.currentSeat;
                Option videoView = RoomState.sharedCache.get(seatIndex);
                String targetName = mainFragment.getTargetName();
                // The warning is skipped when the target is empty, the seat has no entry,
                // getUserIndex returns -1, or the target already sits in this seat.
                if (!"".equals(targetName) && videoView != null) {
                    int clickedId = mainFragment.getUserIndex(targetName);
                    int currentId = videoView.getIndex();
                    if (clickedId != -1 && clickedId != currentId) {
                        RoomState2 anchor = socketClient.roomState.userMap.get(String.valueOf(currentId));
                        if (anchor != null) {
                            Toast.makeText(this, getString(R.string.chat_room_clear_audio) + anchor.getTitle(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                refreshUserName(chatFragment.currentSeat);
            }
        }
        // The bars' timer restarts with a 6000 ms delay after each handled tap.
        handler.postDelayed(showMenuTask, 6000);
    }

    /**
     * 显示菜单栏
     */
    public void showTopBars() {
        if (actionBar != null) {
            actionBar.show();
        }
        if (mainFragment != null && chatFragment.seatButton != null) {
            mainFragment.selectSeat(chatFragment.currentSeat);
            chatFragment.seatButton.setVisibility(View.GONE);

            if (chatFragment.hintText.getVisibility() == View.VISIBLE) {
                chatFragment.hintText.setVisibility(View.GONE);
            }
            chatFragment.marqueeView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏菜单栏
     */
    public void hideTopBars() {
        if (actionBar != null) {
            actionBar.hide();
        }
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        if (mainFragment != null && chatFragment.seatButton != null) {
            mainFragment.clearSeatSelection();
            chatFragment.seatButton.setVisibility(View.VISIBLE);

            boolean weiboAuth = UserStatus.userAccount.weiboAuth;
            boolean qqAuth = UserStatus.userAccount.qqAuth;
            if (chatFragment.hintText.getVisibility() == View.GONE) {
                if (qqAuth && !weiboAuth) {
                    chatFragment.hintText.setText(getString(R.string.send_qq_weibo));
                    chatFragment.hintText.setBackgroundColor(getResources().getColor(R.color.orange));
                    chatFragment.hintText.setVisibility(View.VISIBLE);
                }
                if (!qqAuth && !weiboAuth) {
                    chatFragment.hintText.setText(getString(R.string.send_weibo));
                    chatFragment.hintText.setBackgroundColor(getResources().getColor(R.color.orange));
                    chatFragment.hintText.setVisibility(View.VISIBLE);
                }
                if (!qqAuth && weiboAuth) {
                    chatFragment.hintText.setText(getString(R.string.send_qq));
                    chatFragment.hintText.setBackgroundColor(getResources().getColor(R.color.orange));
                    chatFragment.hintText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 领取贡献信息提示框
    private void showRewardDialog(SalaryInfo salaryInfo) {
        if (salaryInfo != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View layout = inflater.inflate(R.layout.view_salary, null);
            TextView tvTimes = (TextView) layout.findViewById(R.id.tvTimes);
            TextView tvDevoteCountGold = (TextView) layout.findViewById(R.id.tvDevoteCountGold);
            TextView tvFamilyName = (TextView) layout.findViewById(R.id.tvFamilyName);
            TextView tvSalaryLevel = (TextView) layout.findViewById(R.id.tvSalaryLevel);

            DecimalFormat df = new DecimalFormat("#.00");
            float ab = salaryInfo.onlineTime / 60.0F;
            tvTimes.setText("" + (salaryInfo.onlineTime == 0 ? 0 : df.format(ab)));
            tvDevoteCountGold.setText("" + salaryInfo.gold);
            tvFamilyName.setText("" + salaryInfo.familyName);
            tvSalaryLevel.setText("" + salaryInfo.salaryLevel);

            if (salaryInfo.gold > 0) {
                new AlertDialogBuilder(this)
                        .setTitle(R.string.salary)
                        .setCustomView(layout)
                        .setPositiveButton(R.string.take_salary, new ThrottledRefreshListener(this))
                        .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                        .show();
            } else {
                new AlertDialogBuilder(this)
                        .setTitle(R.string.salary).setCustomView(layout)
                        .setPositiveButton(R.string.confirm, new CancelDialogCloseListener(this))
                        .show();
            }
        }
    }

    /**
     * A phone-binding result goes to handleIntent. Every new intent is also passed to the Weibo
     * client, which calls onResponse when it carries a share result.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (!TextUtils.isEmpty(intent.getAction())
                && intent.getAction().equalsIgnoreCase(UserStatus.bindPhoneAction)) {
            handleIntent(intent);
        }
        if (weiboApi != null) {
            weiboApi.handleWeiboResponse(intent, this);
        }
    }

    /**
     * 接收微客户端博请求的数据。 当微博客户端唤起当前应用并进行分享时，该方法被调用。
     *
     * @param baseResponse 微博请求数据对象
     */
    @Override
    public void onResponse(com.sina.weibo.sdk.api.share.BaseResponse baseResponse) {
        // 0 shows success, 1 shows failure, and 2 shows an error with baseResponse.errMsg appended;
        // other values show nothing.
        switch (baseResponse.errCode) {
            case 0:
                Toast.makeText(this, R.string.share_weibo_success, Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this, R.string.share_weibo_failed, Toast.LENGTH_LONG).show();
                break;
            case 2:
                String extra = getString(R.string.share_weibo_error_extra) + "Error Message: " + baseResponse.errMsg;
                Toast.makeText(this, extra, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * bindRes defaults to 0 when missing, which is not RESULT_OK (-1). User info is refreshed only
     * while the socket is open and connected.
     */
    private void handleIntent(Intent intent) {
        if (intent.getAction().equalsIgnoreCase(UserStatus.bindPhoneAction)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int result = extras.getInt("bindRes", 0);
                if (result == Activity.RESULT_OK) {
                    if (socketClient != null && socketClient.isConnected()) {
                        socketClient.refreshUserInfo();
                    }
                }
            }
        }
    }

    /**
     * Saves the seat and targets before the fragments are replaced, then inflates a fresh root and
     * both fragments. New chat fragments get code 1127, and landscape resets the seat to 0 before
     * building the gallery. syncSocketUser runs last so the socket posts to the new chat
     * fragment's handler.
     */
    private void rebuildLayout() {
        saveRoomState();
        if (actionBar.isShowing()) {
            actionBar.hide();
        }
        prepareLayout();
        rootView = getLayoutInflater().inflate(R.layout.view_slidingmenu_mainlayout, null);
        setContentView(rootView);

        initTitle();
        initMainFragment();
        initChatFragment();

        mainFragment.handler.sendEmptyMessage(1127);
        if (isMicPopupShowing()) {
            dismissMicPopup();
        }
        if (portrait) {
            initResizeListener(rootView);
        }
        ChatRoomFragment.sPopupShowing = false;
        if (portrait) {
            initAdOverlay();
            slidingMenu.setBehindOffset(UserStatus.displayMetrics.widthPixels / 4);
            slidingMenu.setTouchModeAbove(1);
        } else {
            chatFragment.currentSeat = 0;
            slidingMenu.setTouchModeAbove(2);
            initGallery();
        }
        syncSocketUser();
    }

    /**
     * Loads user photos unless memory is low. In portrait, an expanded seats area is folded back,
     * and seat 0 shows its occupant's title; the top bars then show with a new 6000 ms timer. In
     * landscape the gallery opens at that seat.
     */
    @Override
    public void onSeatSelected(int position) {
        if (appState != null && !appState.isLowMemory()) {
            new UserPhotoTask().execute();
        }
        if (mainFragment.getListMode() == 0 && portrait) {
            AppUtils.hideSoftInput(this);
            mainFragment.collapseInput();
        }

        if (portrait) {
            if (chatFragment.isExpanded) {
                refreshUserName(position);
                // Seat 0 writes its occupant's title into the seat label only when the cached
                // entry has an index above 0 and that user is in the room map.
                if (position == 0) {
                    Option session = RoomState.sharedCache.get(0);
                    if (session != null) {
                        int userIndex = session.getIndex();
                        if (userIndex > 0) {
                            RoomState2 user = socketClient.roomState.userMap.get(String.valueOf(userIndex));
                            if (user != null) {
                                chatFragment.seatTextView.setText(user.getTitle());
                            }
                        }
                    }
                }
                chatFragment.isExpanded = false;
            }
            handler.removeCallbacks(showMenuTask);
            showTopBars();
            handler.postDelayed(showMenuTask, 6000);
        } else {
            if (appState != null && !appState.isLowMemory() && galleryView != null) {
                ChatRoomFragment.sPopupShowing = true;
                galleryView.setSelection(position);
                galleryView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Finds the seat's cached entry, then the user keyed by that entry's index as a string, and
     * makes that user the chat target. Nothing changes if either lookup fails.
     */
    private void refreshUserName(int position) {
        Option session = RoomState.sharedCache.get(position);
        if (session != null) {
            RoomState2 user = socketClient.roomState.userMap.get(String.valueOf(session.getIndex()));
            if (user != null && mainFragment != null) {
                mainFragment.setTargetName(user.getTitle());
            }
        }
    }

    @Override
    public void onSeatPageSelected(int position) {
        if (chatFragment != null) {
            chatFragment.setSeatPage(position);
        }
    }

    @Override
    public void showRoomData(ChatEvent event, String senderName, String targetName, String belongName) {
        chatFragment.showGiftMarquee(event, senderName, targetName, belongName);
    }

    /**
     * Passes the sizes to handleMessage code 10 through handler instead of resizing views
     * directly.
     */
    @Override
    public void adjustSeatsLayout(int seatHeight, int tabHeight) {
        Message msg = new Message();
        msg.what = 10;
        msg.arg1 = seatHeight;
        msg.arg2 = tabHeight;
        handler.sendMessage(msg);
    }

    /**
     * Listens for the set.attribute.notification.broadcast action; the null check stops a second
     * registration.
     */
    private void registerAttributeReceiver() {
        if (attributeReceiver == null) {
            IntentFilter filter = new IntentFilter("set.attribute.notification.broadcast");
            attributeReceiver = new RoomRefreshReceiver(this);
            registerReceiver(attributeReceiver, filter);
        }
    }

    private void unregisterAttributeReceiver() {
        if (attributeReceiver != null) {
            unregisterReceiver(attributeReceiver);
            attributeReceiver = null;
        }
    }

    /**
     * currentPosition keeps the seat so the landscape gallery can reopen on it after the rebuild.
     */
    private void saveRoomState() {
        if (mainFragment != null && mainFragment.selectedTargets != null) {
            savedTargetNames.clear();
            savedTargetNames.putAll(mainFragment.selectedTargets);
        }
        if (chatFragment != null) {
            currentPosition = chatFragment.currentSeat;
        }
    }

    /**
     * Guests may use every level. A logged-in user needs at least account level 34 for levels
     * above 9, 32 for 8 and 9, 31 for 6 and 7, 30 for 4 and 5, and 15 for 3. Levels 2 and below
     * are open. For example, level 8 with account level 31 returns false.
     */
    public boolean canUseLevel(int level) {
        boolean result = true;
        if (appState.isLoggedIn) {
            if (level > 9) {
                if (socketClient.currentUser.getLevel() < 34) {
                    result = false;
                }
            } else if (level > 7) {
                if (socketClient.currentUser.getLevel() < 32) {
                    result = false;
                }
            } else if (level > 5) {
                if (socketClient.currentUser.getLevel() < 31) {
                    result = false;
                }
            } else if (level > 3) {
                if (socketClient.currentUser.getLevel() < 30) {
                    result = false;
                }
            } else if (level > 2) {
                if (socketClient.currentUser.getLevel() < 15) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * The seat label shows index + 1, so index 0 shows 私麦1 in yellow after the top hint. The ninth
     * character of the mirror hint is replaced by the camera icon, so that string needs at least
     * nine characters. In landscape both texts are joined with a space, which shifts the icon to
     * textTop.length() + 9.
     */
    public void showMicPopup(int index) {
        View view = View.inflate(this, R.layout.layout_mic_guide, null);
        TextView tvGuideTop = (TextView) view.findViewById(R.id.micGuideTop);
        TextView tvGuideMirror = (TextView) view.findViewById(R.id.micGuideMirror);

        String rawStringTop = getString(R.string.guide_top_hint);
        String rawStringMirror = getString(R.string.guide_mirror_hint);
        SpannableString textTop = new SpannableString(rawStringTop + "私麦" + (index + 1));
        textTop.setSpan(new ForegroundColorSpan(Color.YELLOW), rawStringTop.length(), textTop.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString textMirror = new SpannableString(rawStringMirror);
        textMirror.setSpan(new ImageSpan(this, R.drawable.btn_rvs_camera), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (portrait) {
            tvGuideMirror.setText(textMirror);
            tvGuideTop.setText(textTop);
        } else {
            SpannableString textMsg = new SpannableString(rawStringTop + "私麦" + (index + 1) + " " + rawStringMirror);
            textMsg.setSpan(new ForegroundColorSpan(Color.YELLOW), rawStringTop.length(), textTop.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsg.setSpan(new ImageSpan(this, R.drawable.btn_rvs_camera), textTop.length() + 9, textTop.length() + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGuideTop.setText(textMsg);
        }

        Button closeBtn = (Button) view.findViewById(R.id.micGuideCloseBtn);
        // A popup that is still showing is closed first so only one mic popup exists.
        if (isMicPopupShowing()) {
            micPopup.dismiss();
            micPopup = null;
        }
        micPopup = new PopupWindow(this);
        micPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        micPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        micPopup.setBackgroundDrawable(new BitmapDrawable());
        micPopup.setFocusable(true);
        micPopup.setOutsideTouchable(true);
        micPopup.setContentView(view);
        closeBtn.setOnClickListener(new DismissPopupListener(this));
        micPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public boolean isMicPopupShowing() {
        return micPopup != null && micPopup.isShowing();
    }

    /**
     * Assumes micPopup is non-null; rebuildLayout calls it only after isMicPopupShowing returns
     * true.
     */
    public void dismissMicPopup() {
        micPopup.dismiss();
    }

    /**
     * The layout is set on the dialog's window after show(), when that window has been created;
     * each button listener gets the dialog so it can close it.
     */
    public void showNetworkDialog() {
        Dialog dialog = new AlertDialogBuilder(this).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.dialog_video_network_select);
        Button configBtn = (Button) window.findViewById(R.id.btn_network_status);
        Button wifiBtn = (Button) window.findViewById(R.id.btn_wifi_setting);
        Button confirmBtn = (Button) window.findViewById(R.id.btn_confirm);
        configBtn.setOnClickListener(new CloseDialogEnableListener(this, dialog));
        wifiBtn.setOnClickListener(new WifiSettingsDialogListener(this, dialog));
        confirmBtn.setOnClickListener(new ConfirmDismissListener(this, dialog));
    }

    /**
     * Posts one ongoing notification that cannot be swiped away, under id 0, replacing any earlier
     * one. Tapping it opens the hall in a new task, as a launcher would.
     */
    private void showNotification() {
        String title;
        if (((UserStatus) getApplicationContext()).isLoggedIn) {
            title = "LiveRoom在线中";
        } else {
            title = "LiveRoom在线，未登录";
        }

        String text = title;
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

        int icon = R.drawable.icon_notification;
        CharSequence tickerText = text;
        long when = System.currentTimeMillis();

        Notification notification = new Notification(icon, tickerText, when);
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;

        CharSequence contentTitle = getString(R.string.app_name);
        CharSequence contentText = text;
        Intent notificationIntent = new Intent(this, HallActivity.class);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);
        @SuppressWarnings("deprecation")
        Notification notificationView = notification;
        notificationView.setLatestEventInfo(this, contentTitle, contentText,
                contentIntent);

        mNotificationManager.cancel(0);
        mNotificationManager.notify(0, notificationView);
    }

    /**
     * Returns true only when a process with this package's name is at foreground importance; a
     * null process list counts as background.
     */
    private boolean isAppForeground() {
        ActivityManager activityManagers = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcess = activityManagers
                .getRunningAppProcesses();

        if (appProcess != null) {
            for (ActivityManager.RunningAppProcessInfo info : appProcess) {
                if (info.processName.equals(packageName)
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }

        return false;
    }
}
