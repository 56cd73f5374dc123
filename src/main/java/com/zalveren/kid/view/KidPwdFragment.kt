/*
 * Reads the mode from the "type" argument and keeps the next button off until the password field
 * reports four digits. Each tap sends the digits to KidHttp in a coroutine of the page's scope. In
 * change mode the first tap checks the old password and keeps it; the second sends the old and new
 * passwords together. An ApiException clears the field and shows its message as a toast.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tg.kid.ResourceIds
import com.zalveren.base.BaseFragment
import com.zalveren.http.ApiException
import com.zalveren.http.KidHttp
import com.zalveren.kid.KidService
import com.zalveren.kid.KidSdk
import com.zalveren.kid.toast
import kotlinx.coroutines.launch

/**
 * The guardian password page. Type 1 sets it and turns youth mode on, 2 changes it (old, then new
 * password), 3 checks it and turns youth mode off.
 */
class KidPwdFragment : BaseFragment() {

    private var type = 1
    /**
     * Null until the old password has passed checkPassword; once set, showHint and submit move on
     * to the new-password step.
     */
    private var oldPassword: String? = null

    override fun getLayoutId() = ResourceIds.Layout.fragment_kid_pwd

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any value other than 1 or 2 falls into the else branches: check the password and turn
        // youth mode off.
        type = arguments?.getInt("type", 1) ?: 1
        val next = view.findViewById<KidButton>(ResourceIds.Id.btn_next)!!
        val pwd = view.findViewById<SeparatedEditText>(ResourceIds.Id.etPwd)!!
        next.isEnabled = false
        showHint()
        pwd.setTextChangedListener(object : SeparatedEditText.TextChangedListener {
            override fun enableNextButton(text: CharSequence?) {
                next.isEnabled = true
            }

            override fun disableNextButton(text: CharSequence?) {
                next.isEnabled = false
            }
        })
        next.setOnClickListener { submit(pwd.text.toString()) }
    }

    private fun showHint() {
        requireView().findViewById<TextView>(ResourceIds.Id.tv_content)!!.text = when {
            type == 1 -> "请设置监护密码"
            type == 2 && oldPassword == null -> "请输入原密码"
            type == 2 -> "请输入新密码"
            else -> "请输入监护密码"
        }
    }

    private fun submit(password: String) {
        launch {
            try {
                when (type) {
                    1 -> {
                        KidHttp.instance.upLockStatus(1, password)
                        // The service starts only after the server has accepted the new lock
                        // status; if the call throws, this line is skipped.
                        KidService.startService(activity)
                    }
                    2 -> if (oldPassword == null) {
                        KidHttp.instance.checkPassword(password)
                        oldPassword = password
                        // Clearing the field also disables next through the field's text watcher,
                        // so the new password needs four fresh digits.
                        requireView().findViewById<SeparatedEditText>(ResourceIds.Id.etPwd)!!.clearText()
                        showHint()
                    } else {
                        KidHttp.instance.updatePassword(oldPassword!!, password)
                        activity.toast("密码修改成功")
                        activity?.finish()
                    }
                    else -> {
                        KidHttp.instance.upLockStatus(2, password)
                        KidService.stopService(activity)
                    }
                }
            } catch (e: ApiException) {
                // As with the step above, clearing turns next off until four digits are typed
                // again.
                requireView().findViewById<SeparatedEditText>(ResourceIds.Id.etPwd)!!.clearText()
                activity.toast(e.errorMessage())
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager?, type: Int = 1) {
            val fragment = KidPwdFragment().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
            // Added to the back stack, so back returns to the page underneath; a null manager does
            // nothing.
            fragmentManager?.beginTransaction()
                ?.replace(KidSdk.containerId(), fragment, fragment.javaClass.simpleName)
                ?.addToBackStack(null)?.commit()
        }
    }
}
