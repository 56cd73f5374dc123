/*
 * Shows the lockout screen when teen-mode use is blocked, and asks a guardian for the password.
 * The message is chosen from the timeInterval argument set by newInstance. SeparatedEditText tells
 * the fragment when to enable or disable the next button. Tapping next runs a coroutine that sends
 * the password through upLockStatus; if that succeeds, KidService is started, and if it fails with
 * ApiException, the field is cleared and the error is shown as a toast. The find-password link
 * swaps the kid container to KidFindPwdFragment.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tg.kid.ResourceIds
import com.zalveren.base.BaseFragment
import com.zalveren.http.ApiException
import com.zalveren.http.KidHttp
import com.zalveren.kid.KidSdk
import com.zalveren.kid.KidService
import com.zalveren.kid.toast
import kotlinx.coroutines.launch

class KidAntiAddictionFragment : BaseFragment(), View.OnClickListener {

    /**
     * Defaults to 0 and is only overwritten when arguments exist.
     */
    private var timeInterval = 0

    override fun getLayoutId(): Int {
        return ResourceIds.Layout.fragment_kid_anti_addiction
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With null arguments, tv_content keeps its layout text and timeInterval stays 0.
        arguments?.let {
            timeInterval = it.getInt("timeInterval", 0)
            // Only the value 1 selects the night-ban message. Any other value, such as the default
            // 0 or newInstance(2), selects the daily 40-minute limit message.
            requireView().findViewById<TextView>(ResourceIds.Id.tv_content)!!.text =
                if (timeInterval == 1) "为了保障充足的休息时间，您在每日22时至次日6时期间无法使用" +
                        "${KidSdk.account?.appName}，或由监护人输入密码后继续使用。"
                else "今日您已累计使用${KidSdk.account?.appName}40分钟。根据" +
                        "青少年模式规则，今日无法继续使用，" +
                        "或由监护人输入密码后继续使用。请合理安排使用时间。"
        }

        requireView().findViewById<KidButton>(ResourceIds.Id.btn_next)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ResourceIds.Id.tv_find_pwd)!!.setOnClickListener(this)

        // The field alone decides when each callback fires, so btn_next is enabled only after
        // enableNextButton is called.
        requireView().findViewById<SeparatedEditText>(ResourceIds.Id.etPwd)!!.setTextChangedListener(object : SeparatedEditText.TextChangedListener{
            override fun enableNextButton(text: CharSequence?) {
                requireView().findViewById<KidButton>(ResourceIds.Id.btn_next)!!.isEnabled = true
            }

            override fun disableNextButton(text: CharSequence?) {
                requireView().findViewById<KidButton>(ResourceIds.Id.btn_next)!!.isEnabled = false
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.Id.btn_next -> {
                // The unqualified launch means BaseFragment supplies the CoroutineScope, so the
                // request runs without blocking the click handler.
                launch {
                    try {
                        KidHttp.instance.upLockStatus(
                            4,
                            requireView().findViewById<SeparatedEditText>(ResourceIds.Id.etPwd)!!.text.toString()
                        )
                        // This line is reached only if upLockStatus returns without throwing.
                        KidService.startService(activity)
                    } catch (e: ApiException) {
                        // The rejected password is cleared so the guardian can enter it again.
                        requireView().findViewById<SeparatedEditText>(ResourceIds.Id.etPwd)!!.clearText()
                        activity.toast(e.errorMessage())
                    }
                }
            }
            ResourceIds.Id.tv_find_pwd -> {
                val fragment =
                    KidFindPwdFragment.newInstance()
                // show the password recovery page in the kid container and keep it on the back stack
                fragmentManager?.beginTransaction()?.replace(
                    KidSdk.containerId(),
                    fragment,
                    fragment.javaClass.simpleName
                )?.addToBackStack("找回密码")?.commit()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(timeInterval: Int) = KidAntiAddictionFragment().apply {
            arguments = Bundle().apply {
                putInt("timeInterval", timeInterval)
            }
        }
    }
}
