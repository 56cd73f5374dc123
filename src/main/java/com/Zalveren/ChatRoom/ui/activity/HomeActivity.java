/*
 * Hosts the app's main screen. Four content fragments are added once into one container, and a
 * bottom bar shows one of them and hides the rest. A centre button runs network, device,
 * permission and certification checks before opening RoomActivity. EventBus and EventBridge
 * subscriptions let other screens switch tabs, finish this activity, toggle headPointView and
 * drive the sign and daily-task dialogs. A shared Handler sends a stay-time report every three
 * minutes. For intents marked as a new user, the same Handler runs a delayed task that loads a
 * recommended room and arms the recommended-anchor dialog, which onResume then shows.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.manager.ClickReporter;
import com.Zalveren.ChatRoom.manager.ConfigManager;
import com.Zalveren.ChatRoom.manager.DayTaskManager;
import com.Zalveren.ChatRoom.manager.EventBridge;
import com.Zalveren.ChatRoom.manager.GiftManager;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.RecommendAnchor;
import com.Zalveren.ChatRoom.entity.Room;
import com.tg.live.entity.RoomHome;
import com.Zalveren.ChatRoom.entity.SignTask;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.entity.event.EventElectronic;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventFragment;
import com.tg.live.entity.event.EventHeadPoint;
import com.Zalveren.ChatRoom.entity.event.EventHeadStatus;
import com.tg.live.entity.event.EventLivePreview;
import com.Zalveren.ChatRoom.entity.event.EventTab;
import com.Zalveren.ChatRoom.entity.event.EventToTop;
import com.Zalveren.ChatRoom.common.NetworkUtil;
import com.Zalveren.ChatRoom.common.RoomJumper;
import com.Zalveren.ChatRoom.common.DateUtil;
import com.Zalveren.ChatRoom.common.DensityUtil;
import com.Zalveren.ChatRoom.common.JsonUtil;
import com.Zalveren.ChatRoom.common.LocationHelper;
import com.Zalveren.ChatRoom.common.PermissionUtil;
import com.Zalveren.ChatRoom.common.DebugLog;
import com.Zalveren.ChatRoom.common.PrefUtils;
import com.Zalveren.ChatRoom.net.ApiClient;
import com.Zalveren.ChatRoom.net.ReportApi;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.net.socket.SocketClient;
import com.Zalveren.ChatRoom.dialog.PermissionDialog;
import com.Zalveren.ChatRoom.ui.fragment.AuthOpenDialog;
import com.Zalveren.ChatRoom.ui.fragment.MeFragment;
import com.Zalveren.ChatRoom.ui.fragment.RankFragment;
import com.Zalveren.ChatRoom.ui.fragment.RecommendAnchorDialog;
import com.Zalveren.ChatRoom.ui.fragment.RecommendRoomDialog;
import com.Zalveren.ChatRoom.ui.fragment.SignDialog;
import com.Zalveren.ChatRoom.ui.fragment.DayCashDialog;
import com.Zalveren.ChatRoom.ui.fragment.DayTaskDialog;
import com.Zalveren.ChatRoom.ui.fragment.FollowFragment;
import com.Zalveren.ChatRoom.ui.fragment.HotFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One OnClickListener, this activity, serves all five bottom-bar controls; onClick tells them
 * apart by view id.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    //首页底部导航
    private ImageView bottomHotIcon;
    private ImageView bottomFollowIcon;
    private ImageView bottomLiveIcon;
    private ImageView bottomRankIcon;
    private ImageView bottomMeIcon;
    private TextView liveLabel;
    private TextView followLabel;
    private TextView rankLabel;
    private TextView meLabel;
    private LinearLayout bottomHotLayout;
    private LinearLayout bottomFollowLayout;
    private LinearLayout bottomRankLayout;
    private RelativeLayout bottomMeLayout;
    private ImageView headPointView;

    //首页片段
    private HotFragment hotFragment;
    private FollowFragment followFragment;
    private RankFragment rankFragment;
    private MeFragment meFragment;

    //片段管理器
    private FragmentManager fragmentManager;

    /**
     * Tag of the selected tab: "hot", "follow", "rank" or "me". It starts empty so that the first
     * performClick in onCreate is not taken as a repeat tap on the hot tab. Only onClick writes
     * it.
     */
    private String currentTab = "";
    private boolean pointFirstShown;
    /**
     * Count from the stored daily-task record. checkDailyTask loads it and onEvent(SignTask) saves
     * it back for the current user.
     */
    private int dayTaskCount;

    private RecommendRoomDialog recommendRoomDialog;
    private RecommendAnchorDialog recommendAnchorDialog;

    private Dialog notWifiDialog;

    /**
     * Main-thread handler shared by roomTimeReporter and NewUserTask; onDestroy clears every
     * callback and message on it.
     */
    private Handler handler = new Handler();
    /**
     * Pending new-user task, kept so that onResume can cancel it once recommended anchors are due.
     */
    private NewUserTask newUserTask;

    /**
     * True only when the activity is rebuilt from saved state and the intent has no
     * "notification_key" extra; onNewIntent reads it.
     */
    private boolean restoredLaunch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_home);
        DebugLog.log("timerttt", System.currentTimeMillis() + "");
        DensityUtil.initWindow(getWindow());
        EventBus.getDefault().register(this);
        EventBridge.getInstance().register(this);//注册事件桥
        // A non-null bundle means the activity is being recreated. In that case a launch without
        // the notification extra is marked as restored.
        if (savedInstanceState != null) {
            if (getIntent() != null && getIntent().getStringExtra("notification_key") == null) {
                restoredLaunch = true;
            }
        }
        handleNewUserIntent(getIntent());
        // Fragments must exist before performClick below, because switchTab shows and hides these
        // exact instances.
        setupFragments();//配置fragment
        bottomHotIcon = (ImageView) findViewById(R.id.bottom_hot);
        liveLabel = (TextView) findViewById(R.id.live);
        bottomFollowIcon = (ImageView) findViewById(R.id.bottom_follow);
        followLabel = (TextView) findViewById(R.id.follow);
        bottomLiveIcon = (ImageView) findViewById(R.id.bottom_live);
        bottomRankIcon = (ImageView) findViewById(R.id.bottom_rank);
        rankLabel = (TextView) findViewById(R.id.rank);
        bottomMeIcon = (ImageView) findViewById(R.id.bottom_me);
        meLabel = (TextView) findViewById(R.id.me);
        bottomHotLayout = (LinearLayout) findViewById(R.id.bottom_hot_layout);
        bottomFollowLayout = (LinearLayout) findViewById(R.id.bottom_follow_layout);
        bottomRankLayout = (LinearLayout) findViewById(R.id.bottom_rank_layout);
        bottomMeLayout = (RelativeLayout) findViewById(R.id.bottom_me_layout);
        headPointView = (ImageView) findViewById(R.id.iv_head);
        bottomHotLayout.setOnClickListener(this);
        bottomFollowLayout.setOnClickListener(this);
        bottomLiveIcon.setOnClickListener(this);
        bottomRankLayout.setOnClickListener(this);
        bottomMeLayout.setOnClickListener(this);
        // The simulated tap goes through onClick with currentTab still empty, so it sets "hot" and
        // calls switchTab instead of posting EventToTop.
        bottomHotLayout.performClick();
        // Removing any pending copy before posting keeps at most one report scheduled. The
        // runnable then reposts itself every 3 * 60 * 1000 = 180000 ms.
        handler.removeCallbacks(roomTimeReporter);
        handler.postDelayed(roomTimeReporter, 3 * 60 * 1000);
        // Shows the non-Wi-Fi notice if needed, then enters a room passed in the launching intent.
        showNotWifiTip();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Loads remote config and the gift list, then sends a stay-time report of type 0 with a
        // zero duration.
        ConfigManager.getInstance().loadConfig();
        //加载礼物
        GiftManager.getInstance().loadGifts();
        ReportApi.reportStayTime(this, 0, 0L);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the socket client to be connected each time the screen returns to the foreground.
        SocketClient.getInstance().ensureConnected();

        // computeEnterRoomIdx is null until NewUserTask creates it, and showRecommendAnchors sets
        // it back to null. So the anchors load only while an armed list holds two or more entries.
        // A still-pending NewUserTask is cancelled first so that it does not run after the anchor
        // request.
        if (UserStatus.computeEnterRoomIdx != null && UserStatus.computeEnterRoomIdx.size() >= 2) {
            if (newUserTask != null) {
                handler.removeCallbacks(newUserTask);
                newUserTask = null;
            }
            loadRecommendAnchors();
        }

        // Location is requested on every resume; both callbacks ignore the outcome.
        LocationHelper.requestLocation(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object jsonData) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Passes the RoomHome as a serializable argument under "key_room_home" and keeps the dialog in
     * a field so that its dismiss callback can release it.
     */
    private void showRecommendRoom(RoomHome roomHome) {
        recommendRoomDialog = new RecommendRoomDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_room_home", roomHome);
        recommendRoomDialog.setArguments(args);
        recommendRoomDialog.show(getSupportFragmentManager(), "recommendRoomDialogFragment");
        recommendRoomDialog.setDismissCallback(new RecommendRoomDialog.DismissCallback() {
            @Override
            public void onDismiss() {
                // Once the field is cleared, a second dismiss callback finds null and does
                // nothing.
                if (recommendRoomDialog != null) {
                    recommendRoomDialog.dismissAllowingStateLoss();
                    recommendRoomDialog.release();
                    recommendRoomDialog = null;
                }

            }
        });
    }

    /**
     * After showing the list, computeEnterRoomIdx is set to null. This stops onResume from loading
     * anchors again until NewUserTask creates a new list.
     */
    private void showRecommendAnchors(List<RecommendAnchor> recommendAnchors) {
        recommendAnchorDialog = new RecommendAnchorDialog();
        recommendAnchorDialog.setAnchors(recommendAnchors);
        recommendAnchorDialog.show(getSupportFragmentManager(), "recommendAnchorDialogFragment");
        //清除新用户标志
        UserStatus.computeEnterRoomIdx = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Tab taps only set currentTab and reach switchTab after the switch. A repeat tap on the
        // hot tab posts EventToTop and returns, so no fragment changes.
        switch (v.getId()) {
            case R.id.bottom_hot_layout:
                if (currentTab.equals("hot")) {
                    EventToTop eventToTop = new EventToTop();
                    EventBus.getDefault().post(eventToTop);
                    return;
                }
                currentTab = "hot";
                break;
            case R.id.bottom_follow_layout:
                currentTab = "follow";
                break;
            case R.id.bottom_live:

                // The live button reports its click before any check, then stops at the first
                // failure: no network, device unsupported (support[0]), or not enough memory
                // (support[1]). It never changes currentTab, so on success switchTab just
                // reapplies the current tab.
                ClickParam clickParam = new ClickParam("main_startLive_click");
                ClickReporter.getInstance().report(clickParam);
                if (!NetworkUtil.isConnected(this)) {
                    Toast.makeText(this, R.string.no_network_connect, Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean[] support = DensityUtil.checkLiveSupport(this);
                if (!support[0]) {
                    Toast.makeText(this, R.string.live_not_support, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!support[1]) {
                    Toast.makeText(this, R.string.live_memory_not_enough, Toast.LENGTH_SHORT).show();
                    return;
                }

                // With both permissions granted and getAuthSwitch() returning 1, only
                // certification states 0 and 1 go on to RoomActivity; any other state opens
                // AuthOpenDialog. Any other switch value skips the certification check.
                // EventLivePreview is always posted before RoomActivity starts.
                if (PermissionUtil.hasLivePermission() && PermissionUtil.hasStoragePermission()) {
                    int authState = UserStatus.getInstance().userInfo.getCertifiedStatus();
                    if (ConfigManager.getInstance().getAuthSwitch() == 1) {
                        if (authState == 0 || authState == 1) {
                            EventBus.getDefault().post(new EventLivePreview());
                            startActivity(new Intent(HomeActivity.this, RoomActivity.class));
                        } else {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            ft.add(new AuthOpenDialog(), "AuthOpenDialogFragment");
                            ft.commitAllowingStateLoss();
                        }
                    } else {
                        EventBus.getDefault().post(new EventLivePreview());
                        startActivity(new Intent(HomeActivity.this, RoomActivity.class));
                    }

                } else {
                    // A missing permission shows the explanation dialog and returns, so switchTab
                    // is not called.
                    PermissionDialog.show(this, R.string.live_permission_explanation,
                            R.string.setting, R.string.cancel, null);
                    return;
                }

                break;
            case R.id.bottom_rank_layout:
                currentTab = "rank";
                break;
            case R.id.bottom_me_layout:
                currentTab = "me";
                break;
        }
        switchTab(currentTab);
    }

    //配置片段
    private void setupFragments() {
        // All four fragments go into R.id.home_content in one transaction and stay added.
        // switchTab only toggles visibility, so each fragment stays alive across tab changes.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hotFragment = new HotFragment();
        followFragment = new FollowFragment();
        rankFragment = new RankFragment();
        meFragment = new MeFragment();
        transaction.add(R.id.home_content, hotFragment);
        transaction.add(R.id.home_content, followFragment);
        transaction.add(R.id.home_content, rankFragment);
        transaction.add(R.id.home_content, meFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Marks one tab's icon and title as selected, resets the other three, and shows that tab's
     * fragment while hiding the others, all in one transaction. An unrecognised tag changes
     * nothing and leaves the begun transaction uncommitted.
     */
    private void switchTab(String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (tag.equals("hot")) {
            bottomHotIcon.setImageResource(R.drawable.bottom_icon_hot_clicked);
            bottomFollowIcon.setImageResource(R.drawable.bottom_icon_follow);
            bottomRankIcon.setImageResource(R.drawable.bottom_icon_rank);
            bottomMeIcon.setImageResource(R.drawable.bottom_icon_me);
            // liveLabel is the title coloured together with the hot tab; followLabel, rankLabel
            // and meLabel match their own tabs.
            liveLabel.setTextColor(getResources().getColor(R.color.bottom_title_selected));
            followLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            rankLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            meLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            transaction.show(hotFragment);
            transaction.hide(followFragment);
            transaction.hide(rankFragment);
            transaction.hide(meFragment);
            transaction.commitAllowingStateLoss();
        } else if (tag.equals("follow")) {
            bottomFollowIcon.setImageResource(R.drawable.bottom_icon_follow_clicked);
            bottomHotIcon.setImageResource(R.drawable.bottom_icon_hot);
            bottomRankIcon.setImageResource(R.drawable.bottom_icon_rank);
            bottomMeIcon.setImageResource(R.drawable.bottom_icon_me);
            liveLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            followLabel.setTextColor(getResources().getColor(R.color.bottom_title_selected));
            rankLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            meLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            transaction.show(followFragment);
            transaction.hide(hotFragment);
            transaction.hide(rankFragment);
            transaction.hide(meFragment);
            transaction.commitAllowingStateLoss();
        } else if (tag.equals("rank")) {
            bottomRankIcon.setImageResource(R.drawable.bottom_icon_rank_clicked);
            bottomHotIcon.setImageResource(R.drawable.bottom_icon_hot);
            bottomFollowIcon.setImageResource(R.drawable.bottom_icon_follow);
            bottomMeIcon.setImageResource(R.drawable.bottom_icon_me);
            liveLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            followLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            rankLabel.setTextColor(getResources().getColor(R.color.bottom_title_selected));
            meLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            transaction.show(rankFragment);
            transaction.hide(hotFragment);
            transaction.hide(followFragment);
            transaction.hide(meFragment);
            transaction.commitAllowingStateLoss();
        } else if (tag.equals("me")) {
            bottomMeIcon.setImageResource(R.drawable.bottom_icon_me_clicked);
            bottomHotIcon.setImageResource(R.drawable.bottom_icon_hot);
            bottomRankIcon.setImageResource(R.drawable.bottom_icon_rank);
            bottomFollowIcon.setImageResource(R.drawable.bottom_icon_follow);
            liveLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            followLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            rankLabel.setTextColor(getResources().getColor(R.color.bottom_title_normal));
            meLabel.setTextColor(getResources().getColor(R.color.bottom_title_selected));
            transaction.hide(hotFragment);
            transaction.hide(followFragment);
            transaction.hide(rankFragment);
            transaction.show(meFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    //检查wifi提示
    private void showNotWifiTip() {

        //如果没显示过并且本次不是在WIFI的情况下，才弹出对话框
        if (!UserStatus.appRunningEnvironment && !NetworkUtil.isWifi(this)) {
            // The dialog appears only when UserStatus.appRunningEnvironment is false and the
            // device is not on Wi-Fi. Ticking the checkbox writes true straight into that static
            // flag, which suppresses the dialog on later calls while the field keeps its value.
            CheckBox cb = new CheckBox(this);
            cb.setText(R.string.no_longer_show);
            cb.setTextColor(Color.BLACK);

            // The checkbox is wrapped in a RelativeLayout so that it can take a 50-pixel left
            // margin inside the dialog's custom view.
            RelativeLayout rl = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 50;
            rl.addView(cb, params);

            //CheckBox选择改变响应
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //isChecked为true，表示本次选中不再提示；false表示本次未选中，下次会提示
                    UserStatus.appRunningEnvironment = isChecked;
                }
            });

            // The OK handler dismisses through this field. The field is assigned when show()
            // returns, which is before any button click can happen.
            notWifiDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.not_wifi_tip)
                    .setView(rl)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            notWifiDialog.dismiss();
                        }
                    }).show();
        }

        //跳转到intent携带的房间
        Intent intent = getIntent();
        // This runs whether or not the dialog was shown: a Room serialized under "ROOM" in the
        // launching intent is entered right away.
        if (intent != null) {
            Room item = (Room) intent.getSerializableExtra("ROOM");
            if (item != null) {
                RoomJumper.enterRoom(this, item);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can schedule NewUserTask again. getIntent() is not replaced here, so
        // showNotWifiTip never sees this intent's extras.
        handleNewUserIntent(intent);
        if ("notification".equals(intent.getStringExtra("notification_key"))) {
            // A "notification" tap that reaches an instance restored from saved state starts
            // StartPageActivity on top.
            if (restoredLaunch) {
                startActivity(new Intent(HomeActivity.this, StartPageActivity.class));
            }
        }
    }

    private void handleNewUserIntent(Intent intent) {
        // Only a true "new_user" extra schedules the task. It runs 300 ms later unless onResume or
        // onDestroy removes it first.
        if (intent != null && intent.getBooleanExtra("new_user", false)) {
            newUserTask = new NewUserTask();
            handler.postDelayed(newUserTask, 300);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The first back press (repeat count 0) starts the launcher through an ACTION_MAIN intent
        // with CATEGORY_HOME instead of finishing this activity. Other keys and repeats go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            try {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFinish finish) {
        // Delivered on the main thread, so finish() runs where the activity lifecycle expects it.
        finish();
    }

    @Subscribe
    public void onEvent(EventTab eventTab) {
        // When isFollow() is true, this taps the hot tab through onClick. If hot is already
        // selected, that posts EventToTop instead of switching.
        if (eventTab.isFollow()) {
            bottomHotLayout.performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFragment eventFragment) {
        // Lets other code pick a tab by tag; currentTab is left as it was.
        switchTab(eventFragment.getFragment());
    }

    //加载首页推荐数据
    private void loadRoomHome() {
        // Type 1 asks for a recommended room matching the user's sex. On success the recommend
        // dialog is shown. A failure message other than "-1" is parsed as RoomHome JSON and used
        // to jump straight there; "-1" is ignored.
        ApiClient.getInstance().loadRecommend(1, UserStatus.getInstance().userInfo.getSex(), new ResponseCallback<RoomHome>() {
            @Override
            public void onSuccess(RoomHome anchors) {
                showRecommendRoom(anchors);
            }

            @Override
            public void onFailure(String message) {
                if (!"-1".equals(message)) {
                    RoomHome roomHome = JsonUtil.fromJson(message, RoomHome.class);
                    RoomJumper.jumpToRoomHome(HomeActivity.this, roomHome);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignTask signTask) {

        // A null task is ignored. Any success value other than 1 saves the current dayTaskCount
        // for this user and opens DayTaskDialog; a value of 1 opens DayCashDialog instead.
        if (signTask != null && signTask.getSuccess() != 1) {
            DayTaskManager.getInstance().saveTask(HomeActivity.this, UserStatus.getInstance().getUserIdx(), dayTaskCount);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(new DayTaskDialog(), "DayTaskDialogFragment");
            ft.commitAllowingStateLoss();
        } else if (signTask != null && signTask.getSuccess() == 1) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(new DayCashDialog(), "DayCashDialogFragment");
            ft.commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHeadStatus eventHeadStatus) {

        Log.e("yde", "========aaa" + eventHeadStatus.getHeadStatus());
        // Re-read on every event. A missing preference defaults to true, which keeps headPointView
        // hidden.
        pointFirstShown = PrefUtils.getBoolean(this, "point_first", true);
        // The view appears only when the status is -1 and "point_first" is stored as false.
        if (eventHeadStatus.getHeadStatus() == -1 && !pointFirstShown) {
            headPointView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHeadPoint eventHeadPoint) {

        // Hides headPointView and stores "point_first" as true, so later EventHeadStatus events
        // cannot show it again. Nothing happens if the view is not visible.
        if (headPointView.getVisibility() == View.VISIBLE) {
            headPointView.setVisibility(View.GONE);
            PrefUtils.putBoolean(this, "point_first", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventElectronic eventElectronic) {

        // Codes 100 and 101 only show a toast. Code 103 and the fallback of code 102 both run
        // checkDailyTask. Other codes are ignored.
        switch (eventElectronic.getCode()) {

            case 100:
                Toast.makeText(this, getResources().getString(R.string.electronics_success), Toast.LENGTH_SHORT).show();
                break;
            case 101:
                Toast.makeText(this, getResources().getString(R.string.electronics_error), Toast.LENGTH_SHORT).show();
                break;
            case 102:

                int electronicSign = UserStatus.getInstance().userInfo.getElectronicSign();

                // SignDialog opens only with a star level above 0, electronicSign 0 and a
                // non-empty real name. For example, level 2, sign 0 and a name open the dialog,
                // while sign 1 falls back to checkDailyTask. getRealName() must not be null here.
                if (eventElectronic.getStarLevel() > 0 && electronicSign == 0 && eventElectronic.getRealName().length() > 0) {
                    FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                    SignDialog signDialog = new SignDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("real_name", eventElectronic.getRealName());
                    signDialog.setArguments(bundle);
                    ft1.add(signDialog, "SignDialogFragment");
                    ft1.commitAllowingStateLoss();
                } else {
                    checkDailyTask();
                }
                break;
            case 103:
                checkDailyTask();
                break;
            default:
                break;
        }

    }

    private void loadRecommendAnchors() {
        // Type 2 returns the anchor list. Failures are ignored and leave computeEnterRoomIdx set,
        // so the next onResume tries again.
        ApiClient.getInstance().loadRecommend(2, UserStatus.getInstance().userInfo.getSex(), new ResponseCallback<List<RecommendAnchor>>() {
            @Override
            public void onSuccess(List<RecommendAnchor> anchors) {
                showRecommendAnchors(anchors);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 检查每日任务
     */
    private void checkDailyTask() {

        // Reads the stored record as strings. "day_count" must parse as an int, or parseInt
        // throws. If the key is absent, dayTaskCount keeps its previous value.
        Map<String, String> dayTask = DayTaskManager.getInstance().getTaskRecord(HomeActivity.this.getApplicationContext());

        String day = dayTask.get("day_date");
        if (dayTask.get("day_count") != null) {
            dayTaskCount = Integer.parseInt(dayTask.get("day_count"));
        }

        try {
            // A record from an earlier day is cleared, the count is reset to 0, and a fresh task
            // is requested before returning. A ParseException from the date check is printed and
            // falls through to the count check below.
            if (day != null && !DateUtil.isToday(day)) {
                DayTaskManager.getInstance().clearTaskRecord(HomeActivity.this.getApplicationContext());
                dayTaskCount = 0;
                DayTaskManager.getInstance().requestTask(UserStatus.getInstance().getUserIdx());
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only counts below 3 request another task: a stored "2" sends a request, while "3" sends
        // none.
        if (dayTaskCount < 3) {
            DayTaskManager.getInstance().requestTask(UserStatus.getInstance().getUserIdx());
        }
    }

    /**
     * Reports the stay time as type 1 and a user stat with the value 4, both built from
     * UserStatus.timeInRoom divided by 1000. It then reposts itself for 180000 ms later until
     * onDestroy removes it.
     */
    private Runnable roomTimeReporter = new Runnable() {
        @Override
        public void run() {
            ReportApi.reportStayTime(HomeActivity.this, 1, UserStatus.timeInRoom / 1000L);
            ReportApi.reportUserStat(HomeActivity.this, UserStatus.getInstance().getUserIdx(),
                    4, (int) UserStatus.timeInRoom / 1000, 0);
            handler.postDelayed(roomTimeReporter, 3 * 60 * 1000);
        }
    };

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(roomTimeReporter);
        // removeCallbacksAndMessages(null) also drops a pending NewUserTask, so no recommend
        // request starts after this point.
        handler.removeCallbacksAndMessages(null);
        if (notWifiDialog != null && notWifiDialog.isShowing()) {
            notWifiDialog.dismiss();
        }
        // The exit report sends timeInRoom as stored, without the division by 1000 used in the
        // periodic report.
        ReportApi.reportExit(HomeActivity.this, UserStatus.timeInRoom);
        // Unregistering here matches the registration in onCreate, so no subscriber method runs on
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        EventBridge.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Loads the recommended room, then sets computeEnterRoomIdx to a fresh empty list. onResume
     * loads recommended anchors once that list holds at least two entries.
     */
    private class NewUserTask implements Runnable {
        @Override
        public void run() {
            loadRoomHome();
            UserStatus.computeEnterRoomIdx = new ArrayList<>();
        }
    }
}
