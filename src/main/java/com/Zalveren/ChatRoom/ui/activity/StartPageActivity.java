/*
 * Runs the launch screen and decides where the app goes next. On a resume with a user already
 * logged in, it forwards push data or a room from a view intent and finishes. Otherwise a one-time
 * init loads the start ad, parses any deep link into pendingRoom and sends startup statistics.
 * Unless login extras were handed in, the version check follows, and it leads to autoLoginOrLogin
 * either at once or after an EventUpdate. That sets launchIntent directly or through an
 * EventLogin, and showAdsThenNext waits up to three seconds for the ad before launchNext starts
 * launchIntent.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.codec.TextDecoder;
import com.tg.live.cache.LocalCache;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.LoginActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.entity.LoginResult;
import com.Zalveren.ChatRoom.entity.Room;
import com.Zalveren.ChatRoom.entity.StartAds;
import com.tg.live.entity.User;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.entity.Version;
import com.tg.live.entity.event.EventLogin;
import com.Zalveren.ChatRoom.entity.event.EventUpdate;
import com.tg.live.listener.OnFinishListener;
import com.Zalveren.ChatRoom.manager.LoginManager;
import com.tg.live.util.RoomNavigator;
import com.tg.live.manager.ServerManager;
import com.tg.live.manager.FileDownloader;
import com.Zalveren.ChatRoom.net.HttpApi;
import com.Zalveren.ChatRoom.net.HttpCallback;
import com.Zalveren.ChatRoom.net.StatisticsReporter;
import com.Zalveren.ChatRoom.third.login.LoginRequest;
import com.Zalveren.ChatRoom.ui.view.StartAdsCountView;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.FileUtil;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.Zalveren.ChatRoom.common.NetworkUtil;
import com.Zalveren.ChatRoom.common.PrefUtils;
import com.Zalveren.ChatRoom.util.UpdateHelper;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartPageActivity extends Activity {
    /**
     * The last login from LocalCache, read in initAndProceed. A null value or empty credentials
     * send the user to the login page.
     */
    private User user;
    /**
     * Created only on the auto-login path. onEvent(EventLogin) calls it for both results.
     */
    private LoginManager loginManager;
    /**
     * The room parsed from a view intent, passed on as the ROOM extra. It stays null when the URI
     * contains openwith or parsing throws.
     */
    private Room pendingRoom;

    private RelativeLayout adsLayout;
    private ImageView adsImage;
    private StartAdsCountView countView;

    /**
     * Set true only once the ad bitmap has been decoded into adsImage, either from the cache or
     * after a download. The skip timer polls it.
     */
    private boolean adsReady;
    private StartAds startAds;
    /**
     * The three-second wait for the ad. It is set to null after cancel so later ticks and
     * onDestroy do not cancel it again.
     */
    private CountDownTimer skipTimer;

    /**
     * The next screen, always set before showAdsThenNext runs. launchNext starts it.
     */
    private Intent launchIntent;

    /**
     * Set when the ad is opened. The next onResume goes straight to launchNext instead of starting
     * over.
     */
    private boolean adClicked;

    /**
     * onResume runs again after every return to this screen. This flag makes sure initAndProceed
     * starts at most once.
     */
    private boolean initStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subscription has to exist before any login or update event can be posted, and it is
        // removed in onDestroy.
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        setContentView(R.layout.ac_start_page);


        adsLayout = (RelativeLayout) findViewById(R.id.start_ads_layout);
        adsImage = (ImageView) findViewById(R.id.start_ads_iv);
        countView = (StartAdsCountView) findViewById(R.id.count_view);

        setAdsListeners();

    }

    private void setAdsListeners() {
        adsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad clicks before the ad data has arrived are ignored.
                if (startAds != null) {
                    Intent intent = new Intent(StartPageActivity.this, WebActivity.class);

                    intent.putExtra("web_type", "web_ad");
                    intent.putExtra("web_title", startAds.getTitle());
                    // The WebActivity is given the ad's title, and getBillingAddress is passed as
                    // its web_url.
                    intent.putExtra("web_url", startAds.getBillingAddress());

                    startActivity(intent);

                    // Resetting the count stops the automatic advance while the ad page is open.
                    // adClicked then moves on when the user returns.
                    countView.reset();
                    adClicked = true;

                    StatisticsReporter.reportAdClick(startAds.getIdx(), 0);
                }
            }
        });

        // Tapping the count view skips the rest of the ad at once.
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchNext();
            }
        });

        countView.setCountFinishListener(new StartAdsCountView.OnCountFinishListener() {
            @Override
            public void onCountFinished() {
                launchNext();
            }
        });
    }


    /**
     * Only ACTION_VIEW intents with a data URI are handled. If the URI contains openwith, the
     * user's room is opened directly by the idx parameter. Otherwise a Room is built from title,
     * icon, roomId, ip and port. For example, roomId=abc or a missing idx makes Integer.valueOf
     * throw, and the catch leaves pendingRoom null.
     */
    private void handleViewIntent() {
        Intent fromIntent = getIntent();

        if (Intent.ACTION_VIEW.equals(fromIntent.getAction())) {
            Uri uri = fromIntent.getData();
            if (uri != null) {

                try {
                    if (uri.toString().contains("openwith")) {
                        this.pendingRoom = null;

                        //跳转到载入房间
                        RoomNavigator.fetchAndOpenUserRoom(this, Integer.valueOf(uri.getQueryParameter("idx")));
                    } else {
                        this.pendingRoom = new Room();
                        // Title and icon go through TextDecoder. The ip and port values are stored
                        // exactly as they appear in the URI.
                        this.pendingRoom.setTitle(TextDecoder.decode(uri.getQueryParameter("title")));
                        this.pendingRoom.setIcon(TextDecoder.decode(uri.getQueryParameter("icon")));
                        this.pendingRoom.setRoomId(Integer.valueOf(uri.getQueryParameter("roomId")));
                        this.pendingRoom.setIp(uri.getQueryParameter("ip"));
                        this.pendingRoom.setPort(uri.getQueryParameter("port"));
                    }
                } catch (Exception e) {
                    this.pendingRoom = null;
                }
            }
        }
    }

    /**
     * The stored user is read first because autoLoginOrLogin depends on it later. The deep link is
     * parsed before the version check so pendingRoom is ready before any launch intent is built.
     */
    private void initAndProceed() {
        user = LocalCache.getInstance(getApplicationContext())
                .getLastLogin();

        loadStartAds();
        handleViewIntent();

        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setCatchUncaughtExceptions(true);
        AnalyticsConfig.enableEncrypt(true);

        // The numeric arguments are passed as they stand.
        StatisticsReporter.reportStartup(this, 0, 2, 0, 0);
        StatisticsReporter.reportDevice(this);
        StatisticsReporter.reportActive(this);

        // A true result means the activity is already finishing toward LoginActivity, so the
        // version check and auto login are skipped.
        if (!handleSportsLogin(getIntent())) {
            checkUpdate();
        }
    }

    private void loadStartAds() {
        HttpApi.getInstance()
                .getStartAds(new HttpCallback<StartAds>() {
                    @Override
                    public void onSuccess(StartAds data) {
                        startAds = data;
                        // The cache check is only whether the file exists, so a file that is
                        // already present is decoded with no new download.
                        if (!(StartPageActivity.this.isAdsCached(data.getPicUrl()))) {
                            StartPageActivity.this.
                                    downloadAds(data.getPicUrl());
                        } else {
                            // The path is built the same way as in isAdsCached and downloadAds, so
                            // all three point at one file for a given URL.
                            adsImage.setImageBitmap(BitmapFactory.decodeFile(FileUtil.getDir(StartPageActivity.this,
                                    "start_ads").getAbsolutePath() + File.separator +
                                    TextFormatUtils.getDefaultFileName(data.getPicUrl(), "start_ads", ".jpg")));
                            adsReady = true;
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // With no ad, showAdsThenNext waits the full three seconds and then calls
                        // launchNext.
                        adsReady = false;
                    }
                }, 9);
    }

    /**
     * The cache file is the start_ads directory plus a file name derived from the URL with a .jpg
     * suffix.
     */
    private boolean isAdsCached(String url) {
        String path = FileUtil.getDir(this, "start_ads")
                .getAbsolutePath() + File.separator
                + TextFormatUtils.getDefaultFileName(url, "start_ads", ".jpg");
        File file = new File(path);
        return file.exists();
    }

    /**
     * Saves to the same directory and file name that isAdsCached checks. When it finishes, it
     * decodes the file into adsImage and marks the ad ready.
     */
    private void downloadAds(final String url) {
        new FileDownloader.Builder(this).setUrl(url)
                .setDir(FileUtil.getDir(this, "start_ads")
                        .getAbsolutePath() + File.separator)
                .setFileName(TextFormatUtils.getDefaultFileName(url, "start_ads", ".jpg"))
                .build()
                .download(new OnFinishListener() {
                    @Override
                    public void onFinish() {
                        StartPageActivity.this.adsImage.setImageBitmap(BitmapFactory
                                .decodeFile(FileUtil.getDir(StartPageActivity.this,
                                        "start_ads").getAbsolutePath() + File.separator +
                                        TextFormatUtils.getDefaultFileName(url, "start_ads", ".jpg")));
                        StartPageActivity.this.adsReady = true;
                    }
                });
    }

    /**
     * Returns true only when both sports_username and sports_password are non-empty. In that case
     * it opens LoginActivity with come_from 4 and the credentials, then finishes. A missing or
     * empty value for either key returns false and leaves the activity open.
     */
    private boolean handleSportsLogin(Intent intent) {
        boolean result = false;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String account = bundle.getString("sports_username");
            String password = bundle.getString("sports_password");

            if (account != null && !"".equals(account)) {
                if ((password != null && !"".equals(password))) {
                    Intent intentToLogin = new Intent();
                    intentToLogin.setClass(this, LoginActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the task
                    // instead of stacking a new one.
                    intentToLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle params = new Bundle();
                    params.putInt("come_from", 4);
                    params.putString("account", account);
                    params.putString("password", password);
                    intentToLogin.putExtras(params);
                    startActivity(intentToLogin);
                    finish();
                    result = true;
                }
            }
        }

        return result;
    }

    private void autoLoginOrLogin() {
        // The login page is chosen when flag_login is true, when there is no stored user, or when
        // the name or password is empty. For example, a stored user with an empty password goes to
        // LoginActivity with no network login.
        if (Boolean.valueOf(PrefUtils.getBoolean(this, "flag_login", false)) || user == null
                || TextUtils.isEmpty(user.getLoginName())
                || TextUtils.isEmpty(user.getPassword())) {

            launchIntent = new Intent();
            // A pending deep-link room is carried through the login page as the ROOM extra.
            if (pendingRoom != null) launchIntent.putExtra("ROOM", pendingRoom);
            launchIntent.setClass(StartPageActivity.this, LoginActivity.class);

            // On this path launchIntent is already complete, so the ad wait can begin at once.
            showAdsThenNext();


        } else {
            // 自动登录
            loginManager = new LoginManager(this);

            // The login type is stored before the request is sent.
            UserStatus.setLoginType(user.getLoginType());
            LoginRequest loginRequest = new LoginRequest(LoginRequest.LoginType.NORMAL,
                    user.getLoginName(), user.getPassword());
            // The result comes back as an EventLogin, handled in onEvent, which then sets
            // launchIntent.
            loginManager.login(loginRequest, false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from the ad page skips the server, push and login handling entirely.
        if (adClicked) {
            launchNext();
        } else {
            String customContent = null;

            // The server list is refreshed only when the network is available.
            if (NetworkUtil.isAvailable(this, true)) {
                ServerManager.getInstance().refresh();
                ServerManager.getInstance().selectFastestServer();
            }

            // If the activity was opened from a push notification, its custom content decides the
            // navigation below.
            XGPushClickedResult xgp = XGPushManager.onActivityStarted(this);
            if (xgp != null) {
                customContent = xgp.getCustomContent();
            }

            // A nonzero idx means a session already exists. This path finishes without ads or a
            // version check, either routing push data or opening HomeActivity with a parsed room.
            if (UserStatus.getInstance().userInfo.getIdx() != 0) {

                if (!TextUtils.isEmpty(customContent)) {
                    RoomNavigator.handlePushData(customContent, this);
                } else {
                    // The intent is parsed here because initAndProceed may never have run on this
                    // path.
                    handleViewIntent();
                    if (pendingRoom != null) {
                        Intent roomIntent = new Intent(this, HomeActivity.class);
                        roomIntent.putExtra("ROOM", pendingRoom);
                        startActivity(roomIntent);
                    }
                }
                finish();
            } else if (!initStarted) {
                initStarted = true;
                initAndProceed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with onActivityStarted in onResume.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the whole app instead of returning to an earlier screen. The repeat-count
        // check keeps a held key from firing it more than once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppUtils.exitApp(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);

        // Cancelling the timer keeps its callbacks from calling launchNext after the activity is
        // gone.
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }

        // The count view is reset so its finish listener cannot fire after destroy.
        countView.reset();
        super.onDestroy();
    }

    /**
     * Runs on the main thread. SUCCESS goes to HomeActivity with pendingRoom, and FAIL goes to
     * LoginActivity with an optional error toast. Both outcomes then wait for the ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {


        LoginResult type = event.getType();

        launchIntent = new Intent();
        switch (type) {
            case SUCCESS:
                loginManager.onLoginSuccess();
                launchIntent.setClass(StartPageActivity.this, HomeActivity.class);
                if (pendingRoom != null) {
                    launchIntent.putExtra("ROOM", pendingRoom);
                }
                break;
            case FAIL:
                loginManager.onLoginFail();
                launchIntent.setClass(StartPageActivity.this, LoginActivity.class);
                if (!TextUtils.isEmpty(event.getError())) {
                    // The toast uses UserStatus.getInstance() as its context, not this activity.
                    Toast.makeText(UserStatus.getInstance(), event.getError(), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }

        showAdsThenNext();
    }

    /**
     * If the ad is ready, the layout is shown and the count starts right away. If not, a
     * three-second timer checks once a second. For example, if the ad becomes ready at 1.4
     * seconds, the next tick shows it and cancels the timer, so onFinish never runs. If it is
     * still not ready at 3 seconds, onFinish calls launchNext.
     */
    private void showAdsThenNext() {
        if (!adsReady) {
            skipTimer = new CountDownTimer(3000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (adsReady) {
                        adsLayout.setVisibility(View.VISIBLE);
                        countView.start();

                        if (skipTimer != null) {
                            skipTimer.cancel();
                            skipTimer = null;
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (adsReady) {
                        adsLayout.setVisibility(View.VISIBLE);
                        countView.start();
                    } else {
                        launchNext();
                    }

                    if (skipTimer != null) {
                        skipTimer.cancel();
                        skipTimer = null;
                    }
                }
            };
            skipTimer.start();
        } else {
            adsLayout.setVisibility(View.VISIBLE);
            countView.start();
        }

    }

    /**
     * Reached from a skip tap, the end of the count, the end of the timer with no ad, or a return
     * from the ad page. It always finishes this screen.
     */
    private void launchNext() {
        startActivity(launchIntent);
        finish();
    }

    //事件--更新提示用户更新操作之后
    @Subscribe
    public void onEvent(EventUpdate event) {
        //自动登录
        autoLoginOrLogin();
    }

    /**
     * Only code 1 stores the force flag, server version and message and compares versions. For
     * example, installed 40 with server "41" shows the update and does not log in here, so login
     * waits for an EventUpdate. Server "40", an unparsable value left at -1, another code or null
     * data go straight to autoLoginOrLogin.
     */
    private void checkUpdate() {
        HttpApi.getInstance()
                .checkVersion(new com.Zalveren.ChatRoom.net.HttpCallback<Version>() {
                    @Override
                    public void onSuccess(Version data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                UserStatus.isForceUpdate = data.getUp();
                                UserStatus.currentServerVersion = data.getNowVersion();
                                UserStatus.updateMessage = data.getUpdateMessage();

                                int current = AppUtils.getVersionCode(StartPageActivity.this);
                                int server = -1;

                                try {
                                    //版本号处理
                                    server = Integer.valueOf(data.getVersion());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (server != -1 && current < server) {
                                    UpdateHelper.with(StartPageActivity.this).showUpdate();
                                } else {
                                    autoLoginOrLogin();
                                }

                            } else {
                                autoLoginOrLogin();
                            }

                        } else {
                            autoLoginOrLogin();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failed check shows the timeout text whatever the error was, and then
                        // still continues to login.
                        Toast.makeText(StartPageActivity.this,
                                getString(R.string.network_connection_timeout),
                                Toast.LENGTH_SHORT).show();
                        autoLoginOrLogin();
                    }
                });

    }
}
