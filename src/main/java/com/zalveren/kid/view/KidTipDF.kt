/*
 * Shows a dialog offering to enter the kid mode of KidSdk. The content text names the app from
 * KidSdk.account, and the OK button takes the SDK's optional text color and background. Either
 * button closes the dialog, and only the enter button first calls KidSdk.enterKid on the hosting
 * activity.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tg.kid.ResourceIds
import com.zalveren.base.BaseDialogFragment
import com.zalveren.kid.KidSdk

class KidTipDF : BaseDialogFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(): KidTipDF {
            val frag = KidTipDF()
            // Every instance from newInstance starts with its title hidden.
            frag.showTitle(false)
            return frag
        }
    }

    override fun getLayoutId(): Int {
        return ResourceIds.Layout.kid_tip_df
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ResourceIds.Id.tv_enter_kid)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ResourceIds.Id.tv_ok)!!.apply {
            setOnClickListener(this@KidTipDF)
            // The color and background are applied only when KidSdk supplies them; otherwise the
            // layout's own styling stays.
            if (KidSdk.getTextColor() != null) {
                setTextColor(ContextCompat.getColor(activity!!, KidSdk.getTextColor()!!))
            }
            KidSdk.getBackgroundRes()?.let {
                setBackgroundResource(it)
            }
        }

        requireView().findViewById<TextView>(ResourceIds.Id.tvContent)!!.apply {
            text = "为呵护未成年人健康成长，${KidSdk.account?.appName}特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。"
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == ResourceIds.Id.tv_enter_kid) {
            activity?.let { KidSdk.enterKid(it) }
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
