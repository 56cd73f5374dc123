/*
 * Shows the teen-mode introduction screen. It fills two text views with rule text that names the
 * host app from KidSdk.account, and its next button opens the password screen through
 * KidPwdFragment.show.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tg.kid.ResourceIds
import com.zalveren.base.BaseFragment
import com.zalveren.kid.KidSdk

class EnterKidFragment: BaseFragment() {

    override fun getLayoutId() = ResourceIds.Layout.fragment_enter_kid

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If KidSdk.account is null, each appName interpolation renders as the text "null"
        // instead of failing.
        requireView().findViewById<TextView>(ResourceIds.Id.tv_1)!!.text =
                "在青少年模式中，我们选择了一批适合青少年观看的内容，且无法进行充值、购买和弹幕互动等操作，" +
                        "附近、关注等功能也无法使用。禁用时间无法使用${KidSdk.account?.appName}，" +
                        "且单日使用时长超过规定时长后，需要输入密码才能继续使用${KidSdk.account?.appName}。"

        // The 22:00-6:00 ban window is fixed text here and is not read from any setting.
        requireView().findViewById<TextView>(ResourceIds.Id.tv_3)!!.text =
                "禁用时间：22:00-6:00\n该时间段内在青少年模式下的用户无法使用${KidSdk.account?.appName}。"

        // The click hands over the fragment's fragmentManager, so KidPwdFragment decides how the
        // password screen is shown.
        requireView().findViewById<KidButton>(ResourceIds.Id.btn_next)!!.setOnClickListener {
            KidPwdFragment.show(fragmentManager)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = EnterKidFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
