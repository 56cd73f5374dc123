/*
 * Shows the password-reset instructions: the contact address and app name from KidSdk.account,
 * plus the photo proof to send. The lockout screen opens it through its find-password link.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tg.kid.ResourceIds
import com.zalveren.base.BaseFragment
import com.zalveren.kid.KidSdk

class KidFindPwdFragment: BaseFragment() {

    override fun getLayoutId() = ResourceIds.Layout.fragment_kid_find_pwd

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the other screens, a null KidSdk.account throws NullPointerException here instead
        // of showing "null".
        requireView().findViewById<TextView>(ResourceIds.Id.email)!!.text = KidSdk.account!!.let {
            "若您需要重置时间锁或青少年模式的密码，请您发送邮件至${it.contact}，主题命名为" +
                    "【您的${it.appName}ID+青少年密码重置】。\n" +
                    "邮件中请您上传本人手持身份证和写有“仅用于${it.appName}密码重置”纸张的照片，" +
                    "要求本人、身份证和纸张在同一照片中，且字迹清晰可辨。\n" +
                    "您的资料仅用于密码重置申诉，${it.appName}不会泄露您的个人信息，并会尽快为您处理。"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = KidFindPwdFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
