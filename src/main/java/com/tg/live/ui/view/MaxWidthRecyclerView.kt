/*
 * A RecyclerView that caps its measured width at an optional maxWidth attribute. On a mostly
 * horizontal drag it asks its parent not to intercept touches, so the parent does not take the
 * gesture. The touch point recorded on ACTION_DOWN is compared with each ACTION_MOVE position.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.Zalveren.ChatRoom.R
import com.tg.live.ViewIds

/**
 * max with recyclerview.
 */
class MaxWidthRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * Pixel value read from the layout attribute. It is -1 when the attribute is absent, and any
     * value of 0 or less disables the cap in onMeasure.
     */
    private var maxWith = -1f
    private var mInitialTouchX: Int = 0
    private var mInitialTouchY: Int = 0
    private var mLastTouchX: Int = 0
    private var mLastTouchY: Int = 0


    init {
        context.obtainStyledAttributes(attrs, ViewIds.Styleables.maxWidthView)?.apply {
            maxWith = getDimension(R.styleable.maxWidthView_mwv0_maxWidth, -1f)
            recycle()
        }
        isNestedScrollingEnabled
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Measures normally first and then only narrows. For example, maxWith 300.5 px and a
        // measured width of 400 px give 300, with the height unchanged.
        if (maxWith > 0 && measuredWidth > maxWith) {
            setMeasuredDimension(maxWith.toInt(), measuredHeight)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        var handled = super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel.
                mInitialTouchX = (e.x + 0.5f).toInt()
                mLastTouchX = (e.x + 0.5f).toInt()
                mInitialTouchY = (e.y + 0.5f).toInt()
                mLastTouchY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val x = (e.x + 0.5f).toInt()
                val y = (e.y + 0.5f).toInt()
                val dx = mInitialTouchX - x
                val dy = mInitialTouchY - y
                // Compares against the down position, not the previous move. For example, dx 30
                // and dy 10 claims the gesture, while dx 10 and dy 10 does not.
                if (Math.abs(dx) > Math.abs(dy) + 0.5) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return handled
    }
}
