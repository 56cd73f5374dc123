/*
 * Login screen offering three third-party login buttons and an account login screen, with all
 * login work handed to LoginManager. Each button records a login type in UserStatus, checks the
 * network and a two-second click guard, shows the loading dialog and then starts the matching
 * LoginManager flow. Account credentials come back from AccountLoginActivity through
 * onActivityResult. Results arrive as EventBus events while the activity is between onResume and
 * onStop: EventLogin drives the dialog and follow-up logins, EventUserLogin reports the login, and
 * EventActivation routes to the next screen. The dialog flags, the last click time and
 * activationRequired are shared state that these callbacks read and set.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.common.DensityUtil;
import com.Zalveren.ChatRoom.common.KeyboardUtils;
import com.Zalveren.ChatRoom.common.NetworkUtil;
import com.Zalveren.ChatRoom.common.PrefUtils;
import com.Zalveren.ChatRoom.util.ToastUtils;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.PhoneLogin;
import com.Zalveren.ChatRoom.entity.PhoneUser;
import com.Zalveren.ChatRoom.entity.UserInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.entity.event.EventActivation;
import com.Zalveren.ChatRoom.entity.event.EventLogin;
import com.tg.live.entity.event.EventUserLogin;
import com.Zalveren.ChatRoom.manager.LoginManager;
import com.Zalveren.ChatRoom.net.ApiClient;
import com.Zalveren.ChatRoom.net.ReportApi;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.third.login.LoginRequest;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initView and used by the click handlers, event handlers, onActivityResult and the
     * back key; onActivityResult and onKeyDown check it for null before use.
     */
    private LoginManager loginManager;
    private LoadingDialog loadingDialog;
    /**
     * Credentials copied from the account screen's result extras and read by loginWithAccount;
     * they stay null until the first successful return.
     */
    String account = null;
    String password = null;
    /**
     * Selects the destination in jumpAfterLogin; it starts at 0, which falls to the switch's
     * default branch.
     */
    int loginSource = 0;
    private List<PhoneUser> phoneUsers;

    /**
     * Time in milliseconds of the last click accepted by isRepeatClickAllowed. One value is shared
     * by every login entry point, so a third-party click also blocks an account login within the
     * same two seconds.
     */
    private long lastClickTime = 0;

    /**
     * True while this activity's loading dialog is shown; set by showLoginDialog and the
     * START_LOGIN event, and cleared only in dismissLoginDialog.
     */
    private boolean dialogShowing = false;
    /**
     * When true, the back key cancels the pending login instead of leaving. showLoginDialog sets
     * it for account logins as well, and dismissLoginDialog clears it.
     */
    private boolean thirdPartyLogging = false;

    /**
     * Copied from the last EventUserLogin and passed to HomeActivity as the "new_user" extra.
     */
    private boolean newUser = false;
    /**
     * Set when jumpAfterLogin opens ActivationActivity, which stops onEvent(EventActivation) from
     * finishing this activity.
     */
    private boolean activationRequired = false;

    @Override public String getTitleText() {
        return null;
    }

    /**
     * Makes the window background transparent before inflating ac_login, then wires the buttons
     * and creates the LoginManager bound to this activity.
     */
    @Override public void initView() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.ac_login);
        DensityUtil.setupWindow(getWindow());
        initViews();
        loginManager = new LoginManager(this);
    }

    private void initViews() {
        LinearLayout qq, weibo, weixin, account, about;
        qq = (LinearLayout) findViewById(R.id.login_qq);
        weibo = (LinearLayout) findViewById(R.id.login_weibo);
        weixin = (LinearLayout) findViewById(R.id.login_weixin);
        account = (LinearLayout) findViewById(R.id.login_account);
        about = (LinearLayout) findViewById(R.id.about);

        qq.setOnClickListener(this);
        weibo.setOnClickListener(this);
        weixin.setOnClickListener(this);
        about.setOnClickListener(this);
        account.setOnClickListener(this);
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the isRegistered check covers an
     * onResume that follows onPause without an onStop.
     */
    @Override public void onResume() {
        super.onResume();
        //注册event
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Closes any dialog left open from a login that LoginManager no longer reports as running.
        if (!LoginManager.isLoggingIn) {
            dismissLoginDialog();
        }
    }

    /**
     * The three third-party branches share one order: record the login type (2, 3 or 4), refuse
     * with a toast when offline, drop clicks inside the repeat window, then show the dialog before
     * starting the LoginManager flow. The login type is written even when the click is then
     * refused.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_qq:
                UserStatus.setLoginType(2);
                if (!NetworkUtil.isNetworkAvailable(this, false)) {
                    ToastUtils.show(R.string.no_network);
                } else {
                    if (isRepeatClickAllowed()) {
                        showLoginDialog();
                        thirdPartyLogging = true;
                        loginManager.loginQQ();
                    }
                }
                break;
            case R.id.login_weibo:
                UserStatus.setLoginType(3);
                if (!NetworkUtil.isNetworkAvailable(this, false)) {
                    ToastUtils.show(R.string.no_network);
                } else {
                    if (isRepeatClickAllowed()) {
                        showLoginDialog();
                        thirdPartyLogging = true;
                        loginManager.loginWeibo();
                    }
                }
                break;
            case R.id.login_weixin:
                UserStatus.setLoginType(4);
                if (!NetworkUtil.isNetworkAvailable(this, false)) {
                    ToastUtils.show(R.string.no_network);
                } else {
                    if (isRepeatClickAllowed()) {
                        showLoginDialog();
                        thirdPartyLogging = true;
                        loginManager.loginWeixin();
                    }
                }

                break;
            case R.id.login_account:
                startAccountLogin();
                break;
            case R.id.about:
                Intent registerClause = new Intent(this, RegisterClauseActivity.class);
                startActivity(registerClause);
                break;
        }
    }

    /**
     * Request code 8886 is matched in onActivityResult, which reads the returned account and
     * password.
     */
    private void startAccountLogin() {
        startActivityForResult(new Intent(this, AccountLoginActivity.class), 8886);//8886 account requestCode
    }

    /**
     * Delivered on the main thread because every branch touches the dialog. Any open dialog is
     * closed first, so START_LOGIN reopens it fresh and the other outcomes leave it closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(EventLogin event) {//登录事件
        if (dialogShowing) dismissLoginDialog();
        LoginResult loginResult = event.getType();
        switch (loginResult) {
            case START_LOGIN:
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog.create(this);
                }
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage(getString(R.string.logining));
                loadingDialog.show();
                dialogShowing = true;
                break;
            case SUCCESS:
                // A SUCCESS event carries a username and password, which are fed back into a
                // normal LoginManager login. onAccountLoginSuccess runs only for events not
                // flagged as third-party.
                LoginRequest loginRequest = new LoginRequest(LoginRequest.LoginType.NORMAL, event.getUsername(), event.getPassword());
                loginManager.login(loginRequest, false);
                if (!event.isThird()) loginManager.onAccountLoginSuccess();
                dismissLoginDialog();
                break;
            case FAIL:
                dismissLoginDialog();
                loginManager.cancelLogin();
                // Only the account path sets type 1, so a failure after any third-party button
                // shows the time-out message instead of the plain failure text.
                int loginType = UserStatus.getLoginType();
                String msg = getResources().getString(R.string.login_fail);
                if (loginType != 1) {
                    msg = getResources().getString(R.string.login_time_out);
                }
                ToastUtils.showText(msg);
                break;
            // Third-party failures end without a toast.
            case THIRD_FAIL:
                loginManager.cancelLogin();
                dismissLoginDialog();
                break;
        }
    }

    /**
     * Runs on EventBus's default posting thread. The new-user flag is kept for jumpAfterLogin, and
     * the login is reported only when the application's UserStatus already holds a user.
     */
    @Subscribe public void onEvent(EventUserLogin event) {//包含登录信息的用户事件
        newUser = event.isNewUser();

        UserInfo userInfo = ((UserStatus) getApplication()).userInfo;
        if (userInfo != null) {
            ReportApi.reportLogin(this, userInfo.getUserName(), String.valueOf(userInfo.getIdx()));
        }
    }

    /**
     * Routes onward first, then clears the "flag_login" preference. This screen closes unless
     * jumpAfterLogin sent the user to ActivationActivity.
     */
    @Subscribe public void onEvent(EventActivation event) {//用户激活事件回调
        jumpAfterLogin();
        PrefUtils.putBoolean(this, "flag_login", false);
        if (!activationRequired) finish();
    }

    /**
     * Picks the next screen from loginSource: 1 and 5 lead to RoomActivity, 4 to RechargeActivity,
     * and any other value, including the initial 0, to HomeActivity. In the Room and Home cases a
     * user whose getSex() returns 2 goes to ActivationActivity instead and activationRequired is
     * set. It expects UserStatus to hold userInfo at this point.
     */
    private void jumpAfterLogin() {
        Intent intent = new Intent();
        switch (loginSource) {
            default:
                if (UserStatus.getInstance().userInfo.getSex() == 2) {
                    startActivity(new Intent(this, ActivationActivity.class));
                    activationRequired = true;
                } else {
                    intent.setClass(this, HomeActivity.class);
                    if (newUser) intent.putExtra("new_user", newUser);
                    startActivity(intent);
                }
                break;
            case 1:
            case 5:
                if (UserStatus.getInstance().userInfo.getSex() == 2) {
                    startActivity(new Intent(this, ActivationActivity.class));
                    activationRequired = true;
                } else {
                    intent.setClass(this, RoomActivity.class);
                    startActivity(intent);
                }
                break;
            case 4:
                intent.setClass(this, RechargeActivity.class);
                // Clear-top with single-top reuses an existing RechargeActivity in the task
                // instead of stacking a new one; this branch finishes the login screen itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("recharge_vip", 0);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Accepts a click only if at least 2000 ms have passed since the last accepted one, and
     * refused clicks do not move the timestamp. Example: after a click accepted at 10000, a click
     * at 11500 is refused (1500 < 2000) and one at 12100 passes (2100). The first click passes
     * because lastClickTime starts at 0.
     */
    private boolean isRepeatClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 2000) {
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }

    /**
     * Every result is first offered to LoginManager and to the Tencent SDK so their login flows
     * can read it. Request code 8000 then passes on its OK or canceled outcome to this activity's
     * caller and closes the screen.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginManager != null) loginManager.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override public void onComplete(Object o) {

            }

            @Override public void onError(UiError uiError) {

            }

            @Override public void onCancel() {

            }
        });
        if (8000 == requestCode) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }

        // The account screen signals success with a non-null "success" extra. Only then are the
        // returned account and password stored and the login started.
        if (requestCode == 8886) {
            if (data != null) {
                if (data.getStringExtra("success") != null) {
                    account = data.getStringExtra("account");
                    password = data.getStringExtra("password");
                    loginWithAccount();
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: login type 1 is recorded and the keyboard hidden, then come the
     * network, the repeat-click window, empty fields and a 20-character password limit, each
     * failure ending with a toast. The dialog is shown only after all of them pass.
     */
    private void loginWithAccount() {
        UserStatus.setLoginType(1);
        KeyboardUtils.hideKeyboard(this);
        if (!NetworkUtil.isNetworkAvailable(this, false)) {
            ToastUtils.show(R.string.no_network);
        } else {
            if (isRepeatClickAllowed()) {
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    ToastUtils.show(R.string.login_input_empty);
                    return;
                }
                if (password.length() > 20) {
                    ToastUtils.show(R.string.login_input_fail);
                } else {
                    showLoginDialog();
                    // 11-digit number starting with 1 is treated as a phone number
                    if (account.length() == 11 && account.charAt(0) == '1') {
                        // Phone numbers are first resolved to accounts. No match or several
                        // matches end with the failure toast. Exactly one match logs in with that
                        // user's index as the username and the typed password.
                        ApiClient.getInstance().getPhoneLogin(account, new ResponseCallback<PhoneLogin>() {
                            @Override public void onSuccess(PhoneLogin phoneUserLogin) {
                                if (dialogShowing) dismissLoginDialog();
                                // The dialog was closed just above, so a single match goes on to
                                // LoginManager with this screen's dialog hidden.
                                int totalNumber = phoneUserLogin.getTotalNumber();
                                phoneUsers = phoneUserLogin.getResults();
                                if (totalNumber == 0) {
                                    dismissLoginDialog();
                                    ToastUtils.show(R.string.login_fail);
                                }
                                if (totalNumber == 1) {
                                    LoginRequest loginRequest = new LoginRequest(LoginRequest.LoginType.NORMAL, phoneUsers.get(0).getUserIdx(), password);
                                    loginManager.login(loginRequest, false);
                                } else if (totalNumber > 1) {
                                    dismissLoginDialog();
                                    ToastUtils.show(R.string.login_fail);
                                }
                            }

                            // The dialog is closed and the failure message is shown.
                            @Override public void onFailure(String message) {
                                dismissLoginDialog();
                                ToastUtils.showText(message);
                            }
                        });
                    } else {
                        // Any other account text is sent to LoginManager unchanged.
                        LoginRequest loginRequest = new LoginRequest(LoginRequest.LoginType.NORMAL, account, password);
                        loginManager.login(loginRequest, false);
                    }
                }
            }
        }
    }

    /**
     * Only the first back press counts, not auto-repeats. While a login is marked in progress, the
     * press cancels it and is consumed, so the screen stays. Otherwise the cached user info is
     * cleared before the default back handling runs.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (thirdPartyLogging && loginManager != null) {
                loginManager.cancelLogin();
                return true;
            } else {
                UserStatus.getInstance().userInfo.clearUserInfo();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the LoadingDialog on first use and reuses it afterwards; it also marks a login as in
     * progress for the back key.
     */
    private void showLoginDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage(getString(R.string.logining));
        loadingDialog.show();
        dialogShowing = true;
        thirdPartyLogging = true;
    }

    /**
     * The flags and LoginManager.isLoggingIn are reset only when the dialog is actually showing; a
     * call with the dialog already hidden leaves them unchanged.
     */
    private void dismissLoginDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            LoginManager.isLoggingIn = false;
            dialogShowing = false;
            thirdPartyLogging = false;
        }
    }

    /**
     * Pairs with the registration in onResume, so a stopped screen receives no login events.
     */
    @Override protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
