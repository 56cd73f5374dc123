/*
 * Settings screen that binds each row of the settings layout either to a screen launch or to a
 * switch persisted through SpUtil, logging most toggles and clicks with EventTracker. The update
 * check and the preview-level shortcut are RxJava chains tied to this activity's lifecycle through
 * RxLife, and each turns a "nothing to do" result into an error so one error handler covers it.
 * Logout arrives as an EventBus event and either logs in a fresh guest account in the background
 * or posts EventFinish, which this same activity receives and uses to close itself. The bus
 * registration made in onCreate is undone in onDestroy, and the lazily created loginHelper is
 * shared by guest login, WeChat login and onActivityResult forwarding.
 */
package com.tg.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import base.net.http.HttpClient;

import com.Zalveren.ChatRoom.R;
import com.igexin.sdk.PushManager;
import com.rxjava.rxlife.RxLife;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tg.live.AppHolder;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.ClickParamType;
import com.tg.live.entity.GuestInfo;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.Update;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventLogout;
import com.tg.live.entity.event.EventPreview;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.manager.CacheCleaner;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.LoginHelper;
import com.tg.live.net.LiveApi;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.net.parser.ResponseParser;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.df.UpdateDF;
import com.tg.live.ui.df.UpdateTipDF;
import com.tg.live.ui.fragment.CustomCardDialogFragment;
import com.tg.live.ui.fragment.LogoutDialogFragment;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.tg.live.ui.view.SettingItem;
import com.tg.live.util.AppInitializer;
import com.tg.live.util.DeviceUtil;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.TouristsLoginUtil;
import com.zalveren.kid.KidSdk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static final int MIN_LEVEL_LIMIT = 15;
    public static final int GUEST_LOGIN_TYPE = 2;

    private LoginHelper loginHelper;
    private LoadingDialog loadingDialog;
    private TextView changeAccountView;
    private boolean pendingFlag;

    @Override
    public String initTitle() {
        return getString(R.string.setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any view setup so that EventGuest, EventLogout and EventFinish posts
        // are received for the whole life of the screen; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        setContentView(R.layout.ac_setting);

        final SettingItem popularWord = findViewById(R.id.popular_word);
        final SettingItem liveNotify = findViewById(R.id.live_notify);
        final SettingItem publicMsgFilter = findViewById(R.id.public_msg_filter);
        final SettingItem clearCache = findViewById(R.id.clear_cache);
        final SettingItem balckList = findViewById(R.id.black_list);
        final SettingItem vote = findViewById(R.id.vote);
        final SettingItem preview = findViewById(R.id.preview);
        final SettingItem checkUpdate = findViewById(R.id.check_update);
        final SettingItem about = findViewById(R.id.about);
        final SettingItem security = findViewById(R.id.save_and_privacy);
        final SettingItem kid = findViewById(R.id.kid);
        final TextView logout = findViewById(R.id.logout);
        changeAccountView = findViewById(R.id.change_accout);
        final SettingItem fontSize = findViewById(R.id.font_size);
        final SettingItem windVoice = findViewById(R.id.win_voice);


        windVoice.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        balckList.setOnClickListener(this);
        vote.setOnClickListener(this);
        popularWord.setOnClickListener(this);
        checkUpdate.setOnClickListener(this);
        about.setOnClickListener(this);
        security.setOnClickListener(this);
        logout.setOnClickListener(this);
        kid.setOnClickListener(this);
        fontSize.setOnClickListener(this);
        changeAccountView.setOnClickListener(this);

        // The popular-word editor row is shown only to users whose star level is above zero.
        int starLevel = AppHolder.getInstance().getUserInfo().getStarLevel();
        if(starLevel>0)
            popularWord.setVisibility(View.VISIBLE);
        else popularWord.setVisibility(View.GONE);

        // Live notifications default to on when the "notify" key has never been written, so a
        // fresh install shows the switch checked.
        boolean notify = SpUtil.getBoolean("notify", true);
        Switch notifySwitch = (Switch) liveNotify.getTailView();
        notifySwitch.setChecked(notify);
        // The listener is attached after setChecked, so restoring the saved state does not fire a
        // save, a tracking event or a push toggle.
        notifySwitch.setOnCheckedChangeListener((compoundButton, b) -> saveNotifyAndTogglePush(compoundButton, b));

        boolean privateChatFlag = SpUtil.getBoolean("message_filter", false);
        Switch privateChatSwitch = (Switch) publicMsgFilter.getTailView();
        privateChatSwitch.setChecked(privateChatFlag);
        privateChatSwitch.setOnCheckedChangeListener((compoundButton, b) -> onMessageFilterChanged(compoundButton, b));

        // Inflated against the preview row without attaching, so it can be swapped in as the row's
        // tail view in place of the switch.
        View nestedView = LayoutInflater.from(this)
                .inflate(R.layout.view_preview, preview, false);
        // Below level 30 the preview switch is hidden and replaced by a text link; tapping it
        // opens a live room instead of changing the setting.
        if (AppHolder.getInstance().userInfo.getLevel() < 30) {
            preview.getTailView().setVisibility(View.GONE);
            preview.setTailView(nestedView);
            TextView nested = (TextView) preview.getTailView();
            nested.setText(getString(R.string.preview_level));
            nested.setOnClickListener(view -> onPreviewLevelClicked(view));

        } else {
            boolean previewFlag = SpUtil.getBoolean("preview", true);
            final Switch previewSwitch = (Switch) preview.getTailView();
            previewSwitch.setChecked(previewFlag);
            previewSwitch.setOnCheckedChangeListener((compoundButton, b) -> onPreviewChanged(compoundButton, b));
        }

        // The win-voice setting is stored per user: for user index 1234 the key is
        // "win_voice1234", defaulting to true.
        final boolean flag = SpUtil.getBoolean("win_voice"+AppHolder.getInstance().getUserIdx(), true);
        Switch switchView = (Switch) windVoice.getTailView();
        switchView.setChecked(flag);
        switchView.setOnCheckedChangeListener((compoundButton, b) -> onWinVoiceChanged(compoundButton, b));
    }

    /**
     * Persists the notification choice, logs it as "on" or "off", then turns the push service on
     * or off using the application context so it does not hold this activity.
     */
    private static void saveNotifyAndTogglePush(CompoundButton compoundButton, boolean b) {
        SpUtil.putBoolean("notify", b);
        EventTracker.getInstance().track(new ClickParamType("personal_setting_liveNotice", b ? "on" : "off"));
        if (b) {
            PushManager.getInstance().turnOnPush(AppHolder.getInstance());
        } else {
            PushManager.getInstance().turnOffPush(AppHolder.getInstance());
        }
    }

    private static void onMessageFilterChanged(CompoundButton compoundButton, boolean checked) {
        SpUtil.putBoolean("message_filter", checked);
        EventTracker.getInstance().track(new ClickParamType("personal_setting_talkMessageFilter",
                checked ? "on" : "off"));
    }

    private void onPreviewLevelClicked(View view) {
        EventTracker.getInstance().track(new ClickParam("personal_set_beautyseepermission_click"));
        openFirstPartHost();
    }

    /**
     * Besides saving the "preview" key, posts an EventPreview carrying the new value on the
     * default bus so that subscribers can react without rereading preferences.
     */
    private static void onPreviewChanged(CompoundButton compoundButton, boolean b) {
        EventTracker.getInstance().track(new ClickParam("personal_set_beautysee_click"));
        SpUtil.putBoolean("preview", b);
        Log.e("tss", b + "");
        EventPreview msg = new EventPreview();
        msg.setPreview(b);
        EventBus.getDefault().post(msg);
    }

    private static void onWinVoiceChanged(CompoundButton compoundButton, boolean b) {
        SpUtil.putBoolean("win_voice"+AppHolder.getInstance().getUserIdx(), b);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.clear_cache:
                CacheCleaner.getInstance().clearCache();
                break;
            case R.id.black_list:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.vote:
                EventTracker.getInstance().track(new ClickParam("personal_setting_vote_click"));
                // Targets this app's own store page through the market scheme; resolveActivity is
                // checked first because starting an intent with no handler would throw, so devices
                // without a store get a toast instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.showResToast(R.string.no_app_store);
                }
                break;
            case R.id.popular_word:
                startActivity(new Intent(this, PopularWordEditActivity.class));
                break;
            case R.id.check_update:
                // Stops before a dialog is shown if there is no application object, so the loading
                // dialog is never left open with no request behind it.
                AppHolder context = (AppHolder) getApplication();
                if (context == null) return;
                LoadingDialog dialog = LoadingDialog.create(this);
                dialog.setMessage(getString(R.string.checking_update));
                // Non-cancelable so the dialog stays until the update chain's doFinally dismisses
                // it on success or error.
                dialog.setCancelable(false);
                dialog.show();
                checkUpdate(dialog);
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.save_and_privacy:
                startActivity(new Intent(this, SecurityAndPrivacyActivity.class));
                break;
            case R.id.kid:
                KidSdk.INSTANCE.enterKid(this);
                break;
            case R.id.change_accout:
                startActivity(new Intent(this, AccoutManagerActivity.class));
                break;
            case R.id.font_size:
                startActivity(new Intent(this, FontAdjustActivity.class));
                break;
            case R.id.logout:
                // Only asks for confirmation here; the actual logout runs in handleLogout when an
                // EventLogout reaches this activity.
                LogoutDialogFragment fragment = new LogoutDialogFragment();
                fragment.show(getSupportFragmentManager(), "logoutDialogFragment");
                break;
        }
    }

    /**
     * Initialises the SDKs before creating the LoginHelper and starting the guest login, so the
     * helper is ready when the background result comes back.
     */
    private void initGuestSession() {
        AppInitializer.initSdks();
        if (loginHelper == null) {
            loginHelper = new LoginHelper(this);
        }
        loadGuestLogin();
    }

    /**
     * 检查更新
     */
    public void checkUpdate(Dialog dialog) {
        // Results are observed on the main thread; doFinally dismisses the dialog whether the
        // chain ends in the update dialog or the error toast.
        LiveApi.getLatestVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(dialog::dismiss)
                .doOnNext((Update update) -> verifyHasUpdate(update))
                .as(RxLife.asOnMain(this))
                .subscribe((Update update) -> showUpdateDialog(update)
                        , (Throwable e) -> showErrorToast(e));
    }

    /**
     * Throws an IOException whose message is the "already latest version" string; showErrorToast
     * displays exactly that message.
     */
    private void verifyHasUpdate(Update update) throws Exception {
        if (!update.hasUpdate()) {
            throw new IOException(getString(R.string.already_latest_version));
        }
    }

    private static void showErrorToast(Throwable e) throws Exception {
        ToastUtils.showText(e.getMessage());
    }

    private void showUpdateDialog(Update update) {
        UpdateDF df = UpdateDF.newInstance(update);
        // Only an update started over Wi-Fi is followed by the extra tip dialog; other choices
        // show nothing more.
        df.setOnUpdateListener((boolean wifi) -> showUpdateTip(wifi));
        df.show(getSupportFragmentManager());
    }

    private void showUpdateTip(boolean wifi) {
        if (wifi) new UpdateTipDF().show(getSupportFragmentManager());
    }

    /**
     * Requests page 1 of part 6 of the room list, filtered by the user's VIP and grade levels, and
     * opens the first room's owner; an empty list or any request failure shows the custom card
     * dialog instead.
     */
    private void openFirstPartHost() {
        HttpClient.with("/live/part_list_11.aspx").params()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("part", 6)
                .add("page", 1)
                .asPageList(RoomHome.class)
                .doOnNext(list -> checkListNotEmpty(list))
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        openFirstRoom((PageList<RoomHome>) o);
                    }

                    // Takes the first room in the returned order and opens that user's room via
                    // RoomNavigator, with this activity as the context.
                    public void openFirstRoom(PageList<RoomHome> list) throws Exception {
                        int userIdx = list.getList().get(0).getUserIdx();
                        RoomNavigator.fetchAndOpenUserRoom(SettingActivity.this, userIdx);
                    }
                }, (e) -> showCustomCardDialog(e));
    }

    private static void checkListNotEmpty(PageList list) throws Exception {
        if (list.getList().size() <= 0) throw new IOException("size==0");
    }

    private void showCustomCardDialog(Throwable e) throws Exception {
        CustomCardDialogFragment fragment = new CustomCardDialogFragment();

        // Added through a transaction committed allowing state loss, because the error may arrive
        // after the activity has saved its state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "custom_fragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * With a logged-in device a guest session replaces the current account; otherwise EventFinish
     * is posted, which this activity's own subscriber handles by calling finish.
     */
    private void handleLogout() {
        if (DeviceUtil.isLoggedIn(this)) {
            initGuestSession();
        } else {
            EventBus.getDefault().post(new EventFinish());
        }
    }

    private void showLoginingDialog() {
        if (!SpUtil.getBoolean("is_install_first", false)) {
            SpUtil.putBoolean("is_install_first", true);
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage(getString(R.string.loginouting));
        loadingDialog.show();
    }

    /**
     * Only dismisses a dialog that exists and is showing, so it is harmless to call when no
     * loading dialog was created.
     */
    private void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The guest account is fetched on the io scheduler and delivered on the main thread; RxLife
     * drops the result if the activity is destroyed first.
     */
    private void loadGuestLogin() {
        Observable.fromCallable((Callable<LoginInfo>) () -> createVisitorLogin())
                .subscribeOn(Schedulers.io())
                .as(RxLife.asOnMain(this))
                .subscribe(
                        (LoginInfo loginInfo) -> onLoginInfoLoaded(loginInfo),
                        (ErrorConsumer) throwable -> onGuestLoginError(throwable));
    }

    /**
     * Runs on a background thread inside loadGuestLogin, so a blocking network call here does not
     * stall the UI.
     */
    private static LoginInfo createVisitorLogin() throws Exception {
        TouristsLoginUtil loginUtil = new TouristsLoginUtil();
        return loginUtil.getGuestLoginInfo();
    }

    /**
     * A non-null result logs in as that guest and posts CardJumpEvent(1); a null result falls back
     * to the login screen. The activity finishes in both cases.
     */
    private void onLoginInfoLoaded(LoginInfo loginInfo) throws Exception {
        dismissDialogs();
        if (loginInfo != null) {
            loginHelper.login2(loginInfo);
            EventBus.getDefault().post(new CardJumpEvent(1));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

        finish();
    }

    /**
     * Any failure during guest login sends the user to the login screen and closes settings, so
     * they are never left logged out here.
     */
    private boolean onGuestLoginError(Throwable throwable) throws Exception {
        dismissDialogs();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        return false;
    }

    private LoginInfo obtainGuestLogin() {
        String ip = NetworkUtils.getIpAddress(true);
        LoginInfo loginInfo = null;
        GuestInfo guestInfo = null;
        // Up to three attempts to register a visitor account
        for (int i = 0; i < 3; i++) {
            guestInfo = fetchGuestInfo(ip);
            if (guestInfo != null) break;
        }
        if (guestInfo != null) {
            KidSdk.INSTANCE.login(1, "演示应用", String.valueOf(guestInfo.getIdx()), "contact@mail.example", KidActivity.class);
            loginInfo = new LoginInfo(0, guestInfo.getIdx(), guestInfo.getPwd());
        }

        return loginInfo;
    }

    private GuestInfo fetchGuestInfo(String ip) {
        try {
            long timestamp = System.currentTimeMillis();
            String pwd = "CHK_SALT_PLACEHOLDER" + timestamp;
            String chk = Md5Utils.md5(pwd);
            return HttpClient.with("v3_7_3/VisitorsToLogin.aspx").params()
                    .add("chk", chk)
                    .add("timestamp", timestamp)
                    .add("registerIp", ip)
                    .execute(ResponseParser.of(GuestInfo.class));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Types 1 and 2 both open the login dialog; type 3 starts WeChat login, creating the helper
     * first if needed. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest entity) {
        int type = entity.getType();
        if (type == 1) {
            LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), null);
        } else if (type == 2) {
            LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), null);
        } else if (type == 3) {
            if (loginHelper == null) {
                loginHelper = new LoginHelper(this);
            }
            loginHelper.loginByWechat();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogout entity) {
        handleLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFinish entity) {
        finish();
    }


    /**
     * Results go to loginHelper first, only if it was created, and then to the Tencent SDK with a
     * listener whose callbacks do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginHelper != null) {
            loginHelper.onActivityResult(requestCode, resultCode, data);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; skipping it would leave the bus holding this
        // destroyed activity and delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Account switching is hidden while kid mode is on
        if (KidSdk.INSTANCE.isYouthMode()) {
            changeAccountView.setVisibility(View.GONE);
        } else {
            changeAccountView.setVisibility(View.VISIBLE);
        }
    }


}
