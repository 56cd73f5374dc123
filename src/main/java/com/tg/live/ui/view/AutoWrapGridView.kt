/*
 * Arranges visible children in a grid of equal cells that wraps into rows. onMeasure derives the
 * column count and cell size from the widest and tallest visible child, then remeasures each
 * visible child to exactly one cell and sets its own height from the row count. onLayout places
 * children using the realColumns and rowHeight values left by that pass. Children that aren't
 * VISIBLE take no cell.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.Zalveren.ChatRoom.R
import com.tg.live.ViewIds

class AutoWrapGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int= 0):ViewGroup(context, attrs, defStyleAttr){
    private var maxColumns: Int = 5
    private var realColumns = 0
    private var realRows = 0
    private var columnWidth = 0
    private var rowHeight = 0
    private var verticalGap = 0
    private var horizontalGap = 0

    init {
        // When attributes are read, the XML default for maxColumns is 4, which replaces the
        // field's initial 5.
        val arr = context.obtainStyledAttributes(attrs, ViewIds.Styleables.AutoWrapGridView)
        if (arr != null) {
            maxColumns = arr.getInteger(R.styleable.AutoWrapGridView_awg1_maxColumns, 4)
            verticalGap = arr.getDimensionPixelSize(R.styleable.AutoWrapGridView_awg2_verticalGap, 0)
            horizontalGap = arr.getDimensionPixelSize(R.styleable.AutoWrapGridView_awg0_horizontalGap, 0)
            arr.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sets measuredWidth from the width spec, and getAvailableParentWidth reads it below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount == 0) {
            return
        }
        var count = 0//可见元素个数
        var maxChildWidth = 0
        var maxChildHeight = 0
        for (i in 0..childCount.minus(1)) {
            val childView = getChildAt(i)
            if (childView.visibility == View.VISIBLE) {
                count++
                measureChild(childView, widthMeasureSpec, heightMeasureSpec)
                maxChildWidth = maxChildWidth.coerceAtLeast(childView.measuredWidth)
                maxChildHeight = maxChildHeight.coerceAtLeast(childView.measuredHeight)
            }
        }
        rowHeight = maxChildHeight

        var temp = horizontalGap
        val parentWidthSizeAvailable = getAvailableParentWidth()
        realColumns = 0
        // Counts one step past the number of child-width-plus-gap steps that fit, capped at
        // maxColumns + 1, then takes one off. With 500 px available, gap 10, widest child 100 and
        // maxColumns 4, temp reaches 560 after 5 steps, which gives 4 columns of (500 - 50) / 4 =
        // 112 px each.
        while (temp < parentWidthSizeAvailable && realColumns <= maxColumns) {
            temp += horizontalGap + maxChildWidth
            ++realColumns
        }
        realColumns = (realColumns - 1).coerceAtLeast(1)
        columnWidth = (parentWidthSizeAvailable - (realColumns + 1) * horizontalGap) / realColumns
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)
        for (i in 0..childCount.minus(1)) {
            val childView = getChildAt(i)
            if (childView.visibility == View.VISIBLE) {
                childView.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            }
        }
        // Uses ceiling division, so 7 visible children in 4 columns make 2 rows. The height adds a
        // vertical gap above, between and below the rows.
        realRows = if (count % realColumns == 0) count / realColumns else count / realColumns + 1
        setMeasuredDimension(measuredWidth, (rowHeight * realRows + verticalGap * (realRows + 1)) + paddingTop + paddingBottom)
    }

    private fun getAvailableParentWidth(): Int {
        return measuredWidth - paddingLeft - paddingRight
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        var top = 0
        var right: Int
        var bottom: Int
        var index = 0
        for (i in 0..childCount.minus(1)) {
            val childView: View = getChildAt(i)
            if (childView.visibility == View.VISIBLE) {
                // Each new row restarts at the left gap. Index counts only visible children, and
                // the row is index / realColumns: index 5 with 4 columns lands in row 1 at
                // rowHeight + 2 × verticalGap + paddingTop.
                if (index % realColumns == 0) {
                    left = paddingLeft + horizontalGap
                }
                top = rowHeight * (index / realColumns) + verticalGap * (index / realColumns + 1) + paddingTop
                right = left + childView.measuredWidth
                bottom = top + rowHeight
                childView.layout(left, top, right, bottom)
                left = right + horizontalGap
                index += 1
            }
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams, but placement here uses only the gaps.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }
}
