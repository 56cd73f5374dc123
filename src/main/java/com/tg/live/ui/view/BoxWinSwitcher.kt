/*
 * Shows box-opening win records one at a time as styled text lines, sliding each new line in over
 * the previous one. Callers start it with addAndstart or startWithNewList. Both set running and
 * attach a listener to the in-animation, and that listener's end event posts startInternal again
 * after 2000 ms, so the animation and the handler together drive the loop. startInternal picks the
 * record at currentPos, and setBoxWinUI writes it into the hidden child and calls showNext. stop
 * clears the data, listeners and pending posts, and it runs on detach when autoStop is true.
 */
package com.tg.live.ui.view

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewSwitcher
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.BoxOpenData
import java.util.ArrayList
import java.util.Collections

class BoxWinSwitcher : ViewSwitcher {
    private val TAG = "BoxWinSwitcher"
    /**
     * Synchronized list of records to cycle through; addAndstart inserts at the front, so the
     * newest record sits at index 0.
     */
    private val mData by lazy { Collections.synchronizedList(ArrayList<BoxOpenData>()) }
    /**
     * Carries the delayed next step; stop removes everything posted to it.
     */
    private val mHandler by lazy { Handler() }
    private var running = false
    /**
     * Index of the next record to show, which can reach mData.size and is wrapped back to 0 by
     * startInternal.
     */
    private var currentPos = 0
    /**
     * When true, detaching from the window calls stop, which also empties the record list.
     */
    private var autoStop = true

    constructor(context: Context?) : super(context) {
        inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_box_bottom_in)
        outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_box_top_out)
        // Inflates each of the two children the switcher alternates between; setBoxWinUI casts
        // them to TextView.
        setFactory(object : ViewFactory {
            override fun makeView(): View {
                return LayoutInflater.from(this@BoxWinSwitcher.context).inflate(R.layout.view_box_win_switcher_tv, this@BoxWinSwitcher, false)
            }
        })
        clipChildren = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clipToOutline = true
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_box_bottom_in)
        outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_box_top_out)
        setFactory(object : ViewFactory {
            override fun makeView(): View {
                return LayoutInflater.from(this@BoxWinSwitcher.context).inflate(R.layout.view_box_win_switcher_tv, this@BoxWinSwitcher, false)
            }
        })
        clipChildren = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clipToOutline = true
        }
    }

    fun isRunning(): Boolean {
        return running
    }

    fun isAutoStop(): Boolean {
        return autoStop
    }

    fun setAutoStop(autoStop: Boolean) {
        this.autoStop = autoStop
    }

    fun addAndstart(boxWin: BoxOpenData) {
        mData.add(0, boxWin)
        // Resetting to 0 makes the inserted record the next one shown; if the loop is already
        // running, it appears at the next scheduled step rather than immediately.
        currentPos = 0
        if (!running) {
            running = true
            setInAnimationListener()
            startInternal()
        }
    }

    fun startWithNewList(mNewData: List<BoxOpenData>) {
        // stop empties mData and cancels pending posts, so the new list replaces the old one and
        // only one loop is scheduled.
        stop()
        mData.addAll(mNewData)
        running = true
        setInAnimationListener()
        startInternal()
    }

    private fun setInAnimationListener() {
        inAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Each showNext plays the in-animation, and its end schedules the next record, so
                // records change every animation length plus 2 s.
                if (running) {
                    mHandler.postDelayed({ startInternal() }, 2000)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    private fun startInternal() {
        if (!running) {
            return
        }
        // With an empty list nothing is shown and no animation runs, so no further step gets
        // scheduled from here.
        if (mData.size > 0) {
            // For example, with size 3 the indices go 0, 1, 2 and then wrap to 0.
            if (currentPos >= mData.size) currentPos = 0
            setBoxWinUI(mData[currentPos])
            currentPos += 1
        }
    }

    private fun setBoxWinUI(data: BoxOpenData?) {
        // Fills the hidden child so that showNext animates it into view.
        val tv = nextView as TextView
        if (data != null) {
            val builder = SpannableStringBuilder("恭喜")
            if (data.isMy) {
                // Each highlighted part records builder.length before appending and applies the
                // span up to the new length.
                val start = builder.length
                builder.append(" 您")
                builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.ffff47)), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            } else {
                val start = builder.length
                builder.append(data.username)
                builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.ffff47)), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            builder.append("在")
            val start = builder.length
            builder.append("【")
            // blindboxtype 0 picks the first label and any other value picks the second, followed
            // by opentimes.
            builder.append(if (data.blindboxtype == 0) "普通" else "高级").append(data.opentimes.toString() + "连拆】")
            builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.ffff47)), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            builder.append("中奖得了 ")
            val start2 = builder.length
            builder.append(data.propDes.toString())
            builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.ffff47)), start2, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            tv.text = builder
        } else {
            tv.text = ""
        }
        // Runs even for null data, so a blank line is animated in.
        showNext()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoStop) {
            stop()
        }
    }

    fun stop() {
        running = false
        mData.clear()
        currentPos = 0
        // Listeners are cleared before cancel, so an end callback fired by cancelling cannot post
        // another step.
        inAnimation.setAnimationListener(null)
        outAnimation.setAnimationListener(null)
        inAnimation.cancel()
        outAnimation.cancel()
        // A null token removes every pending callback and message.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Never grow wider than the background's intrinsic width.
        val backgroundDrawable = background
        if (backgroundDrawable != null) {
            val width = measuredWidth
            // For example, a measured width of 600 with an intrinsic width of 400 is cut to 400,
            // while the height stays unchanged.
            if (width > backgroundDrawable.intrinsicWidth) {
                setMeasuredDimension(backgroundDrawable.intrinsicWidth, measuredHeight)
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
