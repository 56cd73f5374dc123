/*
 * Login screen with a looping background video, buttons for guest, QQ, two other third-party
 * entries and account login, plus links to the agreement pages. Every login button requires the
 * agreement checkbox to be ticked. Login work is handed to LoginHelper or TouristsLoginUtil, and
 * outcomes come back as EventBus events (EventLogin, EventUserLogin, EventActivation), which are
 * received only while the activity is registered between onResume and onStop. Account login
 * returns the credentials from AccountLoginActivity through onActivityResult, then either looks up
 * the account by phone number or logs in directly. showLoading and dismissLoading share the
 * loadingDialog, the loggingIn flag and LoginHelper.sAutoLogin.
 */
package com.tg.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.PhoneLogin;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventActivation;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventUserLogin;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.net.Statistics;
import com.tg.live.third.login.LoginInfo;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.tg.live.ui.view.MatchVideoView;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.TouristsLoginUtil;
import com.tg.live.util.VideoPlayerHelper;
import com.tg.live.util.WindowUtils;

import net.http.request.HttpRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends MobileActivity {
    /**
     * A result for this request code is passed on to this activity's caller, and then the activity
     * finishes.
     */
    private static final int REQUEST_CODE_LOGIN = 8000;
    private static final int REQUEST_CODE_ACCOUNT_LOGIN = 8886;

    @BindView(R.id.video_view)
    MatchVideoView videoView;
    @BindView(R.id.login_guest)
    TextView loginGuest;
    @BindView(R.id.guest_hint)
    TextView guestHint;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    /**
     * Read from the "tologin_type" extra; 1 makes goToHome just finish and changes back-key
     * handling.
     */
    private int loginType;
    private String videoUrl = "";
    private LoadingDialog loadingDialog;
    private LoginHelper loginHelper;
    /**
     * Set when goToHome opens ActivationActivity, and keeps this activity open when
     * EventActivation arrives.
     */
    private boolean needsActivation;

    /**
     * 游客登录
     */
    private boolean guestHidden;
    private LoginInfo loginRequest;
    private boolean loggingIn;
    private boolean newUser;

    /**
     * 账号密码登录
     */
    private String accountName;
    private String password;
    private Disposable phoneLoginDisposable;

    private int clickCount = 0;
    private long firstClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.setTranslucentStatusBar(getWindow());
        setContentView(R.layout.ac_login);

        ButterKnife.bind(this);

        if (getIntent() != null) {
            loginType = getIntent().getIntExtra("tologin_type", 0);
        }
        // Builds an android.resource URI inside this package for the background video that
        // onResume plays.
        videoUrl = "android.resource://" + getPackageName() + "/2131755036";

        loginHelper = new LoginHelper(this);
        // Until showLoading stores is_install_first as true, the guest entry and its hint stay
        // hidden on each creation.
        if (!SpUtil.getBoolean("is_install_first", false)) {
            guestHidden = true;
            loginGuest.setPaintFlags(8);
            loginGuest.setVisibility(View.GONE);
            guestHint.setVisibility(View.GONE);
        }

        cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SpUtil.putBoolean("is_read_agree", isChecked);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is guarded because onStop unregisters; each return to the foreground
        // re-registers without registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // While an auto-login is marked in progress, the loading dialog is kept up.
        if (!LoginHelper.sAutoLogin) {
            dismissLoading();
        }
        VideoPlayerHelper.play(videoView, videoUrl, true);
    }

    @OnClick({R.id.login_qq, R.id.icon_9158, R.id.login_guest, R.id.tv_privacy_agreement, R.id.login_account, R.id.login_weibo, R.id.login_weixin, R.id.tv_register_agreement})
    public void onClick(View v) {
        // With the agreement unticked, every button except the two agreement links is blocked.
        if (!cbAgreement.isChecked()) {
            if (v.getId() != R.id.tv_register_agreement && v.getId() != R.id.tv_privacy_agreement) {
                ToastUtils.showText("请阅读并勾选下方协议");
                return;
            }
        }

        switch (v.getId()) {
            case R.id.login_account:
                openAccountLogin();
                // falls through to the tap counter below
            case R.id.icon_9158:
                // The window runs from the first tap, not the last. A tap more than 2000 ms after
                // firstClickTime resets the count to 0, and each later tap within the window adds
                // one. So the sixth tap inside 2 seconds makes clickCount 5, which is over 4, and
                // opens NetWorkCheckActivity.
                if (System.currentTimeMillis() - firstClickTime > 2000) { // 只有两秒钟之间点击， 才会往下走
                    clickCount = 0;
                    firstClickTime = System.currentTimeMillis();
                } else {
                    clickCount++;
                    if (clickCount > 4) {
                        clickCount = 0;
                        startActivity(new Intent(this, NetWorkCheckActivity.class));
                    }
                }
                break;
            case R.id.login_guest:
                showLoading();
                // The guest flow closes the loading dialog itself through the dismissLoading
                // callback.
                new TouristsLoginUtil().guestLogin(this, loginHelper, this::dismissLoading);
                break;
            case R.id.login_weixin:
                if (!NetworkUtils.isNetworkAvailable(this, false)) {
                    ToastUtils.showResToast(R.string.no_network);
                    return;
                } else {
                    if (canClick()) {
                        loggingIn = true;
                        // loggingIn is set even when loginByPassword returns false, but the dialog
                        // is only shown when it returns true.
                        boolean needsInputPassword = loginHelper.loginByPassword();
                        if (needsInputPassword) {
                            showLoading();
                        }
                    }
                }
                break;
            case R.id.login_weibo:
                if (!NetworkUtils.isNetworkAvailable(this, false)) {
                    ToastUtils.showResToast(R.string.no_network);
                    return;
                } else {
                    if (canClick()) {
                        showLoading();
                        loggingIn = true;
                        loginHelper.loginByWechat();
                    }
                }
                break;
            case R.id.login_qq:
                if (!NetworkUtils.isNetworkAvailable(this, false)) {
                    ToastUtils.showResToast(R.string.no_network);
                    return;
                } else {
                    if (canClick()) {
                        showLoading();
                        loggingIn = true;
                        loginHelper.loginByQq();
                    }
                }
                break;
            case R.id.tv_register_agreement:

                startActivity(new Intent(this, RegisterClauseActivity.class));
                break;

            case R.id.tv_privacy_agreement:
                String privacyPolicy = getString(R.string.privacy_protocol);
                String privacyPolicyUrl = ApiUrls.buildMobileUrl("/9158PrivacyPolicy/index.html");
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_url", privacyPolicyUrl);
                intent.putExtra("web_title", privacyPolicy);
                intent.putExtra("web_type", "web_ad");
                startActivity(intent);
                break;
        }
    }

    private void openAccountLogin() {
        Intent intent = new Intent(this, AccountLoginActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ACCOUNT_LOGIN);
    }

    /**
     * START_LOGIN shows the same dialog as showLoading, but it neither sets loggingIn nor writes
     * is_install_first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin eventLogin) {
        LoginResult loginResult = eventLogin.getType();
        switch (loginResult) {
            case START_LOGIN:
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog.create(this);
                }
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage(getString(R.string.logining));
                loadingDialog.show();
                break;
            case REAL_LOGIN:
                LoginInfo loginInfo = new LoginInfo(eventLogin.getLoginType(), eventLogin.getUsername(), eventLogin.getPassword());
                // REAL_LOGIN carries credentials from the login flow, which are rebuilt into a
                // LoginInfo and sent through login2.
                loginHelper.login2(loginInfo);
                break;
            case FAIL:
                dismissLoading();
                // Falls back to the login_fail string when the event has no error text.
                String info = TextUtils.isEmpty(eventLogin.getError()) ? getString(R.string.login_fail) : eventLogin.getError();
                ToastUtils.showText(info);
                break;
            case SUCCESS:
                // Credentials are saved only on the account-login path, because only
                // onActivityResult fills accountName and password.
                if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password)) {
                    loginHelper.saveLoginUser(accountName, password);
                }
                dismissLoading();
                break;
            case FAIL_VERIFY: // 登陆失败， 后台需要验证
                dismissLoading();
                if (!TextUtils.isEmpty(eventLogin.getError())) {
                    ToastUtils.showText(eventLogin.getError());
                }
                break;
            case THIRD_FAIL: // 第三方登陆失败
                dismissLoading();
                break;
            case SUCCESS_VERIFY: // 验证通过，然后要重新登陆
                ToastUtils.showResToast(R.string.verify_success);
                // Passes verification success to LoginVerifyManager; the loading dialog is left as
                // it is for the next login.
                LoginVerifyManager.getInstance().sendVerifySuccess();
                break;
        }
    }

    /**
     * Has no threadMode, so it runs on the posting thread. It records newUser for goToHome and
     * reports registration statistics only when userInfo exists.
     */
    @Subscribe
    public void onEvent(EventUserLogin eventUserLogin) {
        newUser = eventUserLogin.isNewUser();
        AppHolder instance = (AppHolder) getApplication();
        UserInfo userInfo = instance.userInfo;
        if (userInfo != null) {
            Statistics.onRegisterSucceed(this, userInfo.getUserName(), String.valueOf(userInfo.getIdx()));
        }
    }

    @Subscribe
    public void onEvent(EventActivation e) {
        goToHome();
        SpUtil.putBoolean("flag_login", false);
        // Stays open after the activation screen has been started; otherwise the login screen
        // closes.
        if (!needsActivation) {
            finish();
        }
    }

    private void goToHome() {
        if (loginType == 1) {
            finish();
            return;
        }

        Intent intent = new Intent();
        int sex = AppHolder.getInstance().userInfo.getSex();
        // sex == 2 sends the user to ActivationActivity; any other value opens HomeActivity,
        // adding new_user only when it is true.
        if (sex == 2) {
            startActivity(new Intent(this, ActivationActivity.class));
            needsActivation = true;
        } else {
            intent.setClass(this, HomeActivity.class);
            if (newUser) {
                intent.putExtra("new_user", newUser);
            }
            startActivity(intent);
        }
    }

    private long lastClickTime = 0;

    /**
     * A 2000 ms throttle shared by the third-party buttons and account login. For example, with a
     * click accepted at 10000, a click at 11500 is rejected without moving the stamp, and one at
     * 12000 is accepted.
     */
    private boolean canClick() {
        long curTime = System.currentTimeMillis();
        if ((curTime - lastClickTime) < 2000) {
            return false;
        }
        lastClickTime = curTime;
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to LoginHelper first, so the third-party login callbacks are processed
        // before this activity's own request codes.
        if (loginHelper != null) {
            loginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        }
        if (requestCode == REQUEST_CODE_ACCOUNT_LOGIN) {
            // The account screen signals success by the mere presence of a "success" extra; its
            // value is not inspected.
            if (data != null && data.getStringExtra("success") != null) {
                accountName = data.getStringExtra("account");
                password = data.getStringExtra("password");
                loginWithAccount();
            }
        }
    }

    private void loginWithAccount() {
        // Set before the checks so onResume does not dismiss the dialog; dismissLoading resets it.
        LoginHelper.sAutoLogin = true;
        KeyboardUtils.hideKeyboard(this);
        if (!NetworkUtils.isNetworkAvailable(this, false)) {
            ToastUtils.showResToast(R.string.no_network);
            return;
        } else {
            if (canClick()) {
                if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(password)) {
                    ToastUtils.showResToast(R.string.login_input_empty);
                } else {
                    // Passwords longer than 20 characters are refused before any request is made.
                    if (password.length() > 20) {
                        ToastUtils.showResToast(R.string.login_input_fail);
                    } else {
                        showLoading();
                        // Same rule as the reset form: 11 characters starting with '1' counts as a
                        // phone number and is looked up first. Anything else is used as the user
                        // name with login type 0.
                        boolean isPhoneNumber = accountName.length() == 11 && accountName.charAt(0) == '1';
                        if (isPhoneNumber) {
                            loginByPhone();
                        } else {
                            LoginInfo loginInfo = new LoginInfo(0, accountName, password);
                            loginHelper.login2(loginInfo);
                        }
                    }
                }
            }
        }
    }

    private void loginByPhone() {
        // Posts the phone number as a form and handles the reply on the main thread. doFinally
        // closes the dialog on success, error or disposal, and the disposable is kept so onDestroy
        // can drop it.
        phoneLoginDisposable = HttpRequest.create("v3/user/getUserList.aspx")
                .form()
                .add("phonenum", accountName)
                .toObservable(PhoneLogin.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::checkUserCount)
                .doFinally(this::dismissLoading)
                .subscribe(this::onPhoneUserFound, LoginActivity::showError);
    }

    /**
     * Exactly one matching account is required. Zero or two or more throws an IOException carrying
     * login_fail, which skips onPhoneUserFound and reaches showError as a toast.
     */
    private void checkUserCount(PhoneLogin phoneLogin) throws Exception {
        if (phoneLogin.getTotalNumber() != 1)
            throw new IOException(getString(R.string.login_fail));
    }

    private void onPhoneUserFound(PhoneLogin phoneLogin) throws Exception {
        // The single result's user idx stands in as the user name for the password login.
        String userName = phoneLogin.getResults().get(0).getUserIdx();
        LoginInfo loginInfo = new LoginInfo(0, userName, password);
        loginHelper.login2(loginInfo);
    }

    private static void showError(Throwable e) throws Exception {
        ToastUtils.showText(e.getMessage());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press, not on repeats. While loggingIn is set the press is
        // consumed. With loginType 1 and no user idx, EventFinish is posted; otherwise the stored
        // user info is cleared before default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (loggingIn && loginHelper != null) {
                return true;
            }
            if (loginType == 1) {
                if (AppHolder.getInstance().getUserIdx() == 0) {
                    EventBus.getDefault().post(new EventFinish());
                }
            } else {
                AppHolder.getInstance().userInfo.clearUserInfo();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showLoading() {
        // The first time a loading dialog appears, is_install_first is stored, which lets the
        // guest entry show on later creations.
        if (!SpUtil.getBoolean("is_install_first", false)) {
            SpUtil.putBoolean("is_install_first", true);
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage(getString(R.string.logining));
        loadingDialog.show();
        loggingIn = true;
    }

    private void dismissLoading() {
        // The flags are cleared only when a dialog is actually showing, so a flow that set
        // loggingIn without showing the dialog keeps it set.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            LoginHelper.sAutoLogin = false;
            loggingIn = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume; events posted while stopped do not reach this
        // activity.
        EventBus.getDefault().unregister(this);
        VideoPlayerHelper.pause(videoView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the phone lookup subscription, so its callbacks do not run on a destroyed
        // activity.
        dispose(phoneLoginDisposable);
        VideoPlayerHelper.release(videoView);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so AUDIO_SERVICE requests are answered by the application
        // context; every other service lookup is unchanged.
        super.attachBaseContext(new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }
}
