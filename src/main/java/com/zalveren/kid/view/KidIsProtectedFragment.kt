/*
 * Shows the teen-mode notice. It fills two TextViews with fixed Chinese text that includes
 * KidSdk.account's appName. Taps on btn_next and tv_change_pwd go to onClick, which opens
 * KidPwdFragment with a different mode value for each.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tg.kid.ResourceIds
import com.zalveren.base.BaseFragment
import com.zalveren.kid.KidSdk

/**
 * The layout comes from getLayoutId(), not from an onCreateView override.
 */
class KidIsProtectedFragment : BaseFragment(), View.OnClickListener {
    companion object {

        /**
         * 创建Fragment
         *
         * @return KidIsProtectedFragment实例
         */
        @JvmStatic
        fun newInstance(): KidIsProtectedFragment {
            val fragment = KidIsProtectedFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return ResourceIds.Layout.fragment_kid_is_protected
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If KidSdk.account is null, the template puts the text "null" where the app name goes.
        requireView().findViewById<TextView>(ResourceIds.Id.tv_1)!!.text = "在青少年模式中，我们选择了一批适合青少年观看的内容，且无法进行充值、打赏等操作，每日晚22时至次日早6时期间无法使用${KidSdk.account?.appName}。 "
        requireView().findViewById<TextView>(ResourceIds.Id.tv_2)!!.text = "青少年模式是${KidSdk.account?.appName}为促进青少年健康成长做出的一次尝试，我们优先针对核心场景进行了优化，也将继续致力于优化更多场景。"
        // This fragment is the listener for both views, so onClick tells them apart by id.
        requireView().findViewById<KidButton>(ResourceIds.Id.btn_next)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ResourceIds.Id.tv_change_pwd)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            ResourceIds.Id.btn_next -> {
                // Passes 3, not the 2 used for the change-password link.
                KidPwdFragment.show(fragmentManager, 3)
            }
            ResourceIds.Id.tv_change_pwd -> {
                // 修改密码
                KidPwdFragment.show(fragmentManager, 2)
            }
        }
    }
}
