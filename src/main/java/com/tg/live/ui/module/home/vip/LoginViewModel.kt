/*
 * Drives a login dialog, sending button taps and typed credentials into a shared LoginHelper and
 * reacting to the LoginResult events that come back. init must run first, because it fills the
 * lateinit binding, dialog and fragment manager and creates the helper and the guest-fallback
 * handler. Account logins go through onAccountLogin, then startLogin, then either a phone-number
 * lookup or login2. onEventLogin then closes the loading view, notifies the listener and saves
 * credentials, or posts a handler message that starts a guest login. A two-second throttle in
 * checkTime is shared by every login route, and release or onCleared cancels the pending lookup
 * and handler messages.
 */
package com.tg.live.ui.module.home.vip

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.Zalveren.ChatRoom.R
import com.tg.live.AppHolder
import com.tg.live.databinding.LoginDialogBinding
import com.tg.live.entity.LoginResult
import com.tg.live.entity.PhoneLogin
import com.tg.live.entity.event.EventActivation
import com.tg.live.entity.event.EventLoginDialog
import com.tg.live.entity.event.EventUserLoginDialog
import com.tg.live.manager.LoginHelper
import com.tg.live.manager.LoginVerifyManager
import com.tg.live.third.login.LoginInfo
import com.tg.live.ui.activity.AccountLoginActivity
import com.tg.live.ui.activity.RegisterClauseActivity
import com.tg.live.ui.activity.WebActivity
import com.tg.live.ui.df.LoginDialog
import com.Zalveren.ChatRoom.ui.view.LoadingDialog
import com.tg.live.util.ApiUrls
import com.tg.live.util.BindPhoneHelper
import com.tg.live.util.KeyboardUtils
import com.tg.live.util.LoginDialogUtil
import com.tg.live.util.NetworkUtils
import com.tg.live.util.SpUtil
import com.tg.live.util.ToastUtils
import com.tg.live.util.TouristsLoginUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import net.http.client.HttpClient
import java.io.IOException

open class LoginViewModel : ViewModel() {
    lateinit var dialog: LoginDialog

    lateinit var fm: FragmentManager
    /**
     * Set true when a login starts; cleared only by dismissDialog, and only while the loading view
     * is showing.
     */
    private var isLogining = false
    private var loginHelper: LoginHelper? = null
    var loadingView: LoadingDialog? = null
    var listener: LoginDialog.OnLoginDialogListener? = null
    lateinit var binding: LoginDialogBinding
    private var accountDisposable: Disposable? = null
    private var userName: String = ""
    private var userPassword: String = ""
    private var isNewUser: Boolean = false
    /**
     * True while a guest login started by the handler is running; it keeps a failure from starting
     * another guest login and lets onEventLogin swallow that login's success.
     */
    private var isTouristsLogin: Boolean = false
    private var handler: Handler? = null
    /**
     * When true, failures never fall back to a guest login, and a guest success is passed on like
     * any other.
     */
    private var must: Boolean = false

