/*
 * Draws a timeline behind a RecyclerView of tasks by stroking a line between the centers of the
 * R.id.active_num views of each pair of adjacent visible rows. When the last visible row is
 * clipped and more items follow, that row's line is extended down to the list's bottom edge. The
 * shared mPaint is recolored before every segment, based on the row where the segment starts.
 */
package com.tg.live.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.ActivityTaskInfo
import com.tg.live.ui.adapter.ActiveTaskAdapter
import com.tg.live.util.DensityUtil

class SignActiveItemDecoration(val adapter: ActiveTaskAdapter) : RecyclerView.ItemDecoration() {
    /**
     * Created on first draw and reused for every segment; between segments only its color changes.
     */
    private val mPaint: Paint by lazy {
        Paint().run {
            style = Paint.Style.FILL
            strokeWidth = DensityUtil.dp2px(1.5f).toFloat()
            this
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        // Stops one short of childCount because each pass pairs a child with the next one, so zero
        // or one child draws nothing here.
        for (index in 0 until parent.childCount - 1) {
            val childView = parent.getChildAt(index)
            val nextChildView = parent.getChildAt(index + 1)
            val lineView = childView.findViewById<View>(R.id.active_num)
            val nextLineView = nextChildView.findViewById<View>(R.id.active_num)
            if (lineView != null && nextLineView != null) {
                val position = parent.getChildViewHolder(childView).layoutPosition
                setPaintColor(position)
                // Points are in parent coordinates: a row at left 0, top 200 whose 16×16 marker
                // sits at (20, 10) gives (28, 218).
                val startX = childView.left + lineView.left + lineView.width / 2
                val startY = childView.top + lineView.top + lineView.height / 2
                val endX = nextChildView.left + nextLineView.left + nextLineView.width / 2
                val endY = nextChildView.top + nextLineView.top + nextLineView.height / 2
                c.drawLine(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), mPaint)
            }
        }
        // Extend the line to the bottom edge when the last visible item is only partly shown
        parent.getChildAt(parent.childCount - 1)?.let {
            val position = parent.getChildAdapterPosition(it)
            // The adapter's final item gets no extension because no row follows it.
            if (position == itemCount - 1) return
            val lineView = it.findViewById<View>(R.id.active_num) ?: return
            val rect = Rect()
            it.getLocalVisibleRect(rect)
            // A visible height smaller than the view's height means the row runs past the parent's
            // edge.
            if (rect.height() < it.height) {
                val startX = it.left + lineView.left + lineView.width / 2
                val startY = it.top + lineView.top + lineView.height / 2
                val endX = startX
                val endY = parent.height
                setPaintColor(position)
                c.drawLine(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), mPaint)
            }
        }
    }

    private fun setPaintColor(position: Int) {
        if (isActiveReceived(position)) mPaint.color = Color.parseColor("#F2C500")
        else mPaint.color = Color.parseColor("#66658C")
    }

    /**
     * True only for positions from 1 to data.size - 1 whose task has a non-zero rewardstate, so
     * position 0 always gets the second color.
     */
    private fun isActiveReceived(position: Int): Boolean =
        position > 0 && position < adapter.data.size && (adapter.data[position] as ActivityTaskInfo).rewardstate != 0
}
