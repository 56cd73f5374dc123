package com.tg.live.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * spaceDp (in dp) on every side of every item of a list or grid.
 */
class GridSpaceDecoration(context: Context?, spaceDp: Float) : RecyclerView.ItemDecoration() {
    private val space = (spaceDp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
