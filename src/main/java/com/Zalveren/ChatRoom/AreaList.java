/*
 * Runs the lobby screen: onCreate binds the views, attaches click and pull-to-refresh listeners,
 * shows the logged-in user or a guest and starts the room list load. It then reads a config URL
 * from a bundled XML resource and starts background loaders for that config and for user info.
 * Much of the state is static and shared with tasks and other screens, such as the running list
 * tasks, the adapters, the current room and page, and isAreaListShown. onResume refreshes the user
 * and room-session bar only after a pause, and reloads the list while isAreaListShown is false.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Global.UserStatus;
import com.Global.XmlParser;
import com.dorraro.adapter.AreaAdapter;
import com.dorraro.adapter.ItemAdapter;
import com.dorraro.db.DataHelper;
import com.dorraro.task.FavoriteTask;
import com.dorraro.task.RoomListTask;
import com.dorraro.task.UserListTask;
import com.dorraro.util.ImageUtil;
import com.dorraro.util.LoadingDialog;
import com.dorraro.util.Logger;
import com.Zalveren.ChatRoom.common.NetworkUtil;
import com.ui.NetworkErrorDialog;
import com.ui.OnFooterRefreshListener;
import com.ui.OnHeaderRefreshListener;
import com.ui.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaList extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    /**
     * Static, so the reference outlives one activity instance; loadRoomList cancels it while it is
     * running before starting a new one.
     */
    public static UserListTask userListTask;//用户列表加载器
    /**
     * loadRoomPage cancels it only while RUNNING; a task that has not started yet is just replaced
     * in this reference.
     */
    public static RoomListTask roomListTask;//房间列表加载器


    public static AreaAdapter areaAdapter = null;//获取房间频道列表适配器
    public static List cachedRooms = new ArrayList();
    public static ItemAdapter roomAdapter = null;//获取房间列表适配器

    public static long currentRoomId = 0;//当前大厅的房间号
    public static int currentPage = 1;//大厅页码
    public static String[] currentAreaNames = new String[3];//大厅频道列表
    public static boolean isAreaListShown = false;//区域栏是否显示

    private FavoriteTask userInfoTask;//收藏列表加载任务

    public PullToRefreshView refreshView;
    private ImageView avatarView;//用户头像
    private TextView nickNameView;//用户昵称
    private Button loginButton;//登录按钮
    private Button registerButton;//注册按钮
    private LinearLayout bottomLayout;
    private GridView recommendGrid;//推荐房间
    GridView hotGrid;//热点小助手
    LinearLayout userInfoBar;//个人信息栏
    private ImageView userAvatar;
    private ImageView settingsButton;
    private TextView levelView;
    private TextView signatureView;
    private UserStatus us;
    /**
     * Stays -1 until refreshUserInfo sets it to the user id or the guest number; it is sent as
     * 'uid' in list requests.
     */
    long currentUserId = -1;

    LoadingDialog dialog = null;

    /**
     * Starts false, so the user and session refresh in onResume is skipped on first start and runs
     * only when returning from a pause.
     */
    private boolean isPaused = false;//大厅是否在后台

    private boolean isAlipayDisabled = false;//支付宝是否禁用

    Handler handler = new AreaHandler(this);//启动时主控制器

    //关闭当前房间会话并隐藏信息栏
    static void closeRoomSession(AreaList list) {
        // Hides the bar even when no session was open.
        if (UserStatus.roomSession != null) {
            UserStatus.roomSession.close();
            UserStatus.roomSession = null;
        }
        list.userInfoBar.setVisibility(View.GONE);
    }

    //按频道和页码加载房间列表
    static void loadRoomPage(AreaList list, long roomId, int page) {
        AreaList.currentRoomId = roomId;
        HashMap map = new HashMap();
        map.put("uid", list.currentUserId);
        map.put("cid", roomId);
        // For example, page 0 records currentPage 1 and page 3 records 3; the task still receives
        // the raw page value.
        if (page == 0) {
            AreaList.currentPage = 1;
        } else {
            AreaList.currentPage = page;
        }
        // The new task is stored before it executes, so a later call can find and cancel it.
        if (roomListTask != null && roomListTask.getStatus() == AsyncTask.Status.RUNNING) {
            roomListTask.cancel(true);
        }
        (roomListTask = new RoomListTask(list, list.hotGrid, page)).execute(new HashMap[]{map});
    }

    static void clearProgressDialog(AreaList list) {
        // With the reference cleared, the next showProgressDialog builds a new dialog with its own
        // message.
        list.dialog = null;
    }

    //保存已登录用户的设置
    static void saveUserSettings(AreaList list) {
        // Saved only for an initialized login; the row is keyed by the numeric user id and holds
        // the five flags from the global dataManager.
        if (((UserStatus) list.getApplicationContext()).isInitialized()) {
            list.db = DataHelper.getInstance(list);
            list.db.open();
            list.db.saveSettings(Long.valueOf(((UserStatus) list.getApplication()).settings.userId).longValue(),
                    UserStatus.dataManager.flowSave, UserStatus.dataManager.vibrate, UserStatus.dataManager.messageTone,
                    UserStatus.dataManager.showVideo, UserStatus.dataManager.playAudio);
            list.db.close();
        }
    }

    //提示框
    protected final void showProgressDialog(String msg) {
        // Reuses any existing dialog, so msg takes effect only when none exists or after
        // clearProgressDialog.
        if (dialog == null) {
            dialog = new LoadingDialog(this, msg);
        }
        dialog.progressDialog.show();
    }

    public final Handler getHandler() {
        return this.handler;
    }

    //隐藏个人信息栏
    public final void hideUserInfoBar() {
        // Does nothing before initViews has run or while the bar is already hidden.
        if (userInfoBar != null && userInfoBar.getVisibility() == View.VISIBLE) {
            userInfoBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onHeaderRefresh() {
        new RefreshTask(this).execute(new Void[0]);//下拉刷新
    }

    @Override
    public final void onFooterRefresh() {
        new LoadMoreTask(this).execute(new Void[0]);//上拉加载
    }

    //房间刷新结束
    public final void finishRefresh() {
        // Completes the header and footer states together, whichever refresh started, and does
        // nothing before initViews.
        if (refreshView != null) {
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);

        us = (UserStatus) getApplicationContext();

        // The online parameter 'Alipay_return' set to 'off' in any letter case turns off the
        // Alipay prompt below; a missing value leaves it on.
        String tempStr = MobclickAgent.getConfigParams(this, "Alipay_return");//在线参数为off时关闭支付宝相关提示
        if (!TextUtils.isEmpty(tempStr) && tempStr.equalsIgnoreCase("off")) {
            isAlipayDisabled = true;
        }

        // Must come before the listeners are set, because every view field is null until it runs.
        this.initViews();//附加视图

        loginButton.setOnClickListener(new OnLoginClick(this));
        registerButton.setOnClickListener(new OnRegisterClick(this));//注册按钮
        recommendGrid.setOnItemClickListener(new OnRoomItemClick(this));//房间点击
        hotGrid.setOnItemClickListener(new OnHotItemClick(this));
        userInfoBar.setOnClickListener(new OnUserBarClick(this));
        settingsButton.setOnClickListener(new OnSettingsClick(this));
        avatarView.setOnClickListener(new OnVoiceClick(this));

        //开启刷新视图
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        // Runs before loadRoomList so currentUserId already holds the user or guest id used as
        // 'uid'.
        this.refreshUserInfo();//刷新用户信息

        // The offline dialog is only a notice; loading continues either way.
        if (!UserStatus.skipNetworkCheck) {
            if (!NetworkUtil.isConnected(this)) {
                new NetworkErrorDialog(this).show();//网络错误提示框
            }
        }

        try {
            MobclickAgent.updateOnlineConfig(this);
            // Only an exact 'On' shows the avatar view, whose clicks go to OnVoiceClick; any
            // failure here is logged and startup goes on.
            if ("On".equals(MobclickAgent.getConfigParams(this, "voice"))) {
                avatarView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

        //加载房间列表
        this.loadRoomList();

        // Read in the GMT+8 zone; Time.month counts from zero and monthDay from one.
        Time time = new Time("GMT+8");
        // 取得系统当前时间
        time.setToNow();
        int year = time.year;
        int month = time.month;
        int day = time.monthDay;
        Logger.info(tag, "year->" + year + "month->" + month + "day->" + day);
        // The dialog opens only when Alipay is on, the date is in the hard-coded window and the
        // 'myPref' flag 'isCheckd' is still false.
        if ((!isAlipayDisabled) && (year == 2014 && month == 2 && day < 8)
                && (!Boolean.valueOf(this.getSharedPreferences("myPref", 0)
                .getBoolean("isCheckd", false)))) {
            Intent intent = new Intent(AreaList.this, MyDialogActivity.class);
            startActivity(intent);
        }

        String configUrl = null;
        XmlParser baseXmlParser = new XmlParser();
        InputStream is = null;
        try {
            is = this.getResources().openRawResource(R.raw.baseconfig);
            baseXmlParser.load(is);
            baseXmlParser.selectNodes("//BaseSittings");
            Logger.debug(tag, "SelectNodeToList");
            if (baseXmlParser.queryNode(false) != null) {
                Logger.debug(tag, "QueryNode");
                configUrl = baseXmlParser.getValue("ConfigURL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A missing value or a failed parse falls back to the built-in default address.
        if (null == configUrl) {
            configUrl = "http://mobile.demochat.example/baseconfig.xml";//默认的访问网址
        }
        Logger.debug(tag, configUrl);

        //按照配置文件更新数据
        new ConfigLoader(this, configUrl).start();

        // Both loaders start on their own threads, and onCreate returns without waiting for them.
        new Thread(new UserInfoLoader(this)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //不交给父类处理，返回键不会关闭大厅
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(tag, "AreaList.onNewIntent()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;

    }

    /**
     * In this class it is used only by saveUserSettings, which opens and closes it on each call.
     */
    DataHelper db = null;

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(tag, "AreaList.onResume()");
        if (isPaused) {
            this.refreshUserInfo();

            if (userInfoBar == null) {
                this.initViews();
            }
            // With a session open the bar shows '(roomId)name', so room 1234 named 'Hall' gives
            // '(1234)Hall', plus the cached room icon and the signature; without a session the bar
            // is hidden.
            if (UserStatus.roomSession != null) {
                try {
                    userInfoBar.setVisibility(View.VISIBLE);
                    if (UserStatus.roomInfo != null) {
                        levelView.setText("(" + UserStatus.roomInfo.roomId + ")"
                                + UserStatus.roomInfo.name);
                        String imgPath = UserStatus.roomInfo.iconUrl;//图标地址
                        try {
                            String rootDir = this.getFilesDir().getAbsolutePath();
                            // The icon is found locally by the last segment of its URL, so
                            // '.../img/a.png' maps to the resolved save path plus 'a.png'; a
                            // missing file keeps the current image.
                            String savePath = "/DemoChatChatRoom/icon/";
                            savePath = ImageUtil.resolvePath(savePath, rootDir + "/icon/");
                            int i = imgPath.lastIndexOf("/");
                            String aim = savePath + imgPath.substring(i + 1);

                            File f = new File(aim);
                            if (f.exists()) {
                                Bitmap avatarBitmap = ImageUtil.loadBitmap(aim);
                                if (avatarBitmap != null) {
                                    userAvatar.setImageBitmap(avatarBitmap);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //设置个性签名
                    if (!TextUtils.isEmpty(UserStatus.signature)) {
                        signatureView.setText(UserStatus.signature);
                    } else {
                        signatureView.setText("");
                    }
                } catch (Exception e) {
                    Logger.exception(e);
                }
            } else {
                userInfoBar.setVisibility(View.GONE);
            }
        }
        this.isPaused = false;
        // While the static isAreaListShown flag is false, every resume reloads the room list.
        if (!isAreaListShown) {
            Log.v(this.tag, "onRestart:showAreaList()");
            this.loadRoomList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        //获取头像相应控件
        avatarView = (ImageView) this.findViewById(R.id.home_iv_avatar);
        nickNameView = (TextView) this.findViewById(R.id.home_tv_nick);
        loginButton = (Button) this.findViewById(R.id.home_btn_login);
        registerButton = (Button) this.findViewById(R.id.home_btn_register);

        bottomLayout = (LinearLayout) this.findViewById(R.id.home_bottom_layout);

        recommendGrid = (GridView) this
                .findViewById(R.id.fragment_area_list_gridView);
        // A transparent selector removes the grid's default press highlight.
        recommendGrid.setSelector(new ColorDrawable(0));

        hotGrid = (GridView) this.findViewById(R.id.home_hot_assistant_gridView);
        hotGrid.setSelector(new ColorDrawable(0));

        userInfoBar = (LinearLayout) this.findViewById(R.id.popup_bottom_layout);
        userAvatar = (ImageView) this
                .findViewById(R.id.popup_info_iv_icon);
        settingsButton = (ImageView) this
                .findViewById(R.id.popup_info_iv_more);
        levelView = (TextView) this.findViewById(R.id.popup_info_tv_tag);
        signatureView = (TextView) this
                .findViewById(R.id.popup_info_tv_sign);

        refreshView = (PullToRefreshView) findViewById(R.id.room_list_pull_refesh_view);
    }

    private void refreshUserInfo() {
        //刷新用户信息
        if (us.initialized) {
            currentUserId = Long.valueOf(us.settings.userId);
            loginButton.setVisibility(View.GONE);
            nickNameView.setText(us.settings.getUserName().toString());
            if(userInfoTask != null && userInfoTask.getStatus() == AsyncTask.Status.RUNNING){
                userInfoTask.cancel(true);
            }

            try{
                userInfoTask = new FavoriteTask(this,null,currentUserId);
                userInfoTask.execute(new String[0]);
            }catch (Exception e){
                Logger.exception(e);
            }

        } else {
            // A guest number of 0 means none has been made yet, so generateGuest runs and the
            // number is read again.
            currentUserId = Long.valueOf(this.us.guestNumber);
            if ( this.currentUserId == 0) {
                us.generateGuest();
                currentUserId = Long.valueOf(us.guestNumber);
            }
            nickNameView.setText(UserStatus.guestName);
            loginButton.setVisibility(View.VISIBLE);
        }
    }

    //加载房间列表
    private void loadRoomList() {
        HashMap<String, Long> params = new HashMap<String, Long>();
        params.put("uid", currentUserId);

        // A running load is cancelled first, so the task it replaces does not reach onPostExecute.
        if (userListTask != null && userListTask.getStatus() == AsyncTask.Status.RUNNING) {
            userListTask.cancel(true);
        }
        userListTask = new UserListTask(this, 
                recommendGrid,
                bottomLayout,
                hotGrid);
        userListTask.execute(params);
    }
}