    fun init(
        binding: LoginDialogBinding,
        dialog: LoginDialog,
        fm: FragmentManager,
        listener: LoginDialog.OnLoginDialogListener?,
        must: Boolean
    ) {
        this.binding = binding
        this.dialog = dialog
        this.fm = fm
        this.must = must
        this.listener = listener
        loginHelper = LoginHelper(dialog.requireActivity())
        // The agreement starts unchecked on every init, and its saved flag is reset to match.
        binding.cbAgreementDialog.isChecked = false
        SpUtil.putBoolean("is_read_agree", false)
        binding.cbAgreementDialog.setOnCheckedChangeListener(AgreementCheckListener)
        // Falls back to a guest login after a failed login
        handler = Handler {
            if (loginHelper != null) {
                isTouristsLogin = true
                var touristsLoginUtil: TouristsLoginUtil
                touristsLoginUtil = TouristsLoginUtil()
                touristsLoginUtil.guestLogin(dialog, loginHelper!!,
                    object : TouristsLoginUtil.OnTouristsLoginListener {
                        override fun onFailed() {
                            resetState()
                        }
                    })
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            false
        }

    }

    open fun click(v: View) {
        // The two agreement links stay usable while the box is unchecked, so the user can read the
        // terms before agreeing.
        if (!binding.cbAgreementDialog.isChecked && v.id != R.id.tv_register_agreement_dialog && v.id != R.id.tv_privacy_agreement_dialog) {
            ToastUtils.showText("请阅读并勾选下方协议")
            return
        }

        when (v.id) {
            R.id.iv_login_account_dialog -> dialog.activity
                ?.startActivityForResult(
                    Intent(dialog.context, AccountLoginActivity::class.java),
                    LoginDialogUtil.ACCOUNT_PASSWORD_RESULT
                )
            R.id.iv_login_qq_dialog -> {
                showLoadingDialog()
                if (!NetworkUtils.isNetworkAvailable(dialog.activity, false)) {
                    ToastUtils.showResToast(R.string.no_network)
                    return
                }
                if (checkTime()) {
                    isLogining = true
                    loginHelper?.loginByQq()
                }
            }
            R.id.iv_login_weibo_dialog -> {
                showLoadingDialog()
                if (!NetworkUtils.isNetworkAvailable(dialog.activity, false)) {
                    ToastUtils.showResToast(R.string.no_network)
                    return
                }
                if (checkTime()) {
                    isLogining = true
                    loginHelper!!.loginByWechat()
                }
            }
            // Phone binding needs no network or throttle check here; both are left to
            // BindPhoneHelper.
            R.id.ll_login_phone-> BindPhoneHelper.bindPhone(dialog.requireActivity())
            R.id.ll_login_wx -> {
                if (!NetworkUtils.isNetworkAvailable(dialog.activity, false)) {
                    ToastUtils.showResToast(R.string.no_network)
                    return
                }
                if (checkTime()) {
                    isLogining = true
                    // WeChat shows the loading view only when loginByPassword (LoginHelper's WeChat login) returns true, while QQ
                    // and Weibo show it before the network check.
                    val dialogShowing = loginHelper!!.loginByPassword()
                    if (dialogShowing) {
                        showLoadingDialog()
                    }
                }
            }
            R.id.tv_register_agreement_dialog ->
                dialog.activity?.startActivity(Intent(dialog.context, RegisterClauseActivity::class.java))

            R.id.tv_privacy_agreement_dialog -> {
                val title = dialog.requireContext().getString(R.string.privacy_protocol)
                val url = ApiUrls.buildMobileUrl("/9158PrivacyPolicy/index.html")
                val privacyIntent = Intent(dialog.context, WebActivity::class.java)
                privacyIntent.putExtra("web_url", url)
                privacyIntent.putExtra("web_title", title)
                privacyIntent.putExtra("web_type", "web_ad")
                dialog.activity?.startActivity(privacyIntent)
            }
        }
    }

    /**
     * Holds no reference to the view model and works only through SpUtil. "is_alread_read_agree"
     * stays true once set, while "is_read_agree" follows the box each time it changes.
     */
    private object AgreementCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (!SpUtil.getBoolean("is_alread_read_agree", false)) {
                SpUtil.putBoolean("is_alread_read_agree", isChecked)
            }
            SpUtil.putBoolean("is_read_agree", isChecked)
        }
    }

    /**
     * Stores the credentials in fields so that a later SUCCESS event can save them through the
     * helper.
     */
    open fun onAccountLogin(phone: String, password: String, loginType: Int) {
        userName = phone
        userPassword = password
        startLogin(loginType)
    }

    private fun showLoadingDialog() {
        // Marks "is_install_first" once; later calls find it already true and leave it.
        if(!SpUtil.getBoolean("is_install_first",false)){
            SpUtil.putBoolean("is_install_first",true)
        }
        // The LoadingDialog is created lazily and reused. requireActivity throws when the dialog
        // is detached, and any such exception is swallowed, so no loading view appears.
        try {
            if (dialog.requireActivity() != null && !dialog.requireActivity().isFinishing) {
                if (loadingView == null) {
                    loadingView = LoadingDialog.create(dialog.requireActivity())
                }
                if (!loadingView!!.isShowing) {
                    loadingView!!.setCancelable(true)
                    loadingView!!.setMessage(dialog.requireActivity().getString(R.string.logining))
                    loadingView!!.show()
                }
            }
        } catch (ignore: Exception) {
        }

        // Set even when showing the loading view failed.
        isLogining = true
    }

    open fun dismissDialog() {
        if (loadingView != null && loadingView!!.isShowing) {
            loadingView!!.dismiss()
            LoginHelper.sAutoLogin = false
            isLogining = false
        }
    }

    private fun startLogin(loginType: Int) {
        // The flag is raised before the checks below, so an early return leaves it set.
        LoginHelper.sAutoLogin = true
        KeyboardUtils.hideKeyboard(dialog.activity)

        if (!NetworkUtils.isNetworkAvailable(dialog.activity, false)) {
            ToastUtils.showResToast(R.string.no_network)
            return
        }
        if (!checkTime()) {
            return
        }
        // Both fields hold "" rather than null, so this catches empty input from onAccountLogin.
        if (userName.isNullOrEmpty() || userPassword.isNullOrEmpty()) {
            ToastUtils.showResToast(R.string.login_input_empty)
            return
        }
        // Lengths up to 20 pass. A 21-character password is rejected before any request is made.
        if (userPassword.length > 20) {
            ToastUtils.showResToast(R.string.login_input_fail)
            return
        }
        showLoadingDialog()
        // An 11-character name starting with '1', such as "1" followed by ten digits, is treated
        // as a phone number and looked up first. Any other name, such as "abc", goes straight to
        // login2 with the caller's loginType.
        if (userName.length == 11 && userName[0] == '1') {
            loginByPhoneNumber()
        } else {
            val loginInfo = LoginInfo(loginType, userName, userPassword)
            loginHelper!!.login2(loginInfo)
        }
    }

    /**
     * The lookup result must hold exactly one user. checkPhoneLogin runs in doOnNext before the
     * subscriber, so its IOException turns the stream into an error. That error closes the loading
     * view and is shown by ToastErrorConsumer, and the accept step is skipped.
     */
    private fun loginByPhoneNumber() {
        accountDisposable = HttpClient.request("v3/user/getUserList.aspx").post()
            .add("phonenum", userName)
            .parseAs(PhoneLogin::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { phoneLogin -> checkPhoneLogin(phoneLogin) }
            .doOnTerminate(NoOpRunnable)
            .doOnError { dismissDialog() }
            .subscribe(object : Consumer<PhoneLogin> {
                override fun accept(phoneLogin: PhoneLogin?) {
                    // Only reached when totalNumber is 1. The found userIdx replaces the phone
                    // number, and type 0 is used for the real login.
                    val userIdx = phoneLogin!!.results[0].userIdx
                    loginHelper!!.login2(LoginInfo(0, userIdx, userPassword))
                }

            }, ToastErrorConsumer)
    }

    @Throws(IOException::class)
    private fun checkPhoneLogin(phoneLogin: PhoneLogin?) {
        // Zero matches and two or more matches both fail with the same login_fail message.
        if (phoneLogin!!.totalNumber != 1) {
            throw IOException(dialog.context?.getString(R.string.login_fail))
        }
    }

    private var time: Long = 0

    // Rejects a new attempt within two seconds of the last one
    private fun checkTime(): Boolean {
        val now = System.currentTimeMillis()
        // Example: an attempt at 10000 ms stores 10000. A tap at 11500 gives 1500 < 2000 and is
        // refused without updating time. A tap at 12100 gives 2100 and is accepted.
        if (now - time < 2000) {
            return false
        }
        time = now
        return true
    }

    private fun showToast(reason: String?) {
        Toast.makeText(AppHolder.getInstance().applicationContext, reason, Toast.LENGTH_SHORT)
            .show()
    }

    fun onEventLogin(login: EventLoginDialog?) {
        if (dialog == null && dialog.activity == null && (login == null || login.type != null)) {
            return
        }

        // Both !! unwrap the event and its type, and either throws if it is null.
        when (login!!.type!!) {
            LoginResult.START_LOGIN -> {
                // Only re-shows a loading view that an earlier showLoadingDialog created.
                if (loadingView == null) return
                if (!loadingView!!.isShowing) {
                    loadingView!!.setCancelable(true)
                    loadingView!!.setMessage(dialog.requireActivity().getString(R.string.logining))
                    loadingView!!.show()
                }
            }
            // Uses the event's own credentials and leaves userName and userPassword untouched, so
            // SUCCESS saves only credentials given through onAccountLogin.
            LoginResult.REAL_LOGIN -> {
                val loginInfo = LoginInfo(
                    login.loginType,
                    login.username,
                    login.password
                )
                loginHelper!!.login2(loginInfo)
            }
            LoginResult.SUCCESS -> {
                // A guest login's success is swallowed when login is not mandatory
                if (isTouristsLogin && !must) {
                    isTouristsLogin = false
                    return
                }

                // The listener hears only non-guest successes, as reported by
                // LoginDialogUtil.getIsTourists.
                if (listener != null && !LoginDialogUtil.getIsTourists()) {
                    listener!!.success()
                }
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPassword)) {
                    loginHelper!!.saveLoginUser(userName, userPassword)
                }
                if (dialog != null && dialog.isDialogShowing) {
                    dialog.dismissDialog()
                }
                dismissDialog()
            }
            LoginResult.FAIL -> {
                // A failure of a normal login starts the guest fallback through the handler. A
                // failure during a guest login, or any failure when login is mandatory, does not.
                if (!isTouristsLogin && !must) {
                    handler!!.sendEmptyMessage(0)
                }
                dismissDialog()

                if (login.error != null) {
                    showToast(login.error)
                } else {
                    showToast(dialog.requireActivity().getString(R.string.login_failed))
                }
            }
            LoginResult.FAIL_VERIFY -> {
                // Same fallback rule as FAIL, but no failure toast is shown.
                if (!isTouristsLogin && !must) {
                    handler!!.sendEmptyMessage(0)
                }
                dismissDialog()
            }
            LoginResult.SUCCESS_VERIFY -> {
                ToastUtils.showResToast(R.string.verify_success)
                LoginVerifyManager.instance.sendVerifySuccess()
            }
            LoginResult.THIRD_FAIL -> {
                // Unlike FAIL, this always shows the generic failure text.
                if (!must && !isTouristsLogin) {
                    handler!!.sendEmptyMessage(0)
                }
                showToast(dialog.requireActivity().getString(R.string.login_failed))
                dismissDialog()
            }
            else -> {
            }
        }
    }

    /**
     * Only records the flag from the event.
     */
    fun onEventUserLogin(user: EventUserLoginDialog) {
        isNewUser = user.isNewUser
    }

    /**
     * Clears "flag_login" whatever the activation event holds.
     */
    fun onEventActionLogin(activation: EventActivation) {
        SpUtil.putBoolean("flag_login", false)
    }

    private fun resetState() {
        isTouristsLogin = false
        // A null token removes every pending message, including a queued guest-login request.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Same cleanup as onCleared, for callers that close the dialog before the view model is
     * cleared.
     */
    open fun release() {
        accountDisposable?.dispose()
        resetState()
    }

    override fun onCleared() {
        super.onCleared()
        accountDisposable?.dispose()
        resetState()
    }

    /**
     * Forwards activity results to the helper made in init; before init the helper is null and the
     * result is dropped.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passed to doOnTerminate, where it does nothing.
     */
    object NoOpRunnable : Action {
        @Throws(Exception::class)
        override fun run() {
        }
    }

    /**
     * Shows the error's message as a toast, such as the login_fail text thrown by checkPhoneLogin.
     */
    object ToastErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            ToastUtils.showText(e.message)
        }
    }
}
