/*
 * Runs a login through an optional verification step over the socket, then performs the post-login
 * setup, and also tears that state down on logout. setCurrentLoginInfo must be called first,
 * because both reply parsers and loginSuccess read the stored loginInfo. parseVerifyRes either
 * logs in directly or opens the code-entry screen. After the code step, sendVerifySuccess notifies
 * the server, and parseVerifySuccessRes either logs in or posts failure events. The singleton
 * registers itself on EventBus when created, so each EventLoginSuccCallBackUI runs loginSuccess on
 * the main thread.
 */
package com.tg.live.manager

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.JsonParseException
import com.tg.live.AppHolder
import com.tg.live.cache.LocalCache
import com.tg.live.entity.LoginAccountInfo
import com.tg.live.entity.LoginResult
import com.tg.live.entity.event.EventLogin
import com.tg.live.entity.event.EventLoginDialog
import com.tg.live.entity.event.EventLoginSuccCallBackUI
import com.tg.live.entity.event.EventUpdateMeUI
import com.tg.live.entity.socket.LoginVerify
import com.tg.live.net.Statistics
import com.tg.live.net.socket.BaseSocket
import com.tg.live.third.login.LoginInfo
import com.tg.live.ui.activity.RoomActivity
import com.tg.live.ui.activity.VerificationCodeActivity
import com.tg.live.util.DeviceUtil
import com.tg.live.util.Logger
import com.tg.live.util.SpUtil
import com.tg.live.util.ToastUtils
import com.zalveren.kid.KidSdk
import com.zalveren.util.JsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import rxhttp.wrapper.param.RxHttp

/**
 * 登录校验
 */
class LoginVerifyManager {

    /**
     * Credentials of the login in progress, shared by both verify paths and by loginSuccess.
     * Nothing in this class clears it, including loginOut.
     */
    private var loginInfo: LoginInfo? = null

    /**
     * 设置当前正在登录的信息
     */
    fun setCurrentLoginInfo(loginInfo: LoginInfo) {
        this.loginInfo = loginInfo
    }

    /**
     * If ret is 0, no further check is needed and the stored info is used to log in, which does
     * nothing when no info was set. Any other ret stores useridx on the shared user info and opens
     * the phone verification screen.
     */
    fun parseVerifyRes(res: String) {
        Logger.verbose("登录验证", res)
        try {
            val obj = JSONObject(res)
            if (obj.optInt("ret") == 0) {
                loginInfo?.let {
                    verifySuccessLogin(it)
                }
            } else {
                val userInfo = AppHolder.getInstance().getUserInfo()
                // optInt yields 0 when useridx is missing.
                userInfo.setIdx(obj.optInt("useridx"))

                val intent = Intent(AppHolder.getInstance(), VerificationCodeActivity::class.java)
                intent.putExtra("type", 2)//手机验证
                intent.putExtra("phone", obj.optString("phoneNO"))
                // Needed because the activity is started from the application context rather than
                // from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppHolder.getInstance().startActivity(intent)
            }
        } catch (e: JsonParseException) {
        } catch (e: JSONException) {
        }
    }

    /**
     * Posts two events, both typed FAIL_VERIFY: EventLogin carrying the error text, which may be
     * null, and EventLoginDialog.
     */
    fun verifyFailBack(msgError: String?) {
        val login = EventLogin()
        login.type = LoginResult.FAIL_VERIFY
        login.error = msgError
        EventBus.getDefault().post(login)

        EventBus.getDefault().post(EventLoginDialog().apply {
            type = LoginResult.FAIL_VERIFY
        })
    }

    /**
     * Tells the server over the socket that verification passed, identified by the current user
     * index and the encoded device id.
     */
    fun sendVerifySuccess() {
        val verify = LoginVerify()
        verify.userid = AppHolder.getInstance().userIdx.toString()
        verify.deviceid = DeviceUtil.getEncodedDeviceId(AppHolder.getInstance())
        verify.type = 1
        BaseSocket.getInstance().sendMsg(10027, 1, JsonUtils.toJson(verify))
    }

    /**
     * Only a verifyret of exactly 1 logs in. Any other value, a missing field (optInt gives 0) or
     * unparseable text reports a failure with no message.
     */
    fun parseVerifySuccessRes(res: String) {
        Logger.verbose("验证成功", res)
        try {
            val obj = JSONObject(res)
            if (obj.optInt("verifyret") == 1) {
                verifySuccessLogin(loginInfo)
            } else {
                verifyFailBack(null)
            }
        } catch (e: JsonParseException) {
            verifyFailBack(null)
        } catch (e: JSONException) {
            verifyFailBack(null)
        }
    }

