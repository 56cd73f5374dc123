/*
 * Shows one barrage message as a clickable text row and reports taps to an optional listener.
 * updateInfo stores the message it renders, and onClick passes that same message to
 * onBarrageDismissed.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.tg.barrageview.BaseBarrageLayout
import com.tg.live.entity.Barrage
import com.tg.barrageview.BarrageViewFactory.OnBarrageListener
import com.tg.live.util.CheckUtils

class BarrageContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            BaseBarrageLayout<Barrage>(context, attrs, defStyleAttr), View.OnClickListener {
    private lateinit var tvContent: TextView
    private lateinit var awardBarrageView: LinearLayout
    var onBarrageListener: OnBarrageListener? = null
    /**
     * Holds the last message given to updateInfo. It stays null until then, and onClick passes it
     * on as is.
     */
    private var mBarrage: Barrage? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        tvContent = findViewById(R.id.tv_award)!!
        awardBarrageView = findViewById(R.id.rl_award)!!
        awardBarrageView.setOnClickListener(this)
    }

    override fun updateInfo(updateMessage: Barrage?) {
        if (updateMessage == null) return
        mBarrage = updateMessage
        // A nonzero bulletid is a drawable resource id used as the background; zero falls back to
        // the translucent one.
        if (updateMessage.bulletid != 0) {
            awardBarrageView.setBackgroundResource(updateMessage.bulletid)
        } else {
            awardBarrageView.setBackgroundResource(R.drawable.bg_translucent)
        }
        // Plain content is shown when it is non-empty; otherwise the prebuilt span is shown.
        if (CheckUtils.isEmpty(updateMessage.getContent())) {
            tvContent.text = updateMessage.contentSpan
        } else {
            tvContent.text = updateMessage.getContent()
        }
    }

    override fun getContentWidth(): Float {
        // A 0 spec is UNSPECIFIED with size 0, so each call measures the row at its natural width.
        awardBarrageView.measure(0, 0)
        return awardBarrageView.getMeasuredWidth().toFloat()
    }

    override fun onClick(v: View?) {
        onBarrageListener?.onBarrageDismissed(mBarrage)
    }
}
