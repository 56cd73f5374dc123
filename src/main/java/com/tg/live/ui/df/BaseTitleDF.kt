/*
 * Base for dialogs that share one title bar. The common title layout is inflated first, then the
 * subclass's layoutId2 content is added into its root. The back button, close button and title
 * text are wired from the subclass's overrides.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.zalveren.base.BaseDialogFragment

abstract class BaseTitleDF : BaseDialogFragment() {

    var backListener: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_base_title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configTitleView(view)
    }

    private fun configTitleView(view: View) {
        // The root of dialog_base_title must be a ViewGroup, or this cast throws.
        val contentFrame = view as ViewGroup
        layoutInflater.inflate(layoutId2, contentFrame)

        val dfBack = contentFrame.findViewById<ImageView>(R.id.df_back)!!
        if (isShowBack()) {
            dfBack.setOnClickListener {
                // backListener runs before back(), which by default only dismisses.
                backListener?.invoke()
                back()
            }
            dfBack.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space, so the title stays in place when back is hidden.
            dfBack.visibility = View.INVISIBLE
        }

        contentFrame.findViewById<ImageView>(R.id.df_close)!!.setOnClickListener {
            dismiss()
        }

        contentFrame.findViewById<TextView>(R.id.df_title)!!.run {
            text = getTitleStr()
        }
    }

    //返回
    open fun back() {
        dismiss()
    }

    open fun isShowBack() = false

    abstract val layoutId2: Int

    abstract fun getTitleStr(): String
}
