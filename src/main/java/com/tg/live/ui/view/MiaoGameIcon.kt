/*
 * Shows or hides a text view by comparing the miaoXiaZhuanStatus value in ConfigManager with a
 * showType read from XML attributes. The view starts visible only when the status equals its
 * showType, and later changeVisible calls can toggle it only while that same match holds.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.Zalveren.ChatRoom.R
import com.tg.live.ViewIds
import com.tg.live.manager.ConfigManager

/**
 * 苗下赚
 */
class MiaoGameIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var showType = 1

    init {
        context.obtainStyledAttributes(attrs, ViewIds.Styleables.MiaoGameIcon)?.let {
            // The attribute sets which config status this icon belongs to, defaulting to 1 when unset.
            showType = it.getInt(R.styleable.MiaoGameIcon_mgi0_showType, 1)
            val status = ConfigManager.getInstance().miaoXiaZhuanStatus
            this.visibility = if (status != showType) GONE else VISIBLE
            it.recycle()
        }
    }

    fun changeVisible(isShow: Boolean) {
        val status = ConfigManager.getInstance().miaoXiaZhuanStatus
        // When the status does not match, the call is ignored, so the view keeps whatever
        // visibility it last had.
        if (status != showType) return
        this.visibility = if (isShow) VISIBLE else GONE
    }
}