    /**
     * 验证成功后再发送登录
     */
    private fun verifySuccessLogin(login: LoginInfo?) {
        // Null info or an empty account or password shows a toast instead of logging in, for
        // example when setCurrentLoginInfo was never called.
        if (login == null || TextUtils.isEmpty(login.account) || TextUtils.isEmpty(login.password)) {
            ToastUtils.showText("登录失败")
        } else {
            val userInfo = AppHolder.getInstance().userInfo
            // The password is copied onto the shared user info before the socket login starts.
            userInfo.password = login.password

            BaseSocket.getInstance().login(login.account, login.password, login.loginSign())
        }
    }

    //登录成功要做的事 放到这里
    private fun loginSuccess(isNewUser: Boolean) {
        // The whole setup is skipped when loginInfo is null. The login is saved to LocalCache with
        // the current time, and accounts, config, push, follows and tasks are loaded.
        loginInfo?.let {
            //load广告
            AdManager.loadAdInfo()

            val userInfo = AppHolder.getInstance().userInfo

            val appCtx = AppHolder.getInstance()
            LocalCache.getInstance(appCtx).saveLogin(it.username, it.password, userInfo.idx.toLong(), it.loginType, System.currentTimeMillis())

            AccoutManager.getInstance().saveLoginAccount(LoginAccountInfo(userInfo, it.loginType), userInfo.isGuest)
            ConfigManager.getInstance().loadGashaponSwitch(userInfo.gradeLevel)
            PushHelper.registerPush(userInfo.idx)
            // 载入数据
            FollowManager.getInstance().loadFollowList(userInfo.idx)//关注列表

            // Both arrays hold the UTF-8 bytes of fixed strings.
            val packetKey = "com.example.ChatRoom".toByteArray()
            val clientVer = "6.0.3".toByteArray()
            BaseSocket.getInstance().requestTaskList(packetKey, clientVer)

            TaskManager.getInstance().setAnchorAllowed(false)
            // Guests skip the first report; the second report is sent for every user.
            if (!userInfo.isGuest) {
                Statistics.reportExtension(appCtx, userInfo.idx, 1, 0, 0)
            }
            Statistics.reportExtension(appCtx, userInfo.idx, 7, 0, 0)

            EventBus.getDefault().post(EventUpdateMeUI())
            TaskManager.getInstance().bindUser(userInfo.idx)
            ConfigManager.getInstance().loadConfigList()
            userInfo.loginType = it.loginType
            // True only when loginType equals 2.
            AppHolder.getInstance().isWxLoginUser = it.loginType == 2

            // onEvent passes false, so the reward path does not run from there.
            if (isNewUser && !AppHolder.getInstance().isGuestUser()) {
                postDelayNotify()
            }
        }
    }

    /**
     * 延时执行,到点发送新用户奖励
     **/
    private fun postDelayNotify() {
        // The first tick comes immediately and then one per second; take(10) yields values 0 to 9.
        // Value 9 arrives about 9 s after subscribing, so the card is sent once.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(10).doOnNext {
            if (it == 9L) {
                sendNewUserCard()
            }
        }.subscribe()
    }

    /**
     *  发新用户奖励
     */
    private fun sendNewUserCard() {
        // Posts useridx as a form field; the response is ignored.
        RxHttp.postForm("/ChatCard/ChatCard_NewUserSendChatCard").setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().userIdx)
                .asResponse(String::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    /**
     * Runs on the main thread for each posted EventLoginSuccCallBackUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eve: EventLoginSuccCallBackUI) {
        loginSuccess(false)
    }

    fun loginOut(context: Context) {
        LocalCache.getInstance(context).deleteAllLogins()
        // This holds the AppHolder itself; the user info is cleared through it as the last step.
        val userInfo = AppHolder.getInstance()

        //清空聊天记录和信息相关数据
        KidSdk.logout(context)
        BaseSocket.getInstance().exitLogin()
        /* 解除绑定 */
        PushHelper.unbindPushAlias()
        Statistics.reportLogout()

        FollowManager.getInstance().clearFollows()
        GiftManager3.getInstance().clear()
        // Writes fixed preference values on every logout.
        SpUtil.put("flag_login", true)
        SpUtil.put("need_skip", 0)

        val taskManager = TaskManager.getInstance()
        SessionManager.getInstance().saveTask(null)
        taskManager.resetActivityState()
        RoomActivity.rtmpId = 1
        userInfo.userInfo.clearUserInfo()

    }

    /**
     * The instance is created once, on first access, with initialisation guarded by a lock.
     */
    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginVerifyManager() }
    }

    init {
        // Checking first avoids the exception EventBus raises when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
