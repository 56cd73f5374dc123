/*
 * A bottom-anchored login dialog that hands its layout and clicks to a LoginViewModel and relays
 * login-related EventBus events to that model. onCreateView gets the model, inflates the binding
 * and passes the model the binding, this fragment, the child fragment manager, listener and must.
 * The dialog subscribes in showDialog and unsubscribes in onDestroy. Each dismiss path calls
 * model.release before dismissing. listener and must are read only in onCreateView and
 * updateTitle, so they must be set before the view is created.
 */
package com.tg.live.ui.df

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.Zalveren.ChatRoom.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.databinding.LoginDialogBinding
import com.tg.live.entity.event.EventAccountLogin
import com.tg.live.entity.event.EventActivation
import com.tg.live.entity.event.EventLoginDialog
import com.tg.live.entity.event.EventUserLoginDialog
import com.tg.live.ui.module.home.vip.LoginViewModel
import com.tg.live.util.DensityUtil
import com.tg.live.util.SpUtil
import com.tg.live.util.ext.dp2px
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginDialog(var listener: OnLoginDialogListener? = null, var must: Boolean = false) : BaseDialogFragment() {

    private var model: LoginViewModel? = null
    private lateinit var binding: LoginDialogBinding

    interface OnLoginDialogListener {
        fun success()
    }

    /**
     * Takes effect only if called before onCreateView, because that is where listener and must are
     * passed to the model and the title is chosen.
     */
    open fun initListener(listener: OnLoginDialogListener?, must: Boolean) {
        this.listener = listener
        this.must = must
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The elvis reuses a model already held by this instance when the view is recreated.
        // ViewModelProvider(this) scopes a new one to this fragment.
        model = model ?: ViewModelProvider(this).get(LoginViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_login, container, false)
        binding.clickHandler = model
        // init runs after binding is assigned, because it receives the binding.
        model!!.init(binding, this, childFragmentManager, listener, must)
        updateTitle()
        return binding.root
    }

    private fun updateTitle() {
        // must = true shows a literal title; otherwise the title comes from the string resource.
        if (must) binding.llLoginDialogTitle.text = "登录" else
            binding.llLoginDialogTitle.text = resources.getString(R.string.fast_login_guard_anchor)
        val drawable = resources.getDrawable(R.drawable.login_checkbox_style)
        // setCompoundDrawables draws with the drawable's own bounds, so a 14dp square is set here;
        // the drawable sits at the end (right) slot of the checkbox.
        drawable.setBounds(0, 0, 14.dp2px(), 14.dp2px())
        binding.cbAgreementDialog.setCompoundDrawables(null, null, drawable, null)
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so back press and outside touch both close the dialog.
        isCancelable = true
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window ?: return
        val windowManager = window.windowManager
        // The style is applied only when a window manager and display exist; otherwise the window
        // keeps its defaults: full width, 345dp high, at the bottom, with the bottomEnter style.
        if (windowManager != null && windowManager.defaultDisplay != null) {
            applyWindowStyle(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(345f), R.style.bottomEnter)
        }
    }

    override fun showDialog(fm: FragmentManager): Boolean {
        // EventBus throws if the same subscriber registers twice, and showDialog may be called again on
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        return super.showDialog(fm)
    }

    override fun onResume() {
        super.onResume()
        // Every resume clears the stored agreement flag and unchecks the box, so the agreement
        // must be accepted again after returning here.
        SpUtil.putBoolean("is_read_agree", false)
        binding.cbAgreementDialog.isChecked = false
        model?.dismissDialog()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in showDialog.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Dismisses only while showing, so model.release in dismiss does not run for a dialog that is
     * already closed.
     */
    open fun destroy() {
        if (isDialogShowing) {
            dismiss()
        }
    }

    /**
     * Events arrive on the main thread. Each handler does nothing while model is null, i.e. before
     * onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(login: EventLoginDialog) {
        model?.onEventLogin(login)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(login: EventAccountLogin) {
        model?.onAccountLogin(login.name, login.pass, login.loginType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(activation: EventActivation) {
        model?.onEventActionLogin(activation)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(user: EventUserLoginDialog) {
        model?.onEventUserLogin(user)
    }

    override fun dismissAllowingStateLoss() {
        model?.release()
        super.dismissAllowingStateLoss()
    }

    override fun dismiss() {
        model?.release()
        super.dismiss()
    }

    /**
     * Results are forwarded to the model after the base class has handled them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        model?.onActivityResult(requestCode, resultCode, data)
    }
}
