/*
 * A centered tip dialog, 240 dp wide and as tall as its content, with a single button that closes
 * it through closeDialog. The width is set in onStart, and the button is wired in onViewCreated.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.tg.live.ViewIds
import com.tg.live.util.ext.dp2px
import com.zalveren.page.base.BaseDialogFragment

class CultureTip : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_culture
    }

    override fun onStart() {
        super.onStart()

        setWindowAttr(Gravity.CENTER, 240.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.btn_know)!!.setOnClickListener {
            closeDialog()
        }
    }
}
