/*
 * A full-screen gift-bag dialog that back press and outside touch cannot dismiss. Its two buttons
 * both just close it. When its view is created, it writes false to a preference key made from
 * "new_show_df" plus the current user index.
 */
package com.tg.live.ui.df

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.Zalveren.ChatRoom.R
import com.tg.live.AppHolder
import com.tg.live.util.SpUtil
import com.zalveren.page.base.BaseDialogFragment

class NewHandGiftBagDf : BaseDialogFragment(), View.OnClickListener {
    /**
     * These getters look the view up again on each access and throw if the fragment has no view.
     */
    private val close: View get() = view!!.findViewById<View>(R.id.close)!!
    private val goOpenBag: View get() = view!!.findViewById<View>(R.id.goOpenBag)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog? = getDialog()
        //点击外边和按物理返回键时是否可以取消
        if (dialog != null) {
            dialog.setCancelable(false)
            //点击外部是否可以取消
            dialog.setCanceledOnTouchOutside(false)
            val window: Window? = dialog.getWindow()
            if (window != null) {
                window.setDimAmount(0.6f)
            }
        }
        close.setOnClickListener(this)
        goOpenBag.setOnClickListener(this)

        val appHolder = AppHolder.getInstance()
        // Appending userIdx gives each account its own flag.
        SpUtil.putBoolean("new_show_df" + appHolder.userIdx, false)

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_hand_gift
    }

    override fun onStart() {
        super.onStart()
        setWindowAttr(Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * close and goOpenBag share this handler, and the clicked view is not checked.
     */
    override fun onClick(view: View) {
        dismissAllowingStateLoss()
    }
}
