/*
 * Shows queued Barrage messages one at a time, each as a BarrageTransferLayout created by
 * barrageViewFactory, which must be assigned before the first message arrives. A single repeating
 * tick slides out the current view and drops the head of the queue, then shows the new head and
 * reschedules itself every 10 seconds while messages remain. The isShowing flag stops new messages
 * from restarting a running cycle. Cancelling a view skips its remaining time and restarts the
 * cycle at once.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.Barrage
import com.tg.barrageview.BarrageViewFactory

/**
 * Description : 传送门view
 */
class TransDoorView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    lateinit var barrageViewFactory: BarrageViewFactory
    private val transMsgList = mutableListOf<Barrage>()
    /**
     * Null when nothing is on screen; removeOldTransDoor does nothing in that case.
     */
    private var currentDisplayView: View? = null
    private var tick: Runnable? = null

    var isShowing = false

    /**
     * For example, A arrives while idle and shows at once, and B arrives and waits. Ten seconds
     * later A leaves and B shows, and ten seconds after that B leaves and the cycle stops.
     */
    fun putTransDoorMsg(barrage: Barrage) {
        transMsgList.add(barrage)
        if (!isShowing) {
            iteratingMsg()
        }
    }

    private fun iteratingMsg() {
        // Cancels this view's pending tick so that only one 10-second cycle is ever scheduled.
        removeCallbacks(tick)
        tick = object : Runnable {
            override fun run() {
                removeOldTransDoor()
                showTransDoor()
                // The list is checked after show so that the cycle ends when nothing is left to
                // display.
                if (transMsgList.isNotEmpty()) {
                    postDelayed(this, 10 * 1000)
                }
            }
        }
        post(tick)

    }

    private fun removeOldTransDoor() {
        val oldView = currentDisplayView ?: return
        // The head is the message whose view is leaving, so dropping it makes the next message the
        // head.
        if (transMsgList.isNotEmpty()) {
            transMsgList.removeAt(0)
        }
        currentDisplayView = null
        isShowing = false
        val outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_left_out)
        outAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(anim: Animation?) {
            }

            override fun onAnimationEnd(anim: Animation?) {
                // The removal is posted so the view is not detached from inside its own animation
                // callback.
                post {
                    removeView(oldView)
                }
            }

            override fun onAnimationRepeat(anim: Animation?) {

            }

        })
        oldView.startAnimation(outAnimation)

    }

    private fun showTransDoor() {
        if (transMsgList.isNotEmpty()) {
            val msg = transMsgList[0]
            val barrageView = barrageViewFactory.createBarrageLayout(context, msg) as BarrageTransferLayout
            barrageView.bind(msg)
            barrageView.setCancelListener(object : BarrageTransferLayout.CancelListener {
                override fun onCancel() {
                    removeOldTransDoor()
                    iteratingMsg()
                }

            })
            addView(barrageView)
            currentDisplayView = barrageView
            isShowing = true
        }
    }

}
