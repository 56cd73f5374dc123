/*
 * Centered 320 by 210 dp dialog with a transparent window that shows BarrageManager's hit
 * explanation text and closes from its close button.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.Zalveren.ChatRoom.R
import com.tg.live.manager.BarrageManager
import com.tg.live.util.ext.dp2px
import com.zalveren.base.BaseDialogFragment
import android.widget.TextView

class BoxHitExplaint : BaseDialogFragment() {
    private val hit_tv: TextView get() = view!!.findViewById<TextView>(R.id.hit_tv)!!
    private val box_close: View get() = view!!.findViewById<View>(R.id.box_close)!!


    override fun getLayoutId(): Int = R.layout.dialog_hit_explaint

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hit_tv.text = BarrageManager.getInstance().hitExplainString
        // dismissAllowingStateLoss lets the close work even after state was saved.
        box_close.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onStart() {
        super.onStart()
        // Transparent, so only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        setWindowAttr(Gravity.CENTER, 320.dp2px(), 210.dp2px())
    }
}
