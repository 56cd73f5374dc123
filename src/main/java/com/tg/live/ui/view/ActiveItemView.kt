/*
 * Shows one activity task as a row: it inflates view_active_item into itself and fills in text, an
 * icon and a state badge. bindData picks the common or luxurious variant of the task by type. The
 * icon comes from a resource id when that id is nonzero, and from a picture through
 * PhotoView.setImage otherwise. The badge is cleared first and then set to done or lock.
 * Background changes are sent to an inner view instead of this layout.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.ActivityTaskInfo
import com.tg.live.manager.TaskManager
import android.widget.ImageView
import android.widget.TextView

class ActiveItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * These are getters, so each access runs findViewById again, and the !! throws if the inflated
     * layout lacks the id.
     */
    private val active_state: ImageView get() = findViewById<ImageView>(R.id.active_state)!!
    private val active_content: TextView get() = findViewById<TextView>(R.id.active_content)!!
    private val active_iv: PhotoView get() = findViewById<PhotoView>(R.id.active_iv)!!


    init {
        inflate(context, R.layout.view_active_item, this)
    }

    /**
     * Sends the background to the inner active_bg view rather than this layout, and bindData
     * relies on that for both variants.
     */
    override fun setBackgroundResource(resid: Int) {
        findViewById<View>(R.id.active_bg)!!.setBackgroundResource(resid)
    }

    fun bindData(task: ActivityTaskInfo?, type: Int) {
        if (task == null) return
        // Clearing first means a task whose states match none of the checks below shows no badge.
        active_state.setImageResource(0)
        task.configActiveTaskInfo()
        // Type 0 selects the common variant, and any other value selects the luxurious one.
        if (type == 0) {
            setBackgroundResource(R.drawable.ic_active_cbg)
            active_content.text = "${task.getCommonStr(context)}"
            if (task.commonResId != 0)
                active_iv.setImageResource(task.commonResId)
            else
                active_iv.setImage(task.commonPic)
            if (task.rewardstate == 2) {
                active_state.setImageResource(R.drawable.ic_active_ok)
            }
        } else {
            setBackgroundResource(R.drawable.ic_active_lbg)
            active_content.text = "${task.getluxuriousStr(context)}"
            if (task.luxuriousResId != 0)
                active_iv.setImageResource(task.luxuriousResId)
            else
                active_iv.setImage(task.luxuriousPic)
            if (TaskManager.getInstance().luxuriousState == 0) {
                active_state.setImageResource(R.drawable.ic_active_lock)
            }
        }
        // This runs last for both variants, so it overrides the lock; for example, type 1 with
        // luxuriousState 0 and rewardstate 3 ends with the ok icon.
        if (task.rewardstate == 3) {
            active_state.setImageResource(R.drawable.ic_active_ok)
        }
    }
}
